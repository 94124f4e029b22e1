/*
 * Login screen: reads a mobile number and password, checks them locally, and posts them to the
 * login endpoint. On a successful reply it stores the user and the credentials and notifies the
 * static loginCall. Fields are bound in onCreate and then refilled from the saved login info on
 * every onResume, so saved credentials replace any debug values set in onCreate. The register and
 * forgot-password links open those flows, and the left arrow, hidden here, closes the screen.
 */
package org.pelvavo.client.activity.loginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.LoginBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.UserLoginPreference;

public class LoginMainActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tf_mobile)
    EditText tfMobile;
    @Bind(R.id.tf_password)
    EditText tfPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.iv_register)
    ImageView ivRegister;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.iv_forget_password)
    ImageView ivForgetPassword;

    /**
     * Static and assigned from outside this class, so it outlives any single activity instance.
     * When it is null, the screen stays open after a successful login.
     */
    public static UserAction.LoginCallBack loginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_main);
        // Must follow setContentView, because binding looks the ids up in the layout just
        // inflated. Every @Bind field is null before this call.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ivLeft.setVisibility(View.INVISIBLE);
        ivRight.setVisibility(View.INVISIBLE);

        // In debug mode the fields start with fixed test values, so a login can be tried without
        // typing.
        if (MyApp.isDebugMode) {
            tfMobile.setText("13000000000");
            tfPassword.setText("PASSWORD_PLACEHOLDER");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> list = UserLoginPreference.instance(this)
                .loadLoginInfo();


        // Assumes a non-null list holds at least two entries: mobile at index 0 and password at 1.
        // This matches the saveLoginInfo(mobile, pwd) order used after a successful login, and a
        // shorter list would throw here.
        if (list != null){
            tfMobile.setText(list.get(0));
            tfPassword.setText(list.get(1));
        }
    }

    @OnClick(R.id.iv_left)
    public void onClickLeft() {
        finish();
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister() {
        startActivity(new Intent(this, RegisterOneActivity.class));
    }

    @OnClick(R.id.tv_forget_password)
    public void onClickForgetPwd() {
        startActivity(new Intent(this, ForgetPasswordOneActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        final String mobile = tfMobile.getText().toString();
        final String pwd = tfPassword.getText().toString();
        // The checks run in order: empty mobile, mobile format, empty password. Each stops the
        // chain when its helper returns true, so only the first problem is reported and an empty
        // mobile never reaches the format check.
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(mobile),
                "请输入手机号", this)) {

        } else if (CommonUtil.IF_COND_SHOW_MEG(!CommonUtil
                        .isMobileNO(mobile),
                "请输入正确的手机号", this)) {

        } else if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(pwd),
                "请输入密码", this)) {

        } else {
            RequestParams params = new RequestParams();
            params.add("usrName",mobile);
            params.add("pwd",pwd);
            params.add("type","0");
            // The callback runs after the reply arrives, so mobile and pwd are captured as final
            // locals instead of being re-read from fields the user may have edited in the
            // meantime.
            HttpService.sendPost(this, "usr/login.shtml", params, LoginBean.class, new HttpCallback() {
                @Override
                public void onSucceed(Object obj) {
                    LoginBean bean = (LoginBean) obj;
                    // A reply can be parsed and still refuse the login. isSuccess separates that
                    // case, which shows the server's message, from a transport failure, which is
                    // handled in onFailed.
                    if (bean.isSuccess()) {
                        UserAction.currUserInfo = bean;
                        UserAction.getInstance().setLoginName(mobile);
                        UserAction.getInstance().setLoginPassword(pwd);

                        // 保存登录帐号
                        UserLoginPreference.instance(LoginMainActivity.this)
                                .saveLoginInfo(mobile, pwd);

                        // 保存记住密码
                        UserLoginPreference.instance(LoginMainActivity.this).saveAutoLoginInfo(true);

                        // The screen finishes only inside this check, and only after the caller
                        // has been told of the success.
                        if (loginCall != null) {
                            loginCall.onLoginSuccess();
                            finish();
                        }
                    } else {
                        Toast.makeText(LoginMainActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    Toast.makeText(LoginMainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
