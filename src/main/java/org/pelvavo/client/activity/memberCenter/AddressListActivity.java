/*
 * Shows the current user's saved home and target addresses in two cells and lets the user pick new
 * ones. onCreate binds the views and fills the cells from the local database. Tapping a cell opens
 * DefaultAddressSelectActivity with request code 0 or 1, and onActivityResult uses that same code
 * to pick the cell that shows the returned place name. Picked places are only kept in fields;
 * nothing here writes them back.
 */
package org.pelvavo.client.activity.memberCenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.lanronix.gguilib.GGCellView;
import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.activity.addressSelect.DefaultAddressSelectActivity;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.db.model.UserPoiDbModel;
import org.pelvavo.client.manager.UserAction;

public class AddressListActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView _IvLeft;
    @Bind(R.id.lb_nav_title)
    TextView _LbNavTitle;
    @Bind(R.id.iv_right)
    ImageView _IvRight;
    @Bind(R.id.cell_home)
    GGCellView _CellHome;
    @Bind(R.id.cell_target)
    GGCellView _CellTarget;
    @Bind(R.id.lbComment)
    TextView _LbComment;

    /**
     * Last places returned by the picker for home and target; null until a pick succeeds.
     */
    PoiInfo poiHome;
    PoiInfo poiTarget;
    List<UserPoiDbModel> savedPoiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_list);
        ButterKnife.bind(this);

        _LbNavTitle.setText("常用地址");

        // Runs after binding because it writes into the cells' value labels.
        loadSavedAddress();
    }

    private void loadSavedAddress() {
        DbUtils db = MyApp.defaultDBUtil(this);
        db.configDebug(MyApp.isDebugMode);

        try {
            // Only rows whose client_id equals the logged-in user's are read, so
            // UserAction.currUserInfo must be set before this screen opens.
            savedPoiInfo = db.findAll(Selector.from(UserPoiDbModel.class)
            .where("client_id", "=", UserAction.currUserInfo.getClient_id()));

            if (savedPoiInfo != null) {
                for (UserPoiDbModel bean : savedPoiInfo) {
                    if (bean != null) {
                        // Type 0 fills the home cell with the short name; any other type fills the
                        // target cell with the long name. When several rows share a type, the one
                        // iterated last decides the text, e.g. two type-0 rows leave the second
                        // row's short name shown.
                        if (bean.getType() == 0)
                            _CellHome.getLbValue().setText(bean.getShortName());
                        else
                            _CellTarget.getLbValue().setText(bean.getLongName());
                    }
                }
            }

            db.close();
        } catch (DbException e) {
            // On a database error the cells keep whatever text they had when it occurred.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.cell_home)
    public void onClickSelectHome() {
        Intent intent = new Intent(this, DefaultAddressSelectActivity.class);
        // The "type" extra is the string "0", and request code 0 routes the result to the home
        // branch of onActivityResult.
        startActivityForResult(intent.putExtra("type", "0"), 0);
    }

    @OnClick(R.id.cell_target)
    public void onClickSelectTarget() {
        Intent intent = new Intent(this, DefaultAddressSelectActivity.class);
        // Same as home, but with "1", so the result fills the target cell.
        startActivityForResult(intent.putExtra("type", "1"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success the result intent must carry a PoiInfo under "poi". Cancelled results change
        // nothing.
        if ((requestCode == 0) && (resultCode == RESULT_OK)) {
            poiHome = data.getParcelableExtra("poi");

            // The picked name replaces the text loaded from the database, on screen only.
            _CellHome.getLbValue().setText(poiHome.name);
        }
        else if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            poiTarget = data.getParcelableExtra("poi");

            _CellTarget.getLbValue().setText(poiTarget.name);
        }
    }
}
