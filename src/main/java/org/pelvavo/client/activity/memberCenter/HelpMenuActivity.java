/*
 * Shows a two-level help menu in an expandable list and opens an article screen for a chosen
 * entry. Top-level items come from one request made at creation. Each group's sub-items are
 * fetched the first time the group is expanded and cached in subMenuMap under the parent's id. The
 * inline adapter reads menuBean and subMenuMap on every call, so each callback only stores its
 * result and asks for a redraw. Tapping a sub-item first checks with the server that the article
 * has content, then starts HelpActivity with its id and title.
 */
package org.pelvavo.client.activity.memberCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.HelpMenuBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;

public class HelpMenuActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.helpMenu)
    ExpandableListView mHelpMenu;

    BaseExpandableListAdapter adapter;
    /**
     * Null until loadMenuTitle's request succeeds; the adapter reports zero groups meanwhile.
     */
    HelpMenuBean menuBean;
    /**
     * Maps a top-level entry's id to its fetched sub-menu; a missing key means the sub-menu is not
     * loaded yet, which reads as zero children.
     */
    HashMap<Integer, HelpMenuBean> subMenuMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help_menu);
        ButterKnife.bind(this);
        mLbNavTitle.setText("帮助");
        subMenuMap = new HashMap<>();
        adapter = new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                // The group count comes from getCount, and the view methods index getData by group
                // position, so getCount must not exceed the size of the data list.
                return menuBean == null ? 0 : menuBean.getCount();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());
                return subMenuBean == null ? 0 : subMenuBean.getCount();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return null;
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return null;
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                // Group rows and child rows both put their text in a view with id lb_title_sub,
                // taken from different layouts.
                View view = getLayoutInflater().inflate(R.layout.cell_menu, null);
                TextView lbtitle = (TextView)view.findViewById(R.id.lb_title_sub);
                String strMenu = menuBean.getData().get(groupPosition).getContent();
                lbtitle.setText(strMenu);
                return view;
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.cell_sub_menu, null);
                TextView lbtitle = (TextView)view.findViewById(R.id.lb_title_sub);
                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());
                // Reached only for child positions below the cached sub-menu's count, so this
                // group's entry is present in the map here.
                HelpMenuBean.DataEntity subMenu = subMenuBean.getData().get(childPosition);
                lbtitle.setText(subMenu.getContent());
                return view;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
            // Expanding an uncached group starts loadSubMenu; the group opens empty and fills when
            // the reply arrives and notifyDataSetChanged makes the list ask for the child count
            // again.
            @Override
            public void onGroupExpanded(int groupPosition) {
                super.onGroupExpanded(groupPosition);

                // load the sub menu on first expansion
                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());
                if (subMenuBean == null){
                    loadSubMenu(mainMenuInfo.getId());
                }
            }
        };
        mHelpMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());
                final HelpMenuBean.DataEntity subMenu = subMenuBean.getData().get(childPosition);

                // Asks the server for the article under this sub-item (level 2) before opening it,
                // so an entry with nothing configured shows a toast instead of an empty page.
                RequestParams params = new RequestParams();
                params.add("type", "0");
                params.add("id", "" + subMenu.getId());
                params.add("level", "2");
                HttpService.sendPost(HelpMenuActivity.this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
                    @Override
                    public void onSucceed(Object obj) {
                        HelpMenuBean bean = (HelpMenuBean) obj;
                        if (bean.getSuccess()) {
                            if (bean.getCount() > 0) {
                                // HelpActivity repeats the same level-2 request with this id and
                                // uses the title extra for its bar.
                                startActivity(new Intent(HelpMenuActivity.this, HelpActivity.class).putExtra("id", subMenu.getId()).putExtra("title", subMenu.getContent()));
                            } else {
                                Toast.makeText(HelpMenuActivity.this, "尚未配置,请联系管理员", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
        // The adapter is attached before the first request is sent, so the callback's
        // notifyDataSetChanged reaches an adapter already set on the list.
        mHelpMenu.setAdapter(adapter);
        loadMenuTitle();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the top level with only type 0; an unsuccessful reply leaves menuBean null and the
     * list empty.
     */
    private void loadMenuTitle() {
        RequestParams params = new RequestParams();
        params.add("type", "0");
        HttpService.sendPost(this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                HelpMenuBean bean = (HelpMenuBean)obj;
                if (bean.getSuccess()) {
                    menuBean = bean;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches one group's children with level 1; the id is captured, so the reply is stored under
     * the group it was requested for even if other groups are expanded meanwhile.
     */
    private void loadSubMenu(final int id){
        RequestParams params = new RequestParams();
        params.add("type", "0");
        params.add("id", "" + id);
        params.add("level", "1");
        HttpService.sendPost(this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                HelpMenuBean bean = (HelpMenuBean)obj;
                if (bean.getSuccess()) {
                    // An unsuccessful reply stores nothing, so the next expansion of that group
                    // sends the request again.
                    subMenuMap.put(id, bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
