// Stand-in for okhttputils (not served): the url and headers shared by the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    private final Request.Builder request = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        request.url(url);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        request.addHeader(key, value);
        return (T) this;
    }

    /** A POST of the given body to the url with the headers added so far. */
    protected RequestCall post(RequestBody body) {
        return new RequestCall(request.post(body).build());
    }

    public abstract RequestCall build();
}
