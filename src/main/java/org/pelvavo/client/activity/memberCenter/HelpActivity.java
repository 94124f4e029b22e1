/*
 * Shows one help article as HTML in a WebView. onCreate titles the screen from the "title" extra,
 * or from a default when that extra is absent. It then calls loadData, which posts the "id" extra
 * with level 2 and, on success, rewrites image paths in the first entry's content and loads the
 * result into the WebView.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.HelpMenuBean;
import org.pelvavo.client.http.HttpUtil;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;

public class HelpActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView _IvLeft;
    @Bind(R.id.lb_nav_title)
    TextView _LbNavTitle;
    @Bind(R.id.iv_right)
    ImageView _IvRight;
    @Bind(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help_web);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        if (title != null){
            _LbNavTitle.setText(title);
        }else{
            _LbNavTitle.setText("帮助");
        }
        loadData();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    private void loadData(){
        // With no "id" extra, this asks for id 0.
        int menu_id = getIntent().getIntExtra("id", 0);
        RequestParams params = new RequestParams();
        params.add("type", "0");
        params.add("id", "" + menu_id);
        params.add("level", "2");

        HttpService.sendPost(this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                HelpMenuBean bean = (HelpMenuBean)obj;
                if (bean.getSuccess()){
                    // Only the first entry is shown; a successful reply with an empty data list
                    // would throw here.
                    String orgHtml = bean.getData().get(0).getContent();
                    // make relative image paths absolute
                    orgHtml = orgHtml.replaceAll("<img src=\"/images", "<img  src=\"http://static.example/images/");
                    String mime = "text/html";
                    String encoding = "utf-8";
                    // Scripts in the article stay off, so only markup and images render.
                    mWebview.getSettings().setJavaScriptEnabled(false);
                    // Using HttpUtil.BASE_DOMAIN as the base URL lets any other relative links in
                    // the HTML resolve against the server.
                    mWebview.loadDataWithBaseURL(HttpUtil.BASE_DOMAIN,orgHtml,mime,encoding,null);
                }
            }
        });
    }
}
