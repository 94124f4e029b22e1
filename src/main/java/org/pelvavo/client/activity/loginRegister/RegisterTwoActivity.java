/*
 * Second registration step: it collects a password, its confirmation, a name, a gender choice and
 * agreement to the rules, then registers the user. The mobile number and SMS code come from the
 * launching intent. Click handlers change two flags, and updateUI redraws the icons from them.
 * onClickDoRegister validates the input through checkParamsOK and, if it passes, posts the form. A
 * successful reply broadcasts RegisterDoneEvent and closes the screen; any other reply shows a
 * toast and leaves the screen open.
 */
package org.pelvavo.client.activity.loginRegister;

import android.app.ProgressDialog;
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

import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.RegisterBean;
import org.pelvavo.client.event.RegisterDoneEvent;
import org.pelvavo.client.http.AsyncHttpResponseHandler;
import org.pelvavo.client.http.HttpUtil;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.util.CommonUtil;

public class RegisterTwoActivity extends BaseActivity {

    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.lb_nav_title) TextView lbNavTitle;
    @Bind(R.id.iv_right) ImageView ivRight;

    @Bind(R.id.tf_password) EditText tfPassword;
    @Bind(R.id.tf_password_c) EditText tfPasswordC;
    @Bind(R.id.tf_name) EditText tfName;

    @Bind(R.id.iv_man) ImageView ivMan;
    @Bind(R.id.lb_man) TextView lbMan;
    @Bind(R.id.lb_woman) TextView lbWoman;
    @Bind(R.id.iv_woman) ImageView ivWoman;

    @Bind(R.id.btnLogOut) Button btnDone;
    @Bind(R.id.iv_agree) ImageView ivAgree;
    @Bind(R.id.lb_agree) TextView lbAgree;
    @Bind(R.id.lb_rule1) TextView lbRule1;
    @Bind(R.id.lb_rule2) TextView lbRule2;

    /**
     * Starts as man selected and not agreed; onCreate calls updateUI so the icons match these
     * defaults before the first tap.
     */
    private boolean m_isManSelected = true;
    private boolean m_isAgreed = false;
    // intent
    private String mobile, smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_two);
        // Must come after setContentView, since binding searches the content just set; any earlier
        // use of a view field would hit null.
        ButterKnife.bind(this);

        lbNavTitle.setText("新用户注册");

        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("smsCode");
        updateUI();
    }

    @OnClick(R.id.iv_left)
    public void onClickLeft() {
        finish();
    }

    /**
     * The label and icon handlers for each gender set the same value, so which view was tapped
     * does not matter.
     */
    @OnClick(R.id.lb_man)
    public void onClickMan() {
        m_isManSelected = true;
        updateUI();
    }

    @OnClick(R.id.lb_woman)
    public void onClickWoman() {
        m_isManSelected = false;
        updateUI();
    }

    @OnClick(R.id.iv_man)
    public void onClickMann() {
        m_isManSelected = true;
        updateUI();
    }

    @OnClick(R.id.iv_woman)
    public void onClickWomann() {
        m_isManSelected = false;
        updateUI();
    }

    /**
     * This toggles rather than sets, so tapping the label and then the icon leaves the flag where
     * it started.
     */
    @OnClick(R.id.lb_agree)
    public void onClickAgreeRule() {
        m_isAgreed = !m_isAgreed;
        updateUI();
    }

    @OnClick(R.id.iv_agree)
    public void onClickAGRule() {
        m_isAgreed = !m_isAgreed;
        updateUI();
    }

    /**
     * Redraws the icons from the two flags: icon_dx_b marks the chosen option and icon_dx_a the
     * other. For example, onClickWoman sets m_isManSelected to false, so ivMan gets icon_dx_a and
     * ivWoman gets icon_dx_b, and exactly one gender is marked.
     */
    void updateUI() {
        if (m_isManSelected) {
            ivMan.setImageResource(R.mipmap.icon_dx_b);
            ivWoman.setImageResource(R.mipmap.icon_dx_a);
        } else {
            ivMan.setImageResource(R.mipmap.icon_dx_a);
            ivWoman.setImageResource(R.mipmap.icon_dx_b);
        }
        if (m_isAgreed) {
            ivAgree.setImageResource(R.mipmap.icon_dx_b);
        } else {
            ivAgree.setImageResource(R.mipmap.icon_dx_a);
        }
    }


    // add a new user
    // usrName,pwd,clientName,mobile,gender,code
    @OnClick(R.id.btnLogOut)
    public void onClickDoRegister() {

        // If validation fails, nothing is sent; checkParamsOK has already shown the reason.
        if (checkParamsOK()) {
            String pwd1 = tfPassword.getText().toString();
            String name = tfName.getText().toString();
            // The gender is encoded as "0" for man and "1" for woman.
            String gender = m_isManSelected ? "0" : "1";

            RequestParams params = new RequestParams();
            // The mobile number is sent twice, as the user name and as the mobile field.
            params.add("usrName", mobile);
            params.add("pwd", pwd1);
            params.add("clientName", name);
            params.add("mobile", mobile);
            params.add("gender", gender);
            params.add("code", smsCode);
            // The dialog is created here, shown in onStart and dismissed in onFinish, so it is not
            // dismissed separately in the success and failure callbacks.
            final ProgressDialog loading = CommonUtil.createLoadDataProgressDialog(this, 0, 0);
            HttpUtil.post(HttpUtil.BASE_DOMAIN + "usr/addCli.shtml", params, new AsyncHttpResponseHandler() {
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
                public void onSuccess(int statusCode, Header[] headers, String json) {
                    Log.d("TAG", "onSuccess: " + json);

                    // The success flag parsed from the reply decides the branch; when it is false,
                    // the server's own message is shown in the toast.
                    RegisterBean data = HttpUtil.gson.fromJson(json, RegisterBean.class);

                    if (data.isSuccess()) {
                        Toast.makeText(RegisterTwoActivity.this, "注册成功!", Toast.LENGTH_SHORT).show();
                        // The event is posted before finish, so other subscribers learn that
                        // registration completed.
                        EventBus.getDefault().post(new RegisterDoneEvent());
                        RegisterTwoActivity.this.finish();
                    } else {
                        Toast.makeText(RegisterTwoActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Only the raw response is logged; the user sees a fixed message, not the
                    // server text that the onSuccess error branch shows.
                    Logger.d("注册失败" + responseString);
                    Toast.makeText(RegisterTwoActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Runs the checks in order and stops at the first failure: empty fields, then password format,
     * then matching passwords, then agreement. Each IF_COND_SHOW_MEG call that reports true shows
     * its message and makes the method return false. For example, with both password fields empty,
     * only the first message appears.
     */
    private boolean checkParamsOK() {
        String pwd1 = tfPassword.getText().toString();
        String pwd2 = tfPasswordC.getText().toString();
        String name = tfName.getText().toString();

        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(pwd1), "请输入密码", this)) return false;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(pwd2), "请输入确认密码", this)) return false;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(name), "请输入姓名", this)) return false;

        if (CommonUtil.IF_COND_SHOW_MEG(!CommonUtil.isValidPassword(pwd1), "请输入6-16位的密码", this)) return false;
        // equals compares the exact text, so two passwords that differ only by a trailing space
        // count as different.
        if (CommonUtil.IF_COND_SHOW_MEG(!pwd1.equals(pwd2), "两次密码不一致", this)) return false;
        if (CommonUtil.IF_COND_SHOW_MEG(!m_isAgreed, "请阅读并同意注册协议", this)) return false;


        return true;
    }
}
