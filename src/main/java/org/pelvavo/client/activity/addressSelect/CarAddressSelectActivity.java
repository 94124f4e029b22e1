/*
 * Lets the user pick an address for a car trip within a chosen city. The city label is shared
 * state: POI keyword search, the initial city POI load and the event area all read its text. Typed
 * keywords go through Baidu POI search, while the default list comes from geocoding the city name
 * and then reverse-geocoding that point into nearby POIs. Both results replace the same adapter
 * list, so whichever arrives last is what the list shows. A list tap, or the saved home or company
 * entry after login, is posted as a GotoPoiSelectedEvent on the default EventBus, and then the
 * activity finishes.
 */
package org.pelvavo.client.activity.addressSelect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.adapter.PoiListAdapter;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.db.model.UserPoiDbModel;
import org.pelvavo.client.event.GotoPoiSelectedEvent;
import org.pelvavo.client.manager.UserAction;

public class CarAddressSelectActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lbCity)
    TextView mLbCity;
    @Bind(R.id.tfSearch)
    EditText mTfSearch;
    @Bind(R.id.navigationbar)
    LinearLayout mNavigationbar;
    @Bind(R.id.lbHome)
    TextView mLbHome;
    @Bind(R.id.lbCompany)
    TextView mLbCompany;
    @Bind(R.id.vQuickSelect)
    LinearLayout mVQuickSelect;
    @Bind(R.id.lvSearchResult)
    ListView mLvPoi;

    /**
     * The dialog items come from this array, and the chosen index maps back into it.
     */
    String[] citys = new String[]{"郑州", "洛阳", "商丘", "安阳", "南阳", "开封", "平顶山", "焦作", "新乡", "鹤壁", "濮阳", "许昌", "漯河", "三门峡", "信阳", "周口", "驻马店", "济源"};
    /**
     * Built once in onCreate and shown again on each tap of the city label.
     */
    AlertDialog.Builder changeCityDialog;

    PoiSearch mPoiSearch;
    PoiListAdapter adapter;
    GeoCoder geoCoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_of_car);
        ButterKnife.bind(this);
        if (LocationUtil.instance().getUserLocation() == null) {
            // Without a known user location, the first city in the list is used.
            mLbCity.setText("郑州");
        } else {
            mLbCity.setText(LocationUtil.instance().getUserLocation().getCity());
        }
        adapter = new PoiListAdapter(this);
        mLvPoi.setAdapter(adapter);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The list is cleared before refilling, so a result with no POIs leaves an empty
                // list instead of stale entries.
                adapter.getDataList().clear();
                if (poiResult.getAllPoi() != null)
                    for (PoiInfo poi : poiResult.getAllPoi())
                        adapter.getDataList().add(poi);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });
        mLvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current list, which holds whichever search or
                // reverse-geocode result arrived last.
                PoiInfo poi = adapter.getDataList().get(position);
                GotoPoiSelectedEvent event = new GotoPoiSelectedEvent(poi);
                // The area sent with the event is the label's current city, not one taken from the
                // POI.
                event.setArea(mLbCity.getText().toString());
                EventBus.getDefault().post(event);
                finish();
            }
        });
        mTfSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A search is sent on every text change. For example, typing three characters
                // sends three searches, and each reply replaces the list with up to 50 POIs.
                String userSelectedCity = mLbCity.getText().toString();
                String strKey = mTfSearch.getText().toString();
                if (strKey != null) {
                    if (userSelectedCity != null) {
                        PoiCitySearchOption option = new PoiCitySearchOption().keyword(strKey).city(userSelectedCity).pageCapacity(50);
                        mPoiSearch.searchInCity(option);
                    } else {
                        Toast.makeText(CarAddressSelectActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        changeCityDialog = new AlertDialog.Builder(this);
        changeCityDialog.setTitle("切换城市");
        changeCityDialog.setItems(citys, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String city = citys[which];
                mLbCity.setText(city);
                loadCityPoi();
            }
        });

        // Fills the list for the starting city before the user types anything.
        loadCityPoi();
    }

    @OnClick(R.id.lbCity)
    public void onClickShowCityMenu() {

        changeCityDialog.show();
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.lbHome)
    public void onClickHome() {
        // The saved-address lookup runs only after a successful login, because it needs the
        // current user's client id. A failed login leaves the screen unchanged.
        UserAction.getInstance().loginIfNeed(CarAddressSelectActivity.this, new UserAction.LoginCallBack() {
            @Override
            public void onLoginSuccess() {
                // Type "0" selects the home record. onClickCompany uses "1" for the company
                // record.
                UserPoiDbModel p = getSavedPoiWithType("0");
                gobackWithDBModel(p);
            }

            @Override
            public void onLoginFail() {

            }
        });

    }

    @OnClick(R.id.lbCompany)
    public void onClickCompany() {
        UserAction.getInstance().loginIfNeed(CarAddressSelectActivity.this, new UserAction.LoginCallBack() {
            @Override
            public void onLoginSuccess() {
                UserPoiDbModel p = getSavedPoiWithType("1");
                gobackWithDBModel(p);
            }

            @Override
            public void onLoginFail() {

            }
        });
    }

    /**
     * Works in two steps. It geocodes the city name, sent as both city and address, into a point,
     * then reverse-geocodes that point; the POIs near it become the list.
     */
    private void loadCityPoi() {
        String currCity = mLbCity.getText().toString();
        if (currCity != null) {
            // Created once, with its listener, and reused by later calls such as a city change
            // from the dialog.
            if (geoCoder == null) {
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        // When geocoding returns no location, the second step is skipped and the
                        // current list stays.
                        if (geoCodeResult.getLocation() != null) {
                            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geoCodeResult.getLocation()));
                        }
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        adapter.getDataList().clear();
                        if (reverseGeoCodeResult.getPoiList() != null)
                            for (PoiInfo poi : reverseGeoCodeResult.getPoiList())
                                adapter.getDataList().add(poi);
                        adapter.notifyDataSetChanged();
                        InputMethodManager inputMethodManager = (InputMethodManager) CarAddressSelectActivity.this.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard once the new list is shown.
                        inputMethodManager.hideSoftInputFromWindow(mTfSearch.getWindowToken(), 0);
                    }
                });
            }
            GeoCodeOption option = new GeoCodeOption();
            option.city(currCity);
            option.address(currCity);
            geoCoder.geocode(option);
        }
    }

    /**
     * Turns a saved record into a PoiInfo: the long name becomes the address, the short name the
     * name, and lat/lon the location. Unlike a list tap, the area comes from the record. A null
     * record only shows a toast and keeps the screen open.
     */
    private void gobackWithDBModel(UserPoiDbModel p) {
        if (p != null) {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.address = p.getLongName();
            poiInfo.name = p.getShortName();
            poiInfo.location = new LatLng(p.getLat(), p.getLon());

            GotoPoiSelectedEvent event = new GotoPoiSelectedEvent(poiInfo);
            event.setArea(p.getArea());
            EventBus.getDefault().post(event);
            finish();
        } else {
            Toast.makeText(CarAddressSelectActivity.this, "尚未设置地址信息", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first record matching the current user's client id and the given type. It
     * returns null when there is none or the query throws DbException. Each call opens a DbUtils
     * through MyApp.defaultDBUtil.
     */
    public UserPoiDbModel getSavedPoiWithType(String type) {
        UserPoiDbModel poi = null;
        DbUtils db = MyApp.defaultDBUtil(this);
        try {
            List<UserPoiDbModel> list = db.findAll(Selector.from(UserPoiDbModel.class).where("client_id", "=", UserAction.currUserInfo.getClient_id()).and("type", "=", type));
            if (list != null && list.size() > 0) {
                poi = list.get(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return poi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The POI search and the geocoder are released here and must not be used after this point.
        mPoiSearch.destroy();
        geoCoder.destroy();
    }

}
