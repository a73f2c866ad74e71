package com.inet.api.http;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A service's HTTP answer, as the response handlers read it.
 *
 * @param <T> the type of the original request model
 */
public class HttpResponse<T> {

    private final int statusCode;
    private final InputStream content;
    private final Headers headers = new Headers();

    public HttpResponse(int statusCode, InputStream content) {
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getContent() {
        return content;
    }

    public Headers getHeaders() {
        return headers;
    }

    /**
     * Response headers; names are matched in any case.
     */
    public static class Headers {

        /**
         * Keys are the lower-cased names, so "X-Horae-Request-Id" and "x-horae-request-id" share
         * one entry and keep every value in the order added.
         */
        private final Map<String, List<String>> values = new TreeMap<String, List<String>>();

        public void add(String name, String value) {
            // Locale.ROOT keeps lower-casing independent of the default locale, such as a Turkish
            // one, so lookups still match.
            String key = name.toLowerCase(Locale.ROOT);
            if (!values.containsKey(key)) {
                values.put(key, new ArrayList<String>());
            }
            values.get(key).add(value);
        }

        /**
         * The first value of the header, or null when it is absent.
         */
        public String getFirst(String name) {
            List<String> list = values.get(name.toLowerCase(Locale.ROOT));
            // A present list always holds at least one value, since add creates it and appends in
            // one call.
            return list == null ? null : list.get(0);
        }
    }
}
