package com.lzy.okgo.callback;

import okhttp3.Response;

/** Stands in for OkGo's StringCallback: the reply body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
