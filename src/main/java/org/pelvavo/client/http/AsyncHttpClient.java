/*
 * Small HTTP client. get and post turn RequestParams into a query string or form body and hand it
 * to send. send calls onStart on the main thread, runs the request with HttpURLConnection on one
 * of four pooled worker threads, then posts the outcome back through deliver. A finished request
 * gets onSuccess or onFailure followed by onFinish. Response headers come from headersOf and
 * bodies from readUtf8, decoded as UTF-8.
 */
package org.pelvavo.client.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs HTTP requests on background threads and reports to the handler on the main thread.
 */
public class AsyncHttpClient {
    /**
     * 10000 ms, used for both the connect and the read timeout. The read timeout applies to each
     * read, so a slow but steady body can take longer in total.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Four daemon threads: a fifth concurrent request waits in the queue, and the threads do not
     * keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AsyncHttpClient");
            t.setDaemon(true);
            return t;
        }
    });
    private int timeout = DEFAULT_TIMEOUT;

    /**
     * Connect and read timeout in milliseconds.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void get(String url, AsyncHttpResponseHandler handler) {
        get(url, null, handler);
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        String query = params == null ? "" : params.getParamString();
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        send("GET", url, null, handler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // A POST always has a non-null body, so even without params it sends an empty form with a
        // length of 0.
        String body = params == null ? "" : params.getParamString();
        send("POST", url, body, handler);
    }

    private void send(final String method, final String url, final String body, final AsyncHttpResponseHandler handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // On the main thread onStart runs at once; otherwise it is posted. Either way it is queued
        // before the request is submitted, so it comes ahead of the result on the main queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.onStart();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onStart();
                }
            });
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                Header[] headers = null;
                String responseBody = null;
                Throwable error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setRequestMethod(method);
                    if (body != null) {
                        byte[] bytes = body.getBytes("UTF-8");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        // The length is counted in UTF-8 bytes, not characters; for example, 你
                        // counts as 3.
                        conn.setFixedLengthStreamingMode(bytes.length);
                        OutputStream out = conn.getOutputStream();
                        out.write(bytes);
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    Header[] responseHeaders = headersOf(conn);
                    // For 4xx and 5xx the body comes from the error stream, because getInputStream
                    // throws for those codes. The error stream can be null, which leaves the body
                    // null.
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    String text = in == null ? null : readUtf8(in);
                    // Status, headers and body are assigned only after the body has been fully
                    // read. A read error therefore still reports status 0 with no headers and no
                    // body, as the catch expects.
                    status = code;
                    headers = responseHeaders;
                    responseBody = text;
                    // Any non-2xx code becomes a failure that keeps its status and body. For
                    // example, a 404 reaches onFailure(404, headers, body, IOException "HTTP
                    // 404").
                    if (code < 200 || code >= 300) {
                        error = new IOException("HTTP " + code);
                    }
                } catch (IOException e) {
                    // No usable response: status 0, no headers, no body.
                    error = e;
                } finally {
                    if (conn != null) {
                        // Releases the connection whether the request succeeded or threw.
                        conn.disconnect();
                    }
                }
                deliver(mainHandler, handler, status, headers, responseBody, error);
            }
        });
    }

    /**
     * Posts a single runnable, so onSuccess or onFailure and then onFinish run back to back on the
     * main thread.
     */
    private static void deliver(Handler mainHandler, final AsyncHttpResponseHandler handler, final int status,
                                final Header[] headers, final String responseBody, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    handler.onSuccess(status, headers, responseBody);
                } else {
                    handler.onFailure(status, headers, responseBody, error);
                }
                handler.onFinish();
            }
        });
    }

    /**
     * Flattens the header map into one Header per value, so a name sent twice, such as Set-Cookie,
     * gives two entries.
     */
    private static Header[] headersOf(HttpURLConnection conn) {
        List<Header> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            // The status line is listed under a null name.
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                list.add(new BasicHeader(entry.getKey(), value));
            }
        }
        return list.toArray(new Header[0]);
    }

    private static String readUtf8(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The text is decoded only after all bytes are collected, so a multi-byte character
            // split across two 4096-byte reads still decodes correctly.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }
}
