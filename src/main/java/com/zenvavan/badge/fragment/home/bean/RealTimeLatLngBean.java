package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

/**
 * A map point. Two beans are equal when both coordinates are, so a HashSet of them merges the
 * records that share a point.
 */
public class RealTimeLatLngBean implements Serializable {
    public double latitude;
    public double longitude;

    public RealTimeLatLngBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RealTimeLatLngBean)) {
            return false;
        }
        RealTimeLatLngBean that = (RealTimeLatLngBean) o;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }
}
