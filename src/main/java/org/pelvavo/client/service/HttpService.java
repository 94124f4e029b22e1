/*
 * Wraps HttpUtil.post so that one call sends a POST to the base domain plus an action path, shows
 * a loading dialog while the request runs, and turns the response into a callback. The handler's
 * onStart shows the dialog and onFinish dismisses it. onSuccess either passes back the raw body or
 * parses it into the given bean class. A response whose code is 1 is handled as a logout: the
 * stored user info is cleared and a LogoutEvent is posted, and the callback is not called.
 */
package org.pelvavo.client.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.event.LogoutEvent;
import org.pelvavo.client.http.AsyncHttpResponseHandler;
import org.pelvavo.client.http.HttpUtil;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.util.CommonUtil;

/**
 * 用于封装httpUtil
 */
public class HttpService {
    /**
     * 发送post请求
     * @param ctx 用于显示加载视图
     * @param action 接口http地址
     * @param params 接口请求参数
     * @param beanClass 返回的json对应的类型
     * @param callback 成功回调
     */
    public static void sendPost(final Activity ctx, String action, RequestParams params, final Class beanClass, final HttpCallback callback){

        // Title and message ids of 0 give a dialog with no title and the default message.
        final ProgressDialog loading = CommonUtil.createLoadDataProgressDialog(ctx,0,0);
        final String urlStr = HttpUtil.BASE_DOMAIN + action;
        HttpUtil.post(urlStr, params, new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                if (ctx instanceof BaseActivity){
                    BaseActivity ac = (BaseActivity)ctx;
                    // The dialog is shown only for a BaseActivity in the foreground; for any other
                    // activity the request runs with no loading view.
                    if (ac.isActivityForground()){
                        loading.show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Checked because onStart may not have shown the dialog.
                if (loading.isShowing()){
                    loading.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                Log.d("hello", "["+urlStr + "]:" + responseBody);
                if (beanClass == null){
                    callback.onSucceed(responseBody);
                }else{
                    // The body is parsed twice: first as NormalBean to read the code, then as
                    // beanClass.
                    NormalBean normalBean = HttpUtil.gson.fromJson(responseBody,
                            NormalBean.class);
                    // With code 1, neither onSucceed nor onFailed is called, so the caller gets no
                    // callback on this path.
                    if (normalBean.getCode() == 1){
                        if (ctx instanceof BaseActivity){
                            BaseActivity ac = (BaseActivity)ctx;
                            if (ac.isActivityForground()){
                                Toast.makeText(ac, normalBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        UserAction.currUserInfo = null;
                        EventBus.getDefault().post(new LogoutEvent());
                    }else {
                        Object bean = HttpUtil.gson.fromJson(responseBody,beanClass);
                        callback.onSucceed(bean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                Log.d("请求失败 hello", "["+urlStr + "]:" + responseBody);
                CommonUtil.writeLogToOutfile("接口返回失败:[" + urlStr + "]:" + responseBody);
                // Unlike onSuccess, this toast is shown without checking whether the activity is
                // in the foreground.
                Toast.makeText(ctx, "操作失败", Toast.LENGTH_SHORT).show();
                callback.onFailed(responseBody);
            }
        });
    }
}
