/*
 * Complaint screen with three reason labels that act as a single-choice list, a free-text field
 * and a submit button. onCreate binds the views, sets the title and paints all three icons as
 * unchecked. Each reason handler flips its own flag, clears the other two and repaints through
 * updateCheckUI. Submitting shows a fixed acknowledgement through QTAlertView.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.widget.AlertViewPopupWindow;
import org.pelvavo.client.widget.QTAlertView;

/**
 * <pre>
 * 意见反馈
 * </pre>
 */
public class QuestionActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.lb_desc)
    TextView mLbDesc;
    @Bind(R.id.lb_reason_1)
    TextView mLbReason1;
    @Bind(R.id.lb_reason_2)
    TextView mLbReason2;
    @Bind(R.id.lb_reason_3)
    TextView mLbReason3;
    @Bind(R.id.tf_reason_4)
    EditText mTfReason4;
    @Bind(R.id.iv_check_1)
    ImageView mIvCheck1;
    @Bind(R.id.iv_check_2)
    ImageView mIvCheck2;
    @Bind(R.id.iv_check_3)
    ImageView mIvCheck3;
    @Bind(R.id.btn_login)
    Button mBtnLogin;

    AlertViewPopupWindow avInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_question);
        ButterKnife.bind(this);

        mLbNavTitle.setText("投诉");

        // Flags are reset and repainted only after ButterKnife.bind, because updateCheckUI
        // dereferences the bound icons and would throw before binding.
        check1 = false;
        check2 = false;
        check3 = false;
        updateCheckUI();
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }


    @OnClick(R.id.btn_login)
    public void onClick() {

        // The message shown does not depend on the selected reason or on the typed text.
        String info = "投诉已受理,客服会尽快与您联系";

        QTAlertView.showAlert(this, info);
    }


    //投诉第1种原因
    private boolean check1;
    @OnClick(R.id.lb_reason_1)
    public void onClickCheck1() {
        // Toggling one flag while forcing the others false keeps at most one reason selected. For
        // example, with reason 2 selected, tapping reason 1 leaves 1 on and 2 off; tapping reason
        // 1 again leaves none selected.
        check1 = !check1;
        check2 = false;
        check3 = false;
        updateCheckUI();
    }

    //投诉第2种原因
    private boolean check2;
    @OnClick(R.id.lb_reason_2)
    public void onClickCheck2() {
        check1 = false;
        check2 = !check2;
        check3 = false;
        updateCheckUI();
    }

    //投诉第3种原因
    private boolean check3;
    @OnClick(R.id.lb_reason_3)
    public void onClickCheck3() {
        check1 = false;
        check2 = false;
        check3 = !check3;
        updateCheckUI();
    }

    /**
     * Maps each flag to icon_dx_b when set and icon_dx_a when clear, redrawing all three so that a
     * deselected icon is reset too.
     */
    private void updateCheckUI() {
        mIvCheck1.setImageResource(check1 ? R.mipmap.icon_dx_b : R.mipmap.icon_dx_a);
        mIvCheck2.setImageResource(check2 ? R.mipmap.icon_dx_b : R.mipmap.icon_dx_a);
        mIvCheck3.setImageResource(check3 ? R.mipmap.icon_dx_b : R.mipmap.icon_dx_a);
    }
}
