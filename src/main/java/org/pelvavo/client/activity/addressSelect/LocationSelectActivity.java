/*
 * Searches places in the user's located city when the button is pressed, stores the tapped place
 * as the user's address of the requested type, and returns it to the caller. onCreate wires the
 * adapter, the search listener and the item click. onClickSearch sends the query, and the listener
 * refills the adapter and hides the keyboard. A row tap calls saveToDB, then finishes with the
 * PoiInfo. Both the search and the saved area read the city from LocationUtil, so a location must
 * be available before either runs.
 */
package org.pelvavo.client.activity.addressSelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.adapter.PoiListAdapter;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.db.model.UserPoiDbModel;
import org.pelvavo.client.manager.UserAction;

/**
 * Same pick-store-return flow as DefaultAddressSelectActivity. Here a search only runs on the
 * search button and always uses the located city, which the stored row keeps as its area.
 */
public class LocationSelectActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tf_input)
    EditText mTfInput;
    @Bind(R.id.btn_search)
    Button mBtnSearch;
    @Bind(R.id.navigationbar)
    RelativeLayout mNavigationbar;
    @Bind(R.id.lv_poi)
    ListView mLvPoi;
    /*地址类型*/
    String addressType;

    PoiSearch mPoiSearch;
    /**
     * Its data list is what mLvPoi shows; each search response replaces it and item clicks index
     * into it.
     */
    PoiListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_target_poi);
        ButterKnife.bind(this);

        // The type extra must be present, since saveToDB filters rows by it and calls equals on
        // it.
        addressType = getIntent().getStringExtra("type");

        adapter = new PoiListAdapter(this);
        mLvPoi.setAdapter(adapter);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Clears first so each response replaces the old rows; a response with no places
                // leaves an empty list.
                adapter.getDataList().clear();
                if (poiResult.getAllPoi() != null) {
                    for (PoiInfo poi : poiResult.getAllPoi()) {
                        adapter.getDataList().add(poi);
                    }
                }
                adapter.notifyDataSetChanged();

                // Hides the keyboard opened for mTfInput once results arrive, so the list is not
                // covered.
                InputMethodManager hideSoft = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                hideSoft.hideSoftInputFromWindow(mTfInput.getWindowToken(), 0);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }
        });

        mLvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list in display order.
                PoiInfo poi = adapter.getDataList().get(position);
                //保存到本地
                saveToDB(poi);
                // The caller reads the place from the poi extra when the result is RESULT_OK.
                Intent data = new Intent();
                data.putExtra("poi", poi);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /*保存地址到数据库*/
    private void saveToDB(PoiInfo poi) {

        final DbUtils db = MyApp.defaultDBUtil(this);
        db.configDebug(MyApp.isDebugMode);

        /*判断是否存在*/
        try {
            // Finds the row for this client and address type. When one is found, the first is
            // overwritten; otherwise a new row is inserted, keeping one row per client and type.
            List<UserPoiDbModel> list = db.findAll(
                    Selector.from(UserPoiDbModel.class)
                            .where("client_id", "=", UserAction.currUserInfo.getClient_id())
                            .and("type", "=", addressType));

            if (list != null && list.size() > 0) {
                UserPoiDbModel bean = list.get(0);
                if (bean != null) {
                    bean.setLat((float) poi.location.latitude);
                    bean.setLon((float) poi.location.longitude);
                    // Stores 0 for type "0" and 1 for anything else.
                    bean.setType(addressType.equals("0") ? 0 : 1);
                    bean.setShortName(poi.name);
                    bean.setLongName(poi.address);
                    // Area is the located city exactly as LocationUtil reports it, with no
                    // trailing 市 removed, unlike the label text DefaultAddressSelectActivity
                    // stores.
                    bean.setArea(LocationUtil.instance().getUserLocation().getCity());
                    db.update(bean);
                } else {
                    UserPoiDbModel poiDb = new UserPoiDbModel();
                    poiDb.setClient_id(UserAction.currUserInfo.getClient_id());
                    poiDb.setLat((float) poi.location.latitude);
                    poiDb.setLon((float) poi.location.longitude);
                    poiDb.setType(addressType.equals("0") ? 0 : 1);
                    poiDb.setShortName(poi.name);
                    poiDb.setLongName(poi.address);
                    poiDb.setArea(LocationUtil.instance().getUserLocation().getCity());
                    db.save(poiDb);
                }
            } else {
                UserPoiDbModel bean = new UserPoiDbModel();
                bean.setClient_id(UserAction.currUserInfo.getClient_id());
                bean.setLat((float) poi.location.latitude);
                bean.setLon((float) poi.location.longitude);
                bean.setType(addressType.equals("0") ? 0 : 1);
                bean.setShortName(poi.name);
                bean.setLongName(poi.address);
                bean.setArea(LocationUtil.instance().getUserLocation().getCity());
                db.save(bean);
            }
            Logger.d("保存数据库成功");
        } catch (DbException e) {
            // A database error is only printed; the row tap still returns the place to the caller.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_search)
    public void onClickSearch() {
        // The whole field text is sent, even when empty, as a search in the located city; at most
        // 50 places come back per page.
        String keyword = mTfInput.getText().toString();
        if (keyword != null) {
            PoiCitySearchOption option = new PoiCitySearchOption()
                    .keyword(keyword).city(LocationUtil.instance().getUserLocation().getCity())
                    .pageCapacity(50);
            mPoiSearch.searchInCity(option);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object made in onCreate.
        mPoiSearch.destroy();
    }
}
