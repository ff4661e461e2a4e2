package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for the OkGo HTTP library (com.lzy.okgo), which no registry serves: the members the app calls, on
 * okhttp. One shared client, built from the settings chain; each request runs on okhttp's threads and its
 * callback is delivered on the main thread: a 2xx reply to onSuccess, any other reply or a failure to onError.
 */
public class OkGo {
    private static OkGo instance;
    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private Logger logger;
    private Level logLevel;
    private boolean logException;
    private int retryCount;

    /** Starts the library for the app: a new client, whose settings the chain on getInstance() then makes. */
    public static synchronized void init(Application app) {
        context = app.getApplicationContext();
        instance = new OkGo();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    /** Logs each request, its reply and (with isLogException) its failure under tag at level. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        logger = Logger.getLogger(tag);
        logLevel = level;
        logException = isLogException;
        return this;
    }

    public OkGo setConnectTimeout(long milliseconds) {
        return configure(b -> b.connectTimeout(milliseconds, TimeUnit.MILLISECONDS));
    }

    public OkGo setReadTimeOut(long milliseconds) {
        return configure(b -> b.readTimeout(milliseconds, TimeUnit.MILLISECONDS));
    }

    public OkGo setWriteTimeOut(long milliseconds) {
        return configure(b -> b.writeTimeout(milliseconds, TimeUnit.MILLISECONDS));
    }

    /** CacheMode has NO_CACHE only, and this client caches nothing. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * The time is ignored because nothing is cached, whereas OkGo itself keeps cached replies for
     * this long.
     */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** How many times a request that failed to get any reply is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        return configure(b -> b.cookieJar(cookieStore));
    }

    /** The interceptors run in the order added, each around the ones after it. */
    public OkGo addInterceptor(Interceptor interceptor) {
        return configure(b -> b.addInterceptor(interceptor));
    }

    /** Changes the client's settings; the client is built anew at the next request. */
    private synchronized OkGo configure(Consumer<OkHttpClient.Builder> change) {
        change.accept(builder);
        client = null;
        return this;
    }

    private synchronized OkHttpClient client() {
        if (client == null) client = builder.build();
        return client;
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public <T> void enqueue(Request request, AbsCallback<T> callback) {
        log("--> " + request.method() + " " + request.url(), null);
        client().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries++ < retryCount) {
                    call.clone().enqueue(this);
                    return;
                }
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                log("<-- " + response.code() + " " + request.url(), null);
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    T result = callback.convertResponse(r);
                    runOnMain(() -> callback.onSuccess(result, call, r));
                } catch (Exception e) {
                    fail(call, response, e);
                }
            }

            private void fail(Call call, Response response, Exception e) {
                if (logException) log("<-- failed " + request.url(), e);
                runOnMain(() -> callback.onError(call, response, e));
            }
        });
    }

    private void log(String message, Exception e) {
        if (logger != null) logger.log(logLevel, message, e);
    }
}
