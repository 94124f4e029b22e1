/*
 * First step of password recovery: the user enters a mobile number and a six-character SMS code,
 * and the server checks the pair before the second screen opens with both values. The text watcher
 * keeps the next button enabled only for a number that passes CommonUtil.isMobileNO together with
 * a code of length six. Sending codes is delegated to ForgetPasswordVCHelper, and the resend
 * button and count label are handed to the shared ResendSmsCodeUtil. The screen closes itself when
 * FogetPasswordDoneEvent arrives from the second step, or when back is tapped.
 */
package org.pelvavo.client.activity.loginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import org.pelvavo.client.R;
import org.pelvavo.client.activityhelper.ForgetPasswordVCHelper;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.event.FogetPasswordDoneEvent;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.ResendSmsCodeUtil;

public class ForgetPasswordOneActivity extends BaseActivity implements TextWatcher{


    @Bind(R.id.iv_left)ImageView ivLeft;
    @Bind(R.id.lb_nav_title)TextView lbNavTitle;
    @Bind(R.id.iv_right)ImageView ivRight;
    @Bind(R.id.tf_mobile)EditText tfMobile;
    @Bind(R.id.btn_resend)Button btnResend;
    @Bind(R.id.tf_sms_code)EditText tfSmsCode;
    @Bind(R.id.btn_next)Button btnNext;
    @Bind(R.id.lbCount)TextView lbCount;

    /**
     * Built in onCreate with this activity, and onClickResend forwards to it; the public getters
     * below expose the bound views to other classes.
     */
    ForgetPasswordVCHelper helper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forget_password_one);
        ButterKnife.bind(this);

        helper = new ForgetPasswordVCHelper(this);
        // The util is shared through getInstance, so it is given this screen's count label and
        // resend button before stop is called on it.
        ResendSmsCodeUtil.getInstance().setLbCount(lbCount);
        ResendSmsCodeUtil.getInstance().setBtnResend(btnResend);
        ResendSmsCodeUtil.getInstance().stop();
        lbNavTitle.setText("验证手机");
        tfMobile.addTextChangedListener(this);
        tfSmsCode.addTextChangedListener(this);
        // Called once with null so the next button starts in the right state before any typing;
        // afterTextChanged reads both fields directly and ignores its argument.
        afterTextChanged(null);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    // Closes this screen once the password has been reset on the next screen
    public void onEvent(FogetPasswordDoneEvent event){
        // Unregisters before finishing so the bus stops delivering events to this closing screen.
        EventBus.getDefault().unregister(this);
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onClickGoback(){
        EventBus.getDefault().unregister(this);
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickNext(){
        // Read at tap time and captured as finals so the success callback passes exactly the
        // checked values to the next screen.
        final String mobile = tfMobile.getText().toString();
        final String code = tfSmsCode.getText().toString();

        RequestParams params = new RequestParams();
        params.add("mobile",mobile);
        params.add("code",code);

        // The server decides whether the code is valid. Only a success response opens
        // ForgetPasswordTwoActivity, which needs the mobile and code extras because it sends them
        // again with the new password. This screen stays open underneath until the done event
        // arrives.
        HttpService.sendPost(this, "usr/validateSmsCode.shtml", params,
                NormalBean.class,
                new HttpCallback(){

                    @Override
                    public void onSucceed(Object response) {
                        NormalBean resp = (NormalBean)response;
                        if(resp.isSuccess()) {
                            startActivity(new Intent(ForgetPasswordOneActivity.this,ForgetPasswordTwoActivity.class)
                            .putExtra("mobile",mobile)
                            .putExtra("code",code));
                        }else{
                            // A rejected check shows only a toast; both fields keep their text so
                            // the user can correct it.
                            Toast.makeText(ForgetPasswordOneActivity.this,"验证码无效",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_resend)
    public void onClickResend(){
        helper.sendSmsCode();
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getLbNavTitle() {
        return lbNavTitle;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public EditText getTfMobile() {
        return tfMobile;
    }

    public Button getBtnResend() {
        return btnResend;
    }

    public EditText getTfSmsCode() {
        return tfSmsCode;
    }

    public Button getBtnNext() {
        return btnNext;
    }

    public TextView getLbCount() {
        return lbCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = tfMobile.getText().toString();
        String code = tfSmsCode.getText().toString();
        // Example: a number accepted by isMobileNO with code 123456 enables the button, while
        // 12345 leaves it gray and unclickable. Any characters in the code field count toward the
        // six, whether or not they are digits.
        if( CommonUtil.isMobileNO(mobile) && code.length() == 6 ){
            btnNext.setBackgroundResource(R.drawable.login_button_style);
            btnNext.setClickable(true);
        }else{
            btnNext.setBackgroundResource(R.drawable.gray_button_style);
            btnNext.setClickable(false);
        }
    }
}
