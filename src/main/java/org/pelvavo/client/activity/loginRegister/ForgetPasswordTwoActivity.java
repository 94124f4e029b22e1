/*
 * Second step of password recovery: takes the mobile number and SMS code passed from the first
 * step, lets the user type a new password twice, and sends all of them to the reset endpoint. The
 * text watcher enables the commit button only when both entries pass CommonUtil.isValidPassword
 * and are equal. On success the screen posts FogetPasswordDoneEvent, which closes the first step
 * as well, then finishes itself.
 */
package org.pelvavo.client.activity.loginRegister;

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
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.event.FogetPasswordDoneEvent;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;

public class ForgetPasswordTwoActivity extends BaseActivity implements TextWatcher {


    @Bind(R.id.iv_left)ImageView ivLeft;
    @Bind(R.id.lb_nav_title)TextView lbNavTitle;
    @Bind(R.id.iv_right)ImageView ivRight;
    @Bind(R.id.tf_password)EditText tfPassword;
    @Bind(R.id.tf_password_c)EditText tfPasswordC;
    @Bind(R.id.btn_next)Button btnNext;

    /**
     * Read in onCreate from the extras put by ForgetPasswordOneActivity, and sent unchanged on
     * commit.
     */
    String mobile;
    String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forget_password_two);
        ButterKnife.bind(this);
        lbNavTitle.setText("设置密码");

        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("code");

        tfPassword.addTextChangedListener(this);
        tfPasswordC.addTextChangedListener(this);
        afterTextChanged(null);
    }

    @OnClick(R.id.iv_left)
    public void onClickGoback(){
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickCommit(){
        String pwd1 = tfPassword.getText().toString();
        String pwd2 = tfPasswordC.getText().toString();

        RequestParams params = new RequestParams();
        params.add("mobile",mobile);
        params.add("code",smsCode);
        // type is always sent as the fixed value "0". Both password entries go out, as pwd and
        // npwd, although the button enables only when they are equal.
        params.add("type", "0");
        params.add("pwd",pwd1);
        params.add("npwd",pwd2);

        HttpService.sendPost(this, "usr/resetPwd.shtml", params,
                NormalBean.class,
                new HttpCallback(){

                    @Override
                    public void onSucceed(Object response) {
                        NormalBean resp = (NormalBean)response;
                        if(resp.isSuccess()){
                            Toast.makeText(ForgetPasswordTwoActivity.this,"密码更新成功",Toast.LENGTH_SHORT).show();
                            // Posting before finish lets the first step, still open underneath,
                            // close itself too, so the user leaves both screens at once.
                            EventBus.getDefault().post(new FogetPasswordDoneEvent());
                            finish();
                        }else{
                            // The server's message is shown unchanged, and both fields keep their
                            // text.
                            Toast.makeText(ForgetPasswordTwoActivity.this,resp.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String pwd1 = tfPassword.getText().toString();
        String pwd2 = tfPasswordC.getText().toString();
        // Example: "abc123" in both fields enables the button only if isValidPassword accepts it.
        // "abc123" and "abc124" leave it disabled even when each one is valid on its own.
        if(CommonUtil.isValidPassword(pwd1) && CommonUtil.isValidPassword(pwd2) && pwd1.equals(pwd2)){
            btnNext.setBackgroundResource(R.drawable.login_button_style);
            btnNext.setClickable(true);
        }else{
            btnNext.setBackgroundResource(R.drawable.gray_button_style);
            btnNext.setClickable(false);
        }
    }
}
