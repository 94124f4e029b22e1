/*
 * Checks the phone number typed on the first forgot-password screen and asks the server to text a
 * reset code to it. The helper keeps only the activity it was built with. sendSmsCode reads that
 * activity's mobile field and stops with a shown message on empty or badly formatted input.
 * Otherwise it posts to the reset-SMS endpoint and reports the outcome as a toast.
 */
package org.pelvavo.client.activityhelper;

import android.widget.Toast;

import org.pelvavo.client.activity.loginRegister.ForgetPasswordOneActivity;
import org.pelvavo.client.bean.SendSmsBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.ResendSmsCodeUtil;

public class ForgetPasswordVCHelper {

    ForgetPasswordOneActivity mActivity;

    public ForgetPasswordVCHelper(ForgetPasswordOneActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void sendSmsCode() {
        String mobile = mActivity.getTfMobile().getText().toString();

        // A true result ends the method before any request is sent; the empty check runs first, so
        // the format check only ever sees non-empty text.
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(mobile), "请输入手机号", mActivity)) {
            return;
        }
        if (CommonUtil.IF_COND_SHOW_MEG((!CommonUtil.isMobileNO(mobile)), "请输入正确格式的手机号", mActivity)) {
            return;
        }

        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("type", "0");
        String url = "usr/resetPwdSms.shtml";
        HttpService.sendPost(mActivity, url, params, SendSmsBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object response) {
                SendSmsBean bean = (SendSmsBean) response;
                if (bean.isSuccess()) {
                    Toast.makeText(mActivity, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    // Only a successful send resets the shared ResendSmsCodeUtil instance; a
                    // failed one shows the server's own message and leaves it untouched.
                    ResendSmsCodeUtil.getInstance().reset();
                } else {
                    Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
