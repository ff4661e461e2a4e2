package com.lzy.okgo.request;

import okhttp3.Request;

/** Stands in for OkGo's DeleteRequest: the params go in a form body. */
public class DeleteRequest<T> extends BaseRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder) {
        return builder.url(url).delete(body()).build();
    }
}
