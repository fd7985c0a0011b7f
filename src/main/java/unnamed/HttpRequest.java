/*
 * Describes one HTTP call, its URL, method code, parameters, optional header and flags, and turns
 * it into an OkHttp Request on demand. The nested Builder takes its base URL from HttpModule and
 * joins it with a path; HttpModule.request then calls toRequest with the caller's key.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds one request description and turns it into a Request for a caller key.
 */
public class HttpRequest {

    private final String url;
    private final int method;
    private final Map<String, Object> params;
    private MultipartBody body;

    private final boolean cacheEnabled;
    private final boolean showProgress;
    private String headerName;
    private String headerValue;


    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.params = builder.params;
        this.body = builder.body;
        this.cacheEnabled = builder.cacheEnabled;
        this.showProgress = builder.showProgress;
        this.headerName = builder.headerName;
        this.headerValue = builder.headerValue;
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    /**
     * Each call builds a fresh Request, so one HttpRequest can be sent again under another key.
     */
    public Request toRequest(final Object tag) {

        Request.Builder builder = new Request.Builder();
        // The header is added only when both name and value are non-empty.
        if (!TextUtils.isEmpty(headerName) && !TextUtils.isEmpty(headerValue)) {
            builder.addHeader(headerName, headerValue);
        }
        // A null tag leaves the request without a RequestPayload.
        if (tag != null) {
            builder.tag(new RequestPayload(tag));
        }
        // 0: 参数拼在 url 上的 GET, 1: JSON 请求体的 POST, 2: 自带请求体的 POST,
        // 3: 参数拼在 url 上的 DELETE, 4: JSON 请求体的 PUT
        if (method == 0) {
            builder.get();
            builder.url(buildUrl(url, params));
        } else if (method == 1) {
            builder.url(url);
            builder.post(buildBody(params));
        } else if (method == 2) {
            builder.url(url);
            builder.post(this.body);
        } else if (method == 3) {
            builder.url(buildUrl(url, params));
            builder.delete();
        } else if (method == 4) {
            builder.url(url);
            builder.put(buildBody(params));
        }
        // A method code outside 0 to 4 leaves the url unset, and OkHttp's build then throws
        // IllegalStateException.
        return builder.build();
    }

    /**
     * Appends key=value pairs joined by & in the map's iteration order, values written by toString
     * with no URL encoding; e.g. /list with {page=1, size=20} gives /list?page=1&size=20, and a
     * null or empty map leaves the url unchanged.
     */
    private String buildUrl(String url, Map<String, Object> params) {
        final StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append(url);
        if (null != params && params.size() > 0) {
            paramBuilder.append("?");
            List<String> keys = new ArrayList<>(params.keySet());
            for (int i = 0; i < keys.size(); i++) {
                paramBuilder.append(keys.get(i));
                paramBuilder.append("=");
                paramBuilder.append(params.get(keys.get(i)));
                if (i != keys.size() - 1) {
                    paramBuilder.append("&");
                }
            }
        }
        return paramBuilder.toString();
    }

    private RequestBody buildBody(Map<String, Object> map) {
        // Serialises the whole map with Gson as one JSON object, e.g. {page=1} becomes {"page":1};
        // a null map becomes the text null.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }


    /**
     * HTTP请求参数构造器
     */
    public static class Builder {
        String baseUrl;
        String path;
        int method;
        String url;
        Map<String, Object> params;
        MultipartBody body;
        String headerName;
        String headerValue;

        boolean cacheEnabled;
        boolean showProgress;

        public Builder() {
            this.cacheEnabled = false;
            this.method = 0;
            this.showProgress = true;
            // The base URL comes from the HTTP module's base URL, so HttpModule must be created
            // first. If it is unset, build() prefixes "null".
            this.baseUrl = ModuleManager.getInstance().getModule(HttpModule.class).getBaseUrl();
        }

        public Builder setHeader(String headerName, String headerValue) {
            this.headerName = headerName;
            this.headerValue = headerValue;
            return this;
        }


        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public HttpRequest build() {
            // The url is fixed here; a missing path appends the text null, e.g. base /api/ with no
            // path gives /api/null.
            this.url = baseUrl + path;
            return new HttpRequest(this);
        }

    }
}
