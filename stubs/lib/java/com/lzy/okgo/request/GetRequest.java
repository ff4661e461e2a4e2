package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Stands in for OkGo's GetRequest: the params go in the query. */
public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) query.addQueryParameter(p.getKey(), p.getValue());
        return builder.url(query.build()).get().build();
    }
}
