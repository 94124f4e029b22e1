/*
 * Shows a text explanation of membership levels. onCreate inflates the layout, binds its views,
 * sets the title and posts to the "sys/levelIntro.shtml" endpoint. When the response reports
 * success, its intro text goes into the comment label.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.LevelIntroBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;

public class LevelCommentActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageView mIvLeft;

    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;

    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.lbComment)
    TextView mLbComment;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_level_comment);
        // Binding must come after setContentView, because the binder looks the ids up in the
        // layout just inflated.
        ButterKnife.bind(this);

        mLbNavTitle.setText("等级说明");

        // The request is sent with no parameters.
        RequestParams params = new RequestParams();

        HttpService.sendPost(LevelCommentActivity.this, "sys/levelIntro.shtml", params, LevelIntroBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object object) {
                LevelIntroBean bean = (LevelIntroBean) object;
                // When the bean is not successful nothing changes, so the label keeps whatever
                // text the layout gives it.
                if (bean.isSuccess()) {
                    mLbComment.setText(bean.getIntro());
                }
            }
        });
    }

    /**
     * Closing the screen needs no cleanup, because the request callback only writes one label.
     */
    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

}
