package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends requests on a background thread and delivers results on the main thread. Calls are grouped
 * by caller key so they can be cancelled together.
 */
public class HttpModule extends BaseModule {

    private JsonConverter gson;
    private String sessionId;
    /**
     * Maps each key to its in-flight calls. It is reached from request callbacks and cancel
     * without locking.
     */
    private Map<Object, List<HttpCall>> pendingCalls;
    private HttpClient client;

    @Override
    protected void onInit() {
        super.onInit();
        gson = new JsonConverter();
        pendingCalls = new HashMap<>();
        client = buildClient();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * onStart runs on the calling thread before any network work. onFinish runs only after a
     * result is emitted; the error path reports the error and skips onFinish.
     */
    public <T> void request(final Object key, final HttpRequest httpRequest, final ResultCallback<T> callback) {
        callback.onStart();

        AsyncSource.create(new AsyncSource.OnSubscribe<HttpResult>() {
            @Override
            public void subscribe(final ValueEmitter<? super HttpResult> emitter) {

                // The key becomes the request tag payload, so it must be non-null or getPayload
                // fails in the callbacks.
                HttpCall call = client.newCall(httpRequest.toRequest(key));
                addCall(key, call);
                call.enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        e.printStackTrace();
                        // A consumed payload suppresses delivery. A network failure comes back as
                        // result code 0 with a message, not as an error.
                        if (!getPayload(call).getConsumed()) {
                            pendingCalls.remove(key);
                            emitError(emitter, "连接超时,请稍后重试", httpRequest, callback);
                        }
                    }

                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) {
                        if (!getPayload(call).getConsumed()) {
                            // Finishing any call drops the whole list for its key, including other
                            // calls still running under that key.
                            pendingCalls.remove(key);
                            if (response.isSuccessful()) {
                                emitResponse(emitter, response, httpRequest, callback);
                            } else {
                                emitError(emitter, "系统繁忙,请稍后重试", httpRequest, callback);
                            }
                        }
                    }
                });
            }
        }).subscribeOn(BackgroundScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new ValueObserver<HttpResult>() {
            @Override
            public void onComplete() {
                callback.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e.getMessage());
            }

            @Override
            public void onNext(HttpResult result) {
                // Only code 200 from the response body counts as success; network errors give code
                // 0.
                if (result.code == 200) {
                    callback.onSuccess((T) result.data, result);
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * Cancels every call registered under the tag and forgets them; an unknown tag does nothing.
     */
    public void cancel(Object tag) {

        if (this.pendingCalls != null) {

            List<HttpCall> requestCalls = pendingCalls.get(tag);

            if (requestCalls != null && requestCalls.size() > 0) {
                for (HttpCall call : requestCalls) {
                    call.cancel();
                }
            }

            pendingCalls.remove(tag);
        }
    }

    private void addCall(Object tag, HttpCall call) {
        List<HttpCall> requestCalls = pendingCalls.get(tag);
        if (requestCalls != null) {
            requestCalls.add(call);
        } else {
            List<HttpCall> newRequestCalls = new ArrayList<>();
            newRequestCalls.add(call);

            pendingCalls.put(tag, newRequestCalls);
        }
    }

    private RequestPayload getPayload(HttpCall call) {
        return ((RequestPayload) call.request().tag());
    }

    private HttpClient buildClient() {
        HttpClient.Builder builder = new HttpClient.Builder();
        // The body logger depends on the toast flag, not the log flag.
        if (AppEnvironment.getInstance().config.getToastEnabled()) {
            builder.addInterceptor(buildLoggingInterceptor());
        }
        return builder.connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(40L, TimeUnit.SECONDS)
                .build();
    }


    private LoggingInterceptor buildLoggingInterceptor() {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("acme-http", "OkHttp====" + "Message:" + message);
            }
        });
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    private <T> void emitError(ValueEmitter<? super HttpResult> emitter, String message, final HttpRequest httpRequest, final ResultCallback<T> callback) {
        // With a null callback nothing is emitted, so the stream never completes.
        if (callback != null) {
            HttpResult result = new HttpResult();
            result.message = message;
            result.code = 0;
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    private <T> void emitResponse(ValueEmitter<? super HttpResult> emitter, HttpResponse response, final HttpRequest httpRequest, final ResultCallback<T> callback) {
        if (callback != null) {

            try {

                // The body can be read only once; this consumes it.
                String bodyResult = response.body().string();

                String sessionId = null;
                // Only the first header's value is parsed, e.g. "JSESSIONID=abc; Path=/" gives
                // "abc". Any other header shape throws, and the request then fails with the
                // conversion error.
                if (response.headers().toString().contains("JSESSIONID")) {
                    sessionId = response.headers().value(0).split(";")[0].split("=")[1];
                }

                emitter.onNext(parseResponse(httpRequest.getShowProgress(), bodyResult, sessionId, callback.type));
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitError(emitter, "convert body to string error", httpRequest, callback);
            }
        }
    }

    /**
     * convert comes from showProgress. data holds the raw body unless convert is set, code is 200
     * and there is a "data" value or a non-null "rows" value.
     */
    private <T> HttpResult<T> parseResponse(boolean convert, String bodyResult, String sessionId, Type type) {

        HttpResult<T> result = new HttpResult<>();
        JsonNode retObj = this.gson.fromJson(bodyResult, JsonNode.class);
        // "code" and "msg" must both be present, or this throws and the caller emits a conversion
        // error.
        int code = retObj.getPrimitive("code").asInt();
        String msg = retObj.getPrimitive("msg").asString();
        String data = null;
        if (retObj.has("data")) {
            data = retObj.get("data").toString();
        } else if (retObj.has("rows") && !retObj.get("rows").isNull()) {
            data = retObj.get("rows").toString();
        }
        result.code = code;
        result.data = (T) bodyResult;
        result.message = msg;
        if (sessionId != null)
            result.sessionId = sessionId;
        if (convert && code == 200 && !TextUtils.isEmpty(data)) {
            result.data = (T) this.gson.fromJson(data, type);
        }

        return result;
    }

    public HttpClient getClient() {
        return client;
    }
}
