/*
 * First step of registration: the user enters a mobile number, requests an SMS code, and submits
 * that code for server validation. A valid code opens RegisterTwoActivity with the mobile number
 * and code as extras. The resend button and the count label are lent to the shared
 * ResendSmsCodeUtil instance, which is stopped on create and reset after each successful send. The
 * screen closes on the back arrow or when a RegisterDoneEvent is delivered.
 */
package org.pelvavo.client.activity.loginRegister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.apache.http.Header;
import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.bean.SendSmsBean;
import org.pelvavo.client.event.RegisterDoneEvent;
import org.pelvavo.client.http.AsyncHttpResponseHandler;
import org.pelvavo.client.http.HttpUtil;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.ResendSmsCodeUtil;

public class RegisterOneActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tf_mobile)
    EditText tfMobile;
    @Bind(R.id.btn_resend)
    Button btnResend;
    @Bind(R.id.tf_sms_code)
    EditText tfSmsCode;

    @Bind(R.id.btn_next)
    Button btnNext;

    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.lb_count)
    TextView mLbCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_one);
        ButterKnife.bind(this);
        lbNavTitle.setText("新用户注册");
        // ResendSmsCodeUtil is one shared instance, so these setters replace any views an earlier
        // screen gave it. Both views are set before stop is called.
        ResendSmsCodeUtil.getInstance().setLbCount(mLbCount);
        ResendSmsCodeUtil.getInstance().setBtnResend(btnResend);
        ResendSmsCodeUtil.getInstance().stop();

        if (MyApp.isDebugMode) {
            tfMobile.setText("13000000000");
            tfSmsCode.setText("SMS_CODE_PLACEHOLDER");
        }
    }

    /**
     * Adds nothing beyond the base registration. The onEvent method below is what receives
     * RegisterDoneEvent.
     */
    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    /**
     * Reached by event type through the event bus, not called from this class. Finishing here
     * removes this step from the back stack when the event arrives.
     */
    public void onEvent(RegisterDoneEvent event) {
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onClickGoback() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickBtnNext() {

        final String mobile = tfMobile.getText()
                .toString();

        final String smsCode = tfSmsCode.getEditableText().toString();

        // The format check comes before the code check, so a bad number is reported even when the
        // code field is also empty.
        if (mobile == null || !CommonUtil.isMobileNO(mobile)) {
            Toast.makeText(RegisterOneActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
        } else if (smsCode == null || smsCode.length() == 0) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.add("mobile", mobile);
            params.add("code", smsCode);
            // A parsed reply whose isSuccess is false is shown as an invalid code. On success, the
            // mobile and code captured as final locals are passed to step two as the extras
            // "mobile" and "smsCode".
            HttpService.sendPost(this, "usr/validateSmsCode.shtml", params, NormalBean.class, new HttpCallback() {
                @Override
                public void onSucceed(Object obj) {
                    NormalBean bean = (NormalBean) obj;
                    if (bean.isSuccess()) {
                        startActivity(new Intent(RegisterOneActivity.this,
                                RegisterTwoActivity.class).putExtra("mobile",
                                mobile).putExtra("smsCode", smsCode));
                    } else {
                        Toast.makeText(RegisterOneActivity.this, "验证码无效", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_resend)
    public void onClickResend() {

        String mobile = tfMobile.getText().toString();

        // Same two checks as on the login screen, and the first failing one wins. Only a
        // well-formed mobile number leads to an SMS request.
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(mobile),
                "请输入手机号", this)) {

        } else if (CommonUtil.IF_COND_SHOW_MEG(!CommonUtil.isMobileNO(mobile),
                "请输入正确格式的手机号", this)) {

        } else {
            RequestParams params = new RequestParams();
            params.add("mobile", mobile);
            // Posted directly through HttpUtil with a full URL built from BASE_DOMAIN, so this
            // handler manages its own progress dialog and its own JSON parsing.
            final ProgressDialog loading = CommonUtil.createLoadDataProgressDialog(this,0,0);
            HttpUtil.post(HttpUtil.BASE_DOMAIN + "cli/sendSms.shtml",params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    loading.show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loading.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    Log.d("TAG", "onSuccess: "+responseBody);
                    // The body is parsed with the shared Gson instance. isSuccess on the parsed
                    // bean decides whether the countdown restarts.
                    SendSmsBean bean = HttpUtil.gson.fromJson(responseBody, SendSmsBean.class);

                    if (bean.isSuccess()){
                        Toast.makeText(RegisterOneActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
                        // The resend countdown restarts only after the server confirms the send,
                        // so a refused request leaves the button as it was.
                        ResendSmsCodeUtil.getInstance().reset();
                    }else{
                        Toast.makeText(RegisterOneActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    // Transport or HTTP failures show a fixed message and leave the countdown
                    // untouched.
                    Toast.makeText(RegisterOneActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
