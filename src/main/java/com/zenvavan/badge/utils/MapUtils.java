package com.zenvavan.badge.utils;

import android.content.Context;

import com.amap.api.maps.model.CustomMapStyleOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the AMap custom style exported from the AMap console, kept in assets as style.data and
 * style_extra.data. Both have to be set for the style to apply. A missing file leaves the options
 * as they are, so the map keeps its standard look.
 */
public class MapUtils {
    private static final String STYLE_FILE = "style.data";
    private static final String STYLE_EXTRA_FILE = "style_extra.data";

    public static void setMapCustomStyleFile(Context context, CustomMapStyleOptions options) {
        byte[] data = readAsset(context, STYLE_FILE);
        if (data != null) {
            options.setEnable(true);
            options.setStyleData(data);
        }
    }

    public static void setMapCustomStyleExtraFile(Context context, CustomMapStyleOptions options) {
        byte[] data = readAsset(context, STYLE_EXTRA_FILE);
        if (data != null) {
            options.setStyleExtraData(data);
        }
    }

    /**
     * The asset's bytes, or null when it is absent or unreadable.
     */
    private static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
