package com.lzy.okgo.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

/** Stands in for OkGo's PostRequest; with nothing to send the body is empty. */
public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        this.files.computeIfAbsent(key, k -> new ArrayList<>()).addAll(files);
        return this;
    }

    @Override
    protected Request build(Request.Builder builder) {
        RequestBody body = body();
        return builder.url(url).post(body != null ? body : RequestBody.create(null, new byte[0])).build();
    }
}
