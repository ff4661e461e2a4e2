package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stands in for OkGo's callback base: convertResponse turns a 2xx reply into T on okhttp's thread, then
 * onSuccess or onError runs on the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no reply came. */
    public void onError(Call call, Response response, Exception e) {
    }
}
