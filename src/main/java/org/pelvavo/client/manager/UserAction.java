/*
 * Application-wide login gate built as an eagerly created singleton, with the logged-in user
 * cached in the static currUserInfo. A non-null currUserInfo means a user is logged in.
 * loginIfNeed either reports success at once or, given an activity, installs a wrapping callback
 * in LoginMainActivity.loginCall and starts that screen. When login succeeds, the wrapper reads
 * the JPush registration ID. If it is non-empty, the wrapper posts it with the user's token and
 * mobile to usr/setEqNo.shtml and logs the outcome. It then calls the caller's onLoginSuccess.
 * Login name and password are kept as plain instance fields on the singleton.
 */
package org.pelvavo.client.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.pelvavo.client.activity.loginRegister.LoginMainActivity;
import org.pelvavo.client.bean.LoginBean;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;

public class UserAction {

    private static UserAction instance = new UserAction();
    public static String uid;
    /**
     * 当前用户信息，application级缓存 如果不为空则说明已登录
     */
    public static LoginBean currUserInfo;

    private UserAction() {
    }

    public static UserAction getInstance() {
        return instance;
    }

    /**
     * 如果未登录则跳转到登录页面.
     *
     * @return 是否存在，true表示存在
     */
    public boolean loginIfNeed(final Activity activity, final LoginCallBack loginCallBack) {
        // Checked once, so the returned value reflects state before any login screen opens; a
        // false return does not mean login failed.
        boolean isLogin = currUserInfo != null;

        if (isLogin) {
            loginCallBack.onLoginSuccess();
        } else {
            // With no user and a null activity, neither callback fires and the method just returns
            // false.
            if (activity != null) {
                // 登录成功后提交推送设备号, then the caller's action goes on
                LoginMainActivity.loginCall = new LoginCallBack() {
                    @Override
                    public void onLoginSuccess() {
                        // Read only at success time; an empty or null ID skips the upload but
                        // still lets the caller's callback run below.
                        String registerId = JPushInterface.getRegistrationID(activity.getApplicationContext());
                        if (!CommonUtil.isStringEmpty(registerId)) {


                            RequestParams requestParams = new RequestParams();
                            // Relies on currUserInfo being set before onLoginSuccess runs; if it
                            // is still null, this line throws NullPointerException.
                            requestParams.add("token", currUserInfo.getToken());
                            requestParams.add("type", "0");
                            requestParams.add("no", registerId);
                            requestParams.add("mobile", currUserInfo.getMobile());
                            Log.d("hello: jpush id", registerId);
                            // Fire-and-forget: only onSucceed is overridden here, and the caller's
                            // callback below runs without waiting for this request.
                            HttpService.sendPost(activity,"usr/setEqNo.shtml", requestParams, NormalBean.class, new HttpCallback() {
                                @Override
                                public void onSucceed(Object model) {
                                    NormalBean bean = (NormalBean) model;
                                    if (bean.isSuccess()) {
                                        CommonUtil.writeLogToOutfile("提交设备号成功: " + registerId);
                                    } else {
                                        CommonUtil.writeLogToOutfile("提交设备号失败: " + registerId);
                                    }
                                }
                            });

                        } else {
                            CommonUtil.writeLogToOutfile("提交设备号失败: 设备号为空");
                        }
                        // Runs right after the upload is queued, whether or not a registration ID
                        // existed.
                        loginCallBack.onLoginSuccess();
                    }

                    @Override
                    public void onLoginFail() {
                        // Failure is passed straight through, and no device registration is
                        // attempted.
                        loginCallBack.onLoginFail();
                    }
                };
                // loginCall is static and must be set before the screen starts; a second
                // loginIfNeed call before login finishes overwrites the first caller's callback.
                Intent it = new Intent(activity, LoginMainActivity.class);
                activity.startActivity(it);
            }
        }

        return isLogin;
    }

    private String loginName;

    private String loginPassword;

    /**
     * 登录结果回调
     */
    public interface LoginCallBack {

        public void onLoginSuccess();

        public void onLoginFail();
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
}
