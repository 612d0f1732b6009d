package com.rentalor.http.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one HTTP request: the server address, the path (which may carry its own query
 * string), the form values and the key its response is cached under. Requests are sent as POST
 * with the values form-encoded in the body, unless built by {@link #buildGet}.
 */
public class RequestParams {

    private String baseUrl;
    private String path;
    private boolean get;
    private String cacheKey;
    /**
     * Insertion order is kept, so the same puts always give the same body and cache key.
     */
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * A request without an address: RequestTask then runs only the callback's background step.
     */
    public static RequestParams create() {
        // Empty address: getUrl() returns "".
        return create("", "");
    }

    /**
     * A POST request to baseUrl + path; baseUrl ends with "/" and path has no leading slash.
     */
    public static RequestParams create(String baseUrl, String path) {
        RequestParams params = new RequestParams();
        // null becomes "", so getUrl() never contains "null".
        params.baseUrl = baseUrl == null ? "" : baseUrl;
        params.path = path == null ? "" : path;
        return params;
    }

    /**
     * A plain GET of the given absolute url, its response cached under cacheKey (empty: the url).
     */
    public static RequestParams buildGet(String url, String cacheKey) {
        // The whole url is the base and the path is "", so setUrl would append to it.
        RequestParams params = create(url, "");
        params.get = true;
        params.cacheKey = cacheKey;
        return params;
    }

    /**
     * Puts a form value; a later put of the same key replaces the earlier value. Null is sent as "".
     */
    public void put(String key, String value) {
        // For example, put("x", null) is sent as "x=".
        params.put(key, value == null ? "" : value);
    }


    /**
     * Replaces the path given at creation; it may carry a query string of its own.
     */
    public void setUrl(String path) {
        this.path = path == null ? "" : path;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * The address without the form values: baseUrl + path, or "" for a request without address.
     */
    public String getUrl() {
        return baseUrl + path;
    }

    public boolean isGet() {
        return get;
    }

    /**
     * The form values as application/x-www-form-urlencoded text.
     */
    public String encodeParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Spaces become "+", and "&" and "=" are escaped: "a b&c" becomes "a+b%26c".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * The key a response is cached under: the one set, else the address with the form values.
     */
    public String getCacheKey() {
        if (cacheKey != null && cacheKey.length() > 0) {
            return cacheKey;
        }
        return getUrl() + "#" + encodeParams();
    }

    @Override
    public String toString() {
        return getUrl() + (params.isEmpty() ? "" : (getUrl().indexOf('?') < 0 ? "?" : "&") + encodeParams());
    }
}
