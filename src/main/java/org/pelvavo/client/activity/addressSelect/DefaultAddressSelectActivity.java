/*
 * Lets the user search Baidu map places within a city, pick one, store it locally as this user's
 * address of the requested type and return it to the caller. The city label mLbCity is shared
 * state: it starts as the located city or 郑州, and the city dialog rewrites it. Every search and
 * every stored row take their city from that label's text. Typing in the search field and picking
 * a city both send a city search, and the search listener refills the adapter. Tapping a row runs
 * saveToDB, puts the PoiInfo into the result and finishes.
 */
package org.pelvavo.client.activity.addressSelect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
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

public class DefaultAddressSelectActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lbCity)
    TextView mLbCity;
    @Bind(R.id.tfSearch)
    EditText mTfSearch;
    @Bind(R.id.navigationbar)
    LinearLayout mNavigationbar;
    @Bind(R.id.lvSearchResult)
    ListView mLvPoi;
    /*地址类型*/
    String addressType;

    AlertDialog.Builder changeCityDialog;
    GeoCoder geoCoder;
    PoiSearch mPoiSearch;
    /**
     * Holds the rows shown in mLvPoi; each search response replaces its list, and item clicks
     * index into that same list.
     */
    PoiListAdapter adapter;

    /**
     * Choices for the city dialog; the index the dialog reports selects from this array, so the
     * order of entries matters.
     */
    String[] citys = new String[]{
            "郑州", "洛阳", "商丘", "安阳", "南阳",
            "开封", "平顶山", "焦作", "新乡", "鹤壁", "濮阳", "许昌", "漯河", "三门峡",
            "信阳", "周口", "驻马店", "济源"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_of_defalut);
        ButterKnife.bind(this);

        // The type extra must be set before a row is tapped, because saveToDB both filters rows by
        // it and calls equals on it.
        addressType = getIntent().getStringExtra("type");

        // Without a location fix the label falls back to 郑州. Otherwise a trailing 市 is cut, so 郑州市
        // becomes 郑州, the same form as the dialog entries.
        if (LocationUtil.instance().getUserLocation() == null) {
            mLbCity.setText("郑州");
        } else {
            String city = LocationUtil.instance().getUserLocation().getCity();
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            mLbCity.setText(city);
        }

        adapter = new PoiListAdapter(this);
        mLvPoi.setAdapter(adapter);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Clearing first makes each response replace the list; a response with no places
                // leaves the list empty instead of showing old results.
                adapter.getDataList().clear();
                if (poiResult.getAllPoi() != null) {
                    for (PoiInfo poi : poiResult.getAllPoi()) {
                        adapter.getDataList().add(poi);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }
        });

        mLvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches the data list because the adapter shows that list in order.
                PoiInfo poi = adapter.getDataList().get(position);
                //保存到本地
                saveToDB(poi);
                // The caller reads the chosen PoiInfo from the poi extra when the result is
                // RESULT_OK.
                Intent data = new Intent();
                data.putExtra("poi", poi);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        mTfSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a new search with the full field text and the label's
                // current city, so an emptied field still calls searchInCity with an empty
                // keyword.
                String userSelectedCity = mLbCity.getText().toString();
                String strKey = mTfSearch.getText().toString();
                if (strKey != null) {
                    if (userSelectedCity != null) {
                        PoiCitySearchOption option = new PoiCitySearchOption().keyword(strKey)
                                .city(userSelectedCity).pageCapacity(50);
                        mPoiSearch.searchInCity(option);
                    } else {
                        Toast.makeText(DefaultAddressSelectActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Built once; onClickShowCityMenu shows a dialog from this builder on each tap of the city
        // label.
        changeCityDialog = new AlertDialog.Builder(this);
        changeCityDialog.setTitle("切换城市");
        changeCityDialog.setItems(citys, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index into citys; the label is updated before
                // loadCityPoi reads it.
                String city = citys[which];
                mLbCity.setText(city);
                loadCityPoi();
            }
        });

        //默认加载城市首页
        loadCityPoi();
    }

    @OnClick(R.id.lbCity)
    public void onClickShowCityMenu(){
        changeCityDialog.show();
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    /**
     * Searches the label's city with the field text, or with the city name itself when the field
     * is empty. For example, label 洛阳 and an empty field give keyword 洛阳 in city 洛阳. At most 50
     * places come back per page.
     */
    private void loadCityPoi() {
        String currCity = mLbCity.getText().toString();
        String searchKey = mTfSearch.getText().toString();
        if (searchKey != null && searchKey.length() == 0) {
            searchKey = currCity;
        }
        PoiCitySearchOption option = new PoiCitySearchOption().keyword(searchKey)
                .city(currCity).pageCapacity(50);
        mPoiSearch.searchInCity(option);
    }

    /*保存地址到数据库*/
    private void saveToDB(PoiInfo poi) {

        final DbUtils db = MyApp.defaultDBUtil(this);
        db.configDebug(MyApp.isDebugMode);

        /*判断是否存在*/
        try {
            // Matches rows by current client id and address type; only the first match is
            // overwritten, so a save acts as insert-or-update of one row per client and type.
            List<UserPoiDbModel> list = db.findAll(
                    Selector.from(UserPoiDbModel.class)
                            .where("client_id", "=", UserAction.currUserInfo.getClient_id())
                            .and("type", "=", addressType));

            if (list != null && list.size() > 0) {
                UserPoiDbModel bean = list.get(0);
                if (bean != null) {
                    // Coordinates are narrowed from double to float for storage.
                    bean.setLat((float) poi.location.latitude);
                    bean.setLon((float) poi.location.longitude);
                    // Type becomes 0 for "0" and 1 for any other value, so "2" stores 1.
                    bean.setType(addressType.equals("0") ? 0 : 1);
                    bean.setShortName(poi.name);
                    bean.setLongName(poi.address);
                    // Area is the city label text at the moment of saving.
                    bean.setArea(mLbCity.getText().toString());
                    db.update(bean);
                } else {
                    UserPoiDbModel poiDb = new UserPoiDbModel();
                    poiDb.setClient_id(UserAction.currUserInfo.getClient_id());
                    poiDb.setLat((float) poi.location.latitude);
                    poiDb.setLon((float) poi.location.longitude);
                    poiDb.setType(addressType.equals("0") ? 0 : 1);
                    poiDb.setShortName(poi.name);
                    poiDb.setLongName(poi.address);
                    poiDb.setArea(mLbCity.getText().toString());
                    db.save(poiDb);
                }
            } else {
                // No stored row exists for this client and type, so a new row is inserted.
                UserPoiDbModel bean = new UserPoiDbModel();
                bean.setClient_id(UserAction.currUserInfo.getClient_id());
                bean.setLat((float) poi.location.latitude);
                bean.setLon((float) poi.location.longitude);
                bean.setType(addressType.equals("0") ? 0 : 1);
                bean.setShortName(poi.name);
                bean.setLongName(poi.address);
                bean.setArea(mLbCity.getText().toString());
                db.save(bean);
            }
            Logger.d("保存数据库成功");
        } catch (DbException e) {
            // A database error is only printed; the click handler still returns the place to the
            // caller.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object created in onCreate.
        mPoiSearch.destroy();
    }
}
