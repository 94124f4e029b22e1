/*
 * Static front for one shared AsyncHttpClient, which the static initializer creates with a timeout
 * of 60000. Every get and post overload here is sent through that client. The overloads differ
 * only in handler type and in whether params are passed, and each handler receives its result
 * asynchronously. Only the three-argument post with an AsyncHttpResponseHandler logs the URL and
 * parameter string, and only when MyApp.isDebugMode is on. The four-argument post sends without
 * logging.
 */
package org.pelvavo.client.http;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.pelvavo.client.MyApp;

public class HttpUtil {
	public static final String BASE_DOMAIN = "http://203.0.113.8/cjpc/";
	public static final String BASE_IMAGE = "http://203.0.113.8/images/";


	public static Gson gson = new Gson();
	private static AsyncHttpClient client;

	static {
		client = new AsyncHttpClient();
		client.setTimeout(60000);
	}

	public static void get(String urlString, AsyncHttpResponseHandler aHandler) {
		client.get(urlString, aHandler);
	}

	public static void get(String urlString, RequestParams params, AsyncHttpResponseHandler aHandler) {
		client.get(urlString, params, aHandler);
	}

	public static void get(String urlString, JsonHttpResponseHandler jHandler) {
		client.get(urlString, jHandler);
	}

	public static void get(String urlString, RequestParams params, JsonHttpResponseHandler jHandler) {
		client.get(urlString, params, jHandler);
	}

	public static void get(String urlString, BinaryHttpResponseHandler bHandler) {
		client.get(urlString, bHandler);
	}

	public static void post(String urlString, RequestParams params, AsyncHttpResponseHandler aHandler) {

        if(MyApp.isDebugMode){
            Logger.d("请求URL: "+urlString);
            // In debug mode params must be non-null, because getParamString is called on it before
            // the request goes out.
            Logger.d("请求参数: "+params.getParamString());
        }

		client.post(urlString, params, aHandler);
	}

    public static void post(String urlString, RequestParams params, AsyncHttpResponseHandler aHandler,boolean notLogInfo) {
        client.post(urlString, params, aHandler);
    }
	public static void post(String urlString, RequestParams params, JsonHttpResponseHandler jHandler) {
		client.post(urlString, params, jHandler);
	}

	/**
	 * Returns the same shared client, so settings changed on it apply to every call above.
	 */
	public static AsyncHttpClient getClient() {
		return client;
	}
}
