package org.pelvavo.client.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters in insertion order, sent url-encoded as UTF-8.
 */
public class RequestParams {
    private final List<String[]> params = new ArrayList<>();

    /**
     * Adds a value for key; a null key or value is ignored.
     */
    public void add(String key, String value) {
        if (key != null && value != null) {
            params.add(new String[]{key, value});
        }
    }

    /**
     * The url-encoded form, e.g. a=1&b=%E4%BD%A0.
     */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
