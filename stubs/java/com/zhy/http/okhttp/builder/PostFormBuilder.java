// Stand-in for okhttputils (not served): a multipart/form-data POST of files.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * With no file added, build() has OkHttp throw, unlike okhttputils, which sends a plain form.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        body.addFormDataPart(name, filename,
                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        return this;
    }

    @Override
    public RequestCall build() {
        return post(body.build());
    }
}
