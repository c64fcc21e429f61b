// Stand-in for Huawei AGConnect core (not served): reads values from assets/agconnect-services.json
// by a slash path such as "client/app_id"; null when the asset or the path is missing.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class AGConnectServicesConfig {
    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public String getString(String path) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            Object node = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (String key : path.split("/")) {
                node = ((JSONObject) node).get(key);
            }
            return String.valueOf(node);
        } catch (Exception e) {
            return null;
        }
    }
}
