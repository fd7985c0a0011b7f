/*
 * Runs HTTP calls through OkHttp and hands parsed results to a ResultCallback on the Android main
 * thread. request builds a Call from an HttpRequest, records it under the caller's key and
 * enqueues it; the OkHttp callback removes it and pushes one HttpResult into an RxJava Observable,
 * whose observer maps code 200 to onSuccess and anything else to onFailure, then calls onFinish.
 * cancel aborts every call recorded under a key. onInit must have run before request.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpModule extends BaseModule {

    private Gson gson;
    /**
     * HttpRequest.Builder copies this when it is constructed, so a later change affects only
     * builders created afterwards.
     */
    private String baseUrl;
    /**
     * Maps each key to its in-flight calls. It is reached from request callbacks and cancel
     * only while holding this module's lock.
     */
    private Map<Object, List<Call>> pendingCalls;
    private OkHttpClient client;

    @Override
    protected void onInit() {
        super.onInit();
        gson = new Gson();
        pendingCalls = new HashMap<>();
        client = buildClient();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    /**
     * onStart runs on the caller's thread before anything is sent; the later callbacks run on the
     * main thread.
     */
    public <T> void request(final Object key, final HttpRequest httpRequest, final ResultCallback<T> callback) {
        callback.onStart();

        Observable.create(new ObservableOnSubscribe<HttpResult>() {
            @Override
            public void subscribe(final ObservableEmitter<HttpResult> emitter) {

                // The Call is created only when the Observable is subscribed, on an io thread, and
                // toRequest tags it with a RequestPayload wrapping key.
                Call call = client.newCall(httpRequest.toRequest(key));
                // Registered before enqueue so that cancel(key) can reach it while it is in
                // flight.
                addCall(key, call);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // Any IOException, including the one OkHttp reports for a cancelled call,
                        // becomes the same code-0 result with a retry message, unless the payload
                        // is marked consumed.
                        if (!getPayload(call).getConsumed()) {
                            removeCall(key, call);
                            emitError(emitter, "连接超时,请稍后重试", httpRequest, callback);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (!getPayload(call).getConsumed()) {
                            // Finishing a call drops only that call from the list for its key.
                            removeCall(key, call);
                            // A non-2xx response is closed here because its body is never read,
                            // and is reported as a code-0 busy result.
                            if (response.isSuccessful()) {
                                emitResponse(emitter, response, httpRequest, callback);
                            } else {
                                response.close();
                                emitError(emitter, "系统繁忙,请稍后重试", httpRequest, callback);
                            }
                        } else {
                            // A consumed payload still needs its response closed to free the
                            // connection; nothing is emitted, so the callback gets neither a
                            // result nor onFinish.
                            response.close();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<HttpResult>() {
            @Override
            public void onComplete() {
                // Reached after each emitted result, so every path through emitError or
                // emitResponse ends with onFinish.
                callback.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                // Reached when building or enqueueing the call throws inside subscribe; the
                // message goes to ErrorReporter and onFinish is not called.
                e.printStackTrace();
                ErrorReporter.report(e.getMessage());
            }

            @Override
            public void onNext(HttpResult result) {
                // Only 200 counts as success; local errors carry code 0 and server codes pass
                // through, e.g. a body with code 401 goes to onFailure.
                if (result.code == 200) {
                    callback.onSuccess((T) result.data, result);
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * Cancels every call recorded under tag and forgets the key; the null check covers a cancel
     * before onInit has created the map.
     */
    public synchronized void cancel(Object tag) {

        if (this.pendingCalls != null) {

            List<Call> requestCalls = pendingCalls.get(tag);

            if (requestCalls != null && requestCalls.size() > 0) {
                for (Call call : requestCalls) {
                    call.cancel();
                }
            }

            pendingCalls.remove(tag);
        }
    }

    /**
     * Appends to the key's list, creating it on first use, so several calls can share one key and
     * be cancelled together.
     */
    private synchronized void addCall(Object tag, Call call) {
        List<Call> requestCalls = pendingCalls.get(tag);
        if (requestCalls != null) {
            requestCalls.add(call);
        } else {
            List<Call> newRequestCalls = new ArrayList<>();
            newRequestCalls.add(call);

            pendingCalls.put(tag, newRequestCalls);
        }
    }

    /**
     * Drops the key once its last call is removed, so the map holds no empty lists.
     */
    private synchronized void removeCall(Object tag, Call call) {
        List<Call> requestCalls = pendingCalls.get(tag);
        if (requestCalls != null) {
            requestCalls.remove(call);
            if (requestCalls.isEmpty()) {
                pendingCalls.remove(tag);
            }
        }
    }

    private RequestPayload getPayload(Call call) {
        return ((RequestPayload) call.request().tag());
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (AppEnvironment.getInstance().config.getToastEnabled()) {
            builder.addInterceptor(buildLoggingInterceptor());
        }
        return builder.connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(40L, TimeUnit.SECONDS)
                .build();
    }


    private HttpLoggingInterceptor buildLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("acme-http", "OkHttp====" + "Message:" + message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * Builds a code-0 result carrying message and completes the stream; it emits nothing when
     * callback is null.
     */
    private <T> void emitError(ObservableEmitter<? super HttpResult> emitter, String message, final HttpRequest httpRequest, final ResultCallback<T> callback) {
        if (callback != null) {
            HttpResult result = new HttpResult();
            result.message = message;
            result.code = 0;
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    private <T> void emitResponse(ObservableEmitter<? super HttpResult> emitter, Response response, final HttpRequest httpRequest, final ResultCallback<T> callback) {
        if (callback != null) {

            try {

                // string() reads the whole body and closes it, so it cannot be read a second time.
                String bodyResult = response.body().string();

                String sessionId = null;
                // Only the first header value containing JSESSIONID is parsed, e.g.
                // "JSESSIONID=abc; Path=/" gives "abc". Any other value shape throws, and the
                // request then fails with the conversion error.
                for (int i = 0; i < response.headers().size(); i++) {
                    if (response.headers().value(i).contains("JSESSIONID")) {
                        sessionId = response.headers().value(i).split(";")[0].split("=")[1];
                        break;
                    }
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
     * data starts as the raw body text and is replaced by a typed value only when convert is true,
     * code is 200 and data is non-empty; data takes precedence over rows.
     */
    private <T> HttpResult<T> parseResponse(boolean convert, String bodyResult, String sessionId, Type type) {

        HttpResult<T> result = new HttpResult<>();
        JsonObject retObj = this.gson.fromJson(bodyResult, JsonObject.class);
        int code = retObj.getAsJsonPrimitive("code").getAsInt();
        String msg = retObj.getAsJsonPrimitive("msg").getAsString();
        String data = null;
        if (retObj.has("data")) {
            data = retObj.get("data").toString();
        } else if (retObj.has("rows") && !retObj.get("rows").isJsonNull()) {
            data = retObj.get("rows").toString();
        }
        result.code = code;
        result.data = (T) bodyResult;
        result.message = msg;
        if (sessionId != null)
            result.sessionId = sessionId;
        if (convert && code == 200 && !TextUtils.isEmpty(data)) {
            // E.g. body {"code":200,"msg":"ok","data":{"id":1}} with type a class holding id gives
            // an instance with id 1; with code 500 data stays the whole body string.
            result.data = (T) this.gson.fromJson(data, type);
        }

        return result;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
