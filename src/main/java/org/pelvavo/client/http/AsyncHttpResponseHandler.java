package org.pelvavo.client.http;

import org.apache.http.Header;

/**
 * Callbacks of one request, all called on the main thread: onStart, then onSuccess (2xx) or
 * onFailure, then onFinish.
 */
public class AsyncHttpResponseHandler {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    }

    /**
     * statusCode is 0 and responseBody null when no response arrived.
     */
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }
}
