/*
 * Sets up process-wide services when the app process starts and keeps two pieces of static state
 * that other code reads: the application Context and whether the app is in the foreground.
 * onCreate first starts logging and crash handling, then registers a process lifecycle observer
 * that flips the foreground flag on start and stop. After that it initializes the other libraries
 * and configures the shared OkGo HTTP client with 60-second timeouts, no caching, one retry,
 * persistent cookies and two interceptors. The first interceptor logs each request and response,
 * cutting long values short and masking token-like JSON fields. The second shows a toast whenever
 * a response has status 403.
 */
package com.brabenia.ecg;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.crazylegend.crashyreporter.CrashyReporter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.kongzue.dialogx.DialogX;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.brabenia.ecg.base.util.CrashHandler;
import com.brabenia.ecg.base.util.LogOutputMode;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.ByteString;

/**
 * Foreground tracking is done by the nested AppLifecycleObserver that onCreate registers, not by
 * this instance.
 */
public class MyApplication extends Application implements LifecycleObserver {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set in onCreate to the application Context; getInstance returns null if it is called before
     * onCreate has run.
     */
    private static Context mContext;
    private static final String TAG = "MyApplication";
    /**
     * Starts true in each new process; this class never changes it.
     */
    public static boolean isFirstResume = true; // 标记是否是首次进入app
    
    // 标记应用是否在前台
    private static boolean isInForeground = false;

    /**
     * HTTP请求/响应详细日志拦截器
     */
    private static class HttpLoggingInterceptor implements Interceptor {
        /**
         * Caps the printed length of a non-JSON body and of a whole processed JSON body. It is
         * also passed to peekBody, so at most this many bytes of a response body are read for
         * logging.
         */
        private static final int MAX_BODY_LENGTH = 5000; // 最大响应体和请求体长度
        /**
         * Any JSON string, number or boolean longer than this is cut to this many characters,
         * followed by a note giving the original length.
         */
        private static final int MAX_FIELD_LENGTH = 50; // JSON字段最大长度
        /**
         * Masked values keep this many characters at each end, so only values longer than twice
         * this (20) show any of their content.
         */
        private static final int TOKEN_DISPLAY_LENGTH = 10; // Token显示前后各多少字符
        
        // 敏感字段列表
        private static final Set<String> SENSITIVE_FIELDS = Collections.unmodifiableSet(
            Stream.of("token", "authorization", "password", "secret", "apikey", "apikey")
                .collect(Collectors.toSet())
        );
        
        /**
         * The timer starts before the request log is built, so the reported duration includes
         * logging time. The request sent on is the one printRequest returns, which carries a
         * rebuilt body whenever the original body was read for logging.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long startTime = System.currentTimeMillis();
            
            // 在请求前预处理并打印请求日志
            Request processedRequest = printRequest(request);
            
            // 发起请求
            Response response = chain.proceed(processedRequest);
            
            // 计算请求耗时
            long duration = System.currentTimeMillis() - startTime;
            
            // 打印响应日志
            printResponse(response, duration);
            
            // The caller still gets an unread body, because printResponse reads only a peeked
            // copy.
            return response;
        }
        
        /**
         * Builds one log entry with the method, URL, headers, query string and body. It returns
         * the request to send: either the original one, or a copy whose body is rebuilt from the
         * bytes already read. Any error while building the entry is logged as a one-line message,
         * and the request then goes on as it stands.
         */
        private Request printRequest(Request request) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("\n==================== HTTP请求 ====================\n");
                sb.append("请求方法: ").append(request.method()).append("\n");
                sb.append("请求URL: ").append(request.url()).append("\n");
                
                // 打印请求头
                sb.append("请求头:\n");
                Headers headers = request.headers();
                for (int i = 0; i < headers.size(); i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);
                    // 对于敏感的header也进行部分隐藏
                    if ("Authorization".equalsIgnoreCase(name) && value != null && value.length() > 20) {
                        // Authorization values longer than 20 characters keep only their first 20.
                        // For example, a 40-character "Bearer ..." value prints 20 characters then
                        // "...". The name test ignores case.
                        value = value.substring(0, 20) + "...";
                    }
                    sb.append("  ").append(name).append(": ").append(value).append("\n");
                }
                
                // 打印URL参数
                String queryString = request.url().query();
                // The query string is printed only when the URL has one; it also appears inside
                // the URL line above.
                if (queryString != null && !queryString.isEmpty()) {
                    sb.append("URL参数: ").append(queryString).append("\n");
                }
                
                // 处理请求体
                RequestBody body = request.body();
                if (body != null) {
                    try {
                        // 使用新的Buffer来读取Request Body
                        Buffer buffer = new Buffer();
                        // Copies the whole body into memory, whatever its size, since one full
                        // copy is needed both to log and to send.
                        body.writeTo(buffer);
                        
                        // 读取完整的ByteString
                        ByteString byteString = buffer.readByteString();
                        // Decoded as UTF-8 regardless of the declared content type.
                        String bodyStr = byteString.utf8();
                        
                        // 重新创建RequestBody，供后续请求发送
                        MediaType contentType = body.contentType();
                        // The new body carries the original content type and exactly the same
                        // bytes, so the server receives the same payload as without logging.
                        RequestBody newBody = RequestBody.create(contentType, byteString);
                        // Only the method and body are set again; the URL and headers are carried
                        // over by newBuilder.
                        Request newRequest = request.newBuilder()
                                .method(request.method(), newBody)
                                .build();
                        
                        // 打印请求体信息
                        if (bodyStr != null && !bodyStr.isEmpty()) {
                            // A leading brace or bracket after trimming selects the JSON path,
                            // where fields are masked and shortened. Text that only looks like
                            // JSON but fails to parse falls back to processJsonBody's plain
                            // truncation.
                            if (bodyStr.trim().startsWith("{") || bodyStr.trim().startsWith("[")) {
                                sb.append("请求体(JSON):\n");
                                sb.append(processJsonBody(bodyStr)).append("\n");
                            } else {
                                int length = bodyStr.length();
                                // Plain bodies over 5000 characters print only their first 5000.
                                // For example, a 12000-character form body prints 5000 characters,
                                // then a note with total length 12000.
                                if (length > MAX_BODY_LENGTH) {
                                    sb.append("请求体(前").append(MAX_BODY_LENGTH).append("字符):\n");
                                    sb.append(bodyStr.substring(0, MAX_BODY_LENGTH)).append("\n");
                                    sb.append("... [请求体过长，已截断, 总长度: ").append(length).append("]\n");
                                } else {
                                    sb.append("请求体: ").append(bodyStr).append("\n");
                                }
                            }
                        }
                        
                        // Replaced only after the body was read and logged without error; if
                        // reading throws, the original request is sent.
                        request = newRequest;
                    } catch (Exception e) {
                        sb.append("请求体: [无法读取请求体: ").append(e.getMessage()).append("]\n");
                    }
                }
                
                sb.append("================================================\n");
                LogUtil.network(sb.toString());
                
            } catch (Exception e) {
                LogUtil.network("打印请求日志时出错: " + e.getMessage());
            }
            return request;
        }
        
        /**
         * Logs status, message, elapsed time, headers and a body preview without consuming the
         * body the caller will read. Errors while logging are caught and written as a one-line
         * message, so the response is returned either way.
         */
        private void printResponse(Response response, long duration) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("\n==================== HTTP响应 ====================\n");
                sb.append("请求URL: ").append(response.request().url()).append("\n");
                sb.append("响应状态码: ").append(response.code()).append("\n");
                sb.append("响应消息: ").append(response.message()).append("\n");
                sb.append("请求耗时: ").append(duration).append("ms\n");
                
                // 打印响应头
                sb.append("响应头:\n");
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);
                    // Response headers are printed in full; only the request's Authorization
                    // header is shortened.
                    sb.append("  ").append(name).append(": ").append(value).append("\n");
                }
                
                // 处理响应体
                ResponseBody responseBody = response.peekBody(MAX_BODY_LENGTH);
                if (responseBody != null) {
                    // string() reads only the peeked copy, leaving the real body unread.
                    String bodyStr = responseBody.string();
                    if (bodyStr != null && !bodyStr.isEmpty()) {
                        if (bodyStr.trim().startsWith("{") || bodyStr.trim().startsWith("[")) {
                            sb.append("响应体(JSON):\n");
                            int originalLength = bodyStr.length();
                            String processedBody = processJsonBody(bodyStr);
                            // Masking can make short values longer (a 3-character token becomes a
                            // longer hidden-length note), so the processed text is checked again
                            // against the limit.
                            if (processedBody.length() > MAX_BODY_LENGTH) {
                                sb.append(processedBody.substring(0, MAX_BODY_LENGTH)).append("\n");
                                sb.append("... [响应体过长，已截断, 原始总长度: ").append(originalLength).append("]\n");
                            } else {
                                sb.append(processedBody).append("\n");
                            }
                        } else {
                            int length = bodyStr.length();
                            if (length > MAX_BODY_LENGTH) {
                                sb.append("响应体(前").append(MAX_BODY_LENGTH).append("字符):\n");
                                sb.append(bodyStr.substring(0, MAX_BODY_LENGTH)).append("\n");
                                sb.append("... [响应体过长，已截断, 总长度: ").append(length).append("]\n");
                            } else {
                                sb.append("响应体: ").append(bodyStr).append("\n");
                            }
                        }
                    }
                }
                
                sb.append("================================================\n");
                LogUtil.network(sb.toString());
                
            } catch (Exception e) {
                LogUtil.network("打印响应日志时出错: " + e.getMessage());
            }
        }
        
        /**
         * Parses the text with Gson, masks and shortens fields in place, and serializes the result
         * again. Top-level primitives and text that fails to parse are returned as they are, cut
         * to 5000 characters with a note.
         */
        private String processJsonBody(String jsonStr) {
            try {
                JsonParser parser = new JsonParser();
                JsonElement jsonElement = parser.parse(jsonStr);
                
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    processJsonObject(jsonObject);
                    return new Gson().toJson(jsonObject);
                } else if (jsonElement.isJsonArray()) {
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    processJsonArray(jsonArray);
                    return new Gson().toJson(jsonArray);
                } else {
                    // 简单类型，直接返回（如果太长则截断）
                    int length = jsonStr.length();
                    if (length > MAX_BODY_LENGTH) {
                        return jsonStr.substring(0, MAX_BODY_LENGTH) + "... [已截断, 总长度: " + length + "]";
                    } else {
                        return jsonStr;
                    }
                }
            } catch (Exception e) {
                // JSON解析失败，返回原始字符串（如果太长则截断）
                int length = jsonStr.length();
                // Text that fails to parse, such as a JSON prefix cut off by peekBody, lands here.
                if (length > MAX_BODY_LENGTH) {
                    return jsonStr.substring(0, MAX_BODY_LENGTH) + "... [JSON解析失败，已截断, 总长度: " + length + "]";
                } else {
                    return jsonStr;
                }
            }
        }
        
        /**
         * Walks the object and changes it in place. Sensitive primitives are replaced with masked
         * text, other primitives longer than 50 characters with a prefix plus a length note, and
         * nested objects and arrays are processed recursively.
         */
        private void processJsonObject(JsonObject jsonObject) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                
                if (value.isJsonPrimitive()) {
                    // getAsString turns numbers and booleans into text as well, so a masked or
                    // shortened number is written back as a string. JSON nulls are not primitives
                    // here and are left alone.
                    String strValue = value.getAsString();
                    if (strValue != null) {
                        // 检查是否为敏感字段（精确匹配或包含匹配）
                        if (isSensitiveField(key)) {
                            jsonObject.addProperty(key, maskSensitiveValue(strValue));
                        } else if (strValue.length() > MAX_FIELD_LENGTH) {
                            int originalLength = strValue.length();
                            // 普通字段长度限制检查
                            jsonObject.addProperty(key, strValue.substring(0, MAX_FIELD_LENGTH) + "... [字段过长，已截断, 总长度: " + originalLength + "]");
                        }
                    }
                } else if (value.isJsonObject()) {
                    processJsonObject(value.getAsJsonObject());
                } else if (value.isJsonArray()) {
                    processJsonArray(value.getAsJsonArray());
                }
            }
        }
        
        /**
         * Arrays get the same recursive treatment, but their primitives are only shortened, never
         * masked, since there is no key to test.
         */
        private void processJsonArray(JsonArray jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement element = jsonArray.get(i);
                if (element.isJsonObject()) {
                    processJsonObject(element.getAsJsonObject());
                } else if (element.isJsonArray()) {
                    processJsonArray(element.getAsJsonArray());
                } else if (element.isJsonPrimitive()) {
                    String strValue = element.getAsString();
                    if (strValue != null && strValue.length() > MAX_FIELD_LENGTH) {
                        int originalLength = strValue.length();
                        // set replaces by index, so the array size does not change while the loop
                        // runs.
                        jsonArray.set(i, new JsonPrimitive(strValue.substring(0, MAX_FIELD_LENGTH) + "... [字段过长，已截断, 总长度: " + originalLength + "]"));
                    }
                }
            }
        }
        
        /**
         * 检查字段名是否为敏感字段
         * @param key 字段名
         * @return 是否为敏感字段
         */
        private boolean isSensitiveField(String key) {
            if (key == null) {
                return false;
            }
            // Lower-casing lets "Password" or "APIKEY" match. The substring rule also catches keys
            // such as "accessToken" or "refresh_token", while "api_key" matches neither rule.
            String lowerKey = key.toLowerCase();
            // 精确匹配或包含匹配
            return SENSITIVE_FIELDS.contains(lowerKey) || 
                   lowerKey.contains("token");
        }
        
        /**
         * Values longer than 20 characters keep their first and last 10. For example, a
         * 36-character token prints 10 characters, "...", the last 10, and total length 36. Values
         * of 20 characters or fewer are hidden entirely and show only their length.
         */
        private String maskSensitiveValue(String value) {
            if (value != null && value.length() > TOKEN_DISPLAY_LENGTH * 2) {
                int originalLength = value.length();
                return value.substring(0, TOKEN_DISPLAY_LENGTH) + "..." + 
                       value.substring(value.length() - TOKEN_DISPLAY_LENGTH) + 
                       " [已隐藏, 总长度: " + originalLength + "]";
            } else {
                return "***[已隐藏, 总长度: " + (value != null ? value.length() : 0) + "]***";
            }
        }
    }

    /**
     * Registered on ProcessLifecycleOwner, whose onStart and onStop fire when the first activity
     * starts and a short while after the last one stops. The flag therefore follows the app as a
     * whole rather than any single screen.
     */
    private static class AppLifecycleObserver implements DefaultLifecycleObserver {

        @Override
        public void onStart(LifecycleOwner owner) {
            LogUtil.ui("APP进入到前台了");
            isInForeground = true;
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            LogUtil.ui("APP进入到后台了");
            isInForeground = false;
        }
    }


    /**
     * 获取ApplicationContext
     *
     * @return APP实例 Application 的Context，整个应用的上下文
     */
    public static Context getInstance() {
        // Returns the application Context, not the Application object itself; it is null until
        // onCreate runs.
        return mContext;
    }
    
    /**
     * 判断应用是否在前台
     * @return true表示在前台，false表示在后台
     */
    public static boolean isAppInForeground() {
        return isInForeground;
    }


    /**
     * Android calls onTerminate only in emulated process environments; on devices the process ends
     * without it.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        //断开蓝牙
        BleHandle.getInstance().destroy();
    }

    @Override
    public void onCreate() {
        // Logging and the crash handler are set up before any other library, so errors thrown by
        // later setup steps happen with them in place.
        super.onCreate();
        // The application Context lives as long as the process, so holding it in a static field
        // ties it to no activity.
        mContext = this.getApplicationContext();
        
        // 初始化日志工具，配置日志级别
        LogUtil.init(this, LogOutputMode.BOTH);

        CrashHandler.getInstance().init(this);
        
        // 初始化生命周期观察者
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());

        AppConfig.getInstance();
        AppConfig.loadConfig();
        CrashyReporter.INSTANCE.initialize(this);
        Fresco.initialize(this);
        OkGo.init(this);
        // Must come after mContext is assigned above, because it is handed
        // MyApplication.getInstance(), which returns null before that.
        BleManager.getInstance(MyApplication.getInstance());
        // 初始化 DialogX
        DialogX.init(this);

        // An exception while configuring the client is printed and swallowed, so the app keeps
        // starting with whatever settings were applied before the failure.
        try {
            // Connect, read and write timeouts are each 60 000 ms, and setRetryCount(1) allows one
            // retry.
            OkGo.getInstance()
                    .debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(60 * 1000)
                    .setReadTimeOut(60 * 1000)
                    .setWriteTimeOut(60 * 1000)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(1)
                    .setCookieStore(new PersistentCookieStore())
                    // 添加自定义HTTP请求/响应日志拦截器
                    .addInterceptor(new HttpLoggingInterceptor())
                    // 添加403特殊处理拦截器
                    .addInterceptor(chain -> {
                        // A 403 shows a token-expired toast, but the response is still returned
                        // unchanged, so callers see the 403 as well.
                        Request request = chain.request();
                        okhttp3.Response response = chain.proceed(request);
                        if (response.code() == 403) {
                            //提示Token失效
                            ToastTheme.show("Token失效，请重新登录获取！");
                        }

                        return response;
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
