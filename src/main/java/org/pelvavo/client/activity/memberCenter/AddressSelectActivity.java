/*
 * Inflates layout_address_select and binds its views in onCreate, then hands each resume, pause
 * and destroy event to the MapView, as the Baidu map SDK expects, so the map starts and stops
 * along with the activity.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;

/**
 * Screen with a map and a search field. Only the back button has behaviour here; the map view
 * follows the screen's lifecycle.
 */
public class AddressSelectActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView _IvLeft;
    @Bind(R.id.iv_city_bg)
    ImageView _IvCityBg;
    @Bind(R.id.tf_search_key)
    EditText _TfSearchKey;
    @Bind(R.id.iv_right)
    ImageView _IvRight;
    @Bind(R.id.map_view)
    MapView _MapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super, so the map restarts only once the activity is active again.
        _MapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        _MapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before super.onDestroy, while the activity and its views are still
        // intact.
        _MapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }
}
