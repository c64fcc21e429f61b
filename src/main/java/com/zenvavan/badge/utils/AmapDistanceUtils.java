package com.zenvavan.badge.utils;

/**
 * @ClassName: AmapDistanceUtils
 * @Description: 高德地图两坐标点的距离计算
 */
public class AmapDistanceUtils {
    private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)

    /**
     * 转化为弧度(rad)
     * */
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两点之间的距离，两点的经纬度
     * lon1 经度1
     * lat1 纬度1
     * lon2 经度2
     * lat2 纬度2
     * return 距离（单位 m）
     * */
    public static double getDistance(double lon1,double lat1,double lon2,double lat2)
    {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double  a = radLat1 - radLat2;//两点纬度之差
        double	b = rad(lon1) - rad(lon2);//两点经度之差
        // Haversine form: a and b are the latitude and longitude differences in radians, and s is
        // the central angle.
        double	s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));//计算两点距离的公式
        s =	s * EARTH_RADIUS;//弧长乘赤道半径, 返回单位: 米
        // Rounds to four decimal places of a metre, e.g. 1234.567891 becomes 1234.5679.
        s =	Math.round(s * 10000) / 10000.0;
        return s;
    }
}
