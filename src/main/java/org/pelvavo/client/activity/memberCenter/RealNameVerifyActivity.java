/*
 * Real-name verification screen: it collects a name and an ID number, checks them locally and
 * posts them with the current user's token. onClickSave runs the checks in order and stops at the
 * first one that fails. Only after all pass does it call HttpService, whose success callback shows
 * a toast and closes the screen when the server reports success.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;

/**
 * <pre>
 * 实名认证
 * </pre>
 */
public class RealNameVerifyActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView _IvLeft;
    @Bind(R.id.lb_nav_title)
    TextView _LbNavTitle;
    @Bind(R.id.iv_right)
    ImageView _IvRight;
    @Bind(R.id.tf_mobile)
    EditText _TfRealName;
    @Bind(R.id.tf_sms_code)
    EditText _TfIdNumber;
    @Bind(R.id.btn_next)
    Button _BtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_realname_verify);
        ButterKnife.bind(this);

        _LbNavTitle.setText("实名认证");
    }


    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickSave(){


        // Text is taken exactly as entered, with no trimming, so a name made only of spaces passes
        // the emptiness check.
        String trueName = _TfRealName.getText().toString();
        String certiNo = _TfIdNumber.getText().toString();

        // Each IF_COND_SHOW_MEG call gets a condition and its prompt, and a true return ends the
        // save. The emptiness check on the ID runs before isValidIdNumber, so an empty field gets
        // the prompt asking for an ID number rather than the one asking for a correct ID number.
        if (CommonUtil.IF_COND_SHOW_MEG(trueName.length() == 0, "请输入姓名", this)) {
            return;
        }

        if (CommonUtil.IF_COND_SHOW_MEG(certiNo.length() == 0, "请输入身份证号", this)) {
            return;
        }
        if (CommonUtil.IF_COND_SHOW_MEG(!CommonUtil.isValidIdNumber(certiNo), "请输入正确的身份证号", this)) {
            return;
        }

        RequestParams params = new RequestParams();
        // Requires UserAction.currUserInfo to be set, since the token is read from it; the name
        // and ID go out as clientName and idNo.
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("clientName", trueName);
        params.add("idNo", certiNo);

        HttpService.sendPost(this, "cli/updateCInf.shtml", params, NormalBean.class,
                new HttpCallback() {

                    @Override
                    public void onSucceed(Object datas) {

                        NormalBean dataJson = (NormalBean) datas;
                        // When the response reports failure the callback does nothing, and no
                        // onFailed is overridden here, so the screen stays open with the entered
                        // values.
                        if (dataJson.isSuccess()) {

                            Toast.makeText(RealNameVerifyActivity.this, "资料更新成功",
                                    Toast.LENGTH_SHORT).show();

                            RealNameVerifyActivity.this.finish();
                        }
                    }
                });

    }
}
