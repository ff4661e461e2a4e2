package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stands in for OkGo's request builder. A null param or header value is left out. GET sends the params as the
 * query; POST and DELETE send a JSON body (upJson), a multipart body when files are added, else a form body.
 */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, List<File>> files = new LinkedHashMap<>();
    protected String json;
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return self();
    }

    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return self();
    }

    /** CacheMode has NO_CACHE only, and nothing is cached. */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    public <C> void execute(AbsCallback<C> callback) {
        Request.Builder builder = new Request.Builder().headers(headers.build()).tag(tag);
        OkGo.getInstance().enqueue(build(builder), callback);
    }

    protected abstract Request build(Request.Builder builder);

    /** The body for POST and DELETE, or null when there is nothing to send. */
    protected RequestBody body() {
        if (json != null) return RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) multipart.addFormDataPart(p.getKey(), p.getValue());
            for (Map.Entry<String, List<File>> f : files.entrySet()) {
                for (File file : f.getValue()) {
                    multipart.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
                }
            }
            return multipart.build();
        }
        if (params.isEmpty()) return null;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue());
        return form.build();
    }
}
