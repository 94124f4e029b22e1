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

	public static void get(String uString, BinaryHttpResponseHandler bHandler) {
		client.get(uString, bHandler);
	}

	public static void post(String uString, RequestParams params, AsyncHttpResponseHandler aHandler) {

        if(MyApp.isDebugMode){
            Logger.d("请求URL: "+uString);
            Logger.d("请求参数: "+params.getParamString());
        }

		client.post(uString, params, aHandler);
	}

    public static void post(String uString, RequestParams params, AsyncHttpResponseHandler aHandler,boolean notLogInfo) {
        client.post(uString, params, aHandler);
    }
	public static void post(String uString, RequestParams params, JsonHttpResponseHandler jHandler) {
		client.post(uString, params, jHandler);
	}

	public static AsyncHttpClient getClient() {
		return client;
	}
}
