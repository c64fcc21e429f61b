// Stand-in for okhttputils (not served): entry point for the request builders, on OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
