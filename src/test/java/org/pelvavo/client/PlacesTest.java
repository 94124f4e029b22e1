/*
 * Exercises the screens that choose places: the destination screen opened from the main screen,
 * the saved home and target addresses, and screens built directly with Robolectric. Each test
 * starts the main screen with a fixed location, goes to a place screen, and searches or picks a
 * row. It then checks what comes back: the main screen's labels, the result intent, or the
 * UserPoiDbModel rows in the default database. The helpers read list adapters directly and settle
 * after each step, so search answers and result handling have run before the assertions.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.lanronix.gguilib.GGCellView;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.addressSelect.CarAddressSelectActivity;
import org.pelvavo.client.activity.addressSelect.DefaultAddressSelectActivity;
import org.pelvavo.client.activity.addressSelect.LocationSelectActivity;
import org.pelvavo.client.activity.addressSelect.TargetSelectActivity;
import org.pelvavo.client.activity.memberCenter.AddressListActivity;
import org.pelvavo.client.activity.memberCenter.AddressSelectActivity;
import org.pelvavo.client.db.model.UserPoiDbModel;
import org.pelvavo.client.manager.UserAction;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choosing places: destination, saved addresses, and the screens only the host starts. */
public class PlacesTest extends AppTestBase {

    MainMapActivity loggedInMain() {
        // The destination screen's located city and its first list follow from this fix.
        grantLocationWithFix(34.746, 113.658);
        MainMapActivity main = startMain();
        // Waits for the cli/findNL request that the started main screen makes, before the login
        // steps.
        waitForCall("cli/findNL");
        logInFromAvatar(main);
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> names(Activity a, int listId) {
        // Reads the adapter rather than child views, so rows that are not laid out are counted
        // too; a list without an adapter fails with a null pointer.
        ListAdapter adapter = ((ListView) a.findViewById(listId)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item is taken to be a PoiInfo; any other item type fails the cast.
            names.add(((PoiInfo) adapter.getItem(i)).name);
        }
        return names;
    }

    static void pickRow(Activity a, int listId, int row) {
        ListView lv = a.findViewById(listId);
        // The row view is built from the adapter with no recycled view and handed to the click
        // with the row as both position and id, so the item listener sees a full row although
        // nothing is laid out.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        settle();
    }

    static String cell(Activity a, int id) {
        // Reads the cell's value label, not its title.
        return ((GGCellView) a.findViewById(id)).getLbValue().getText().toString();
    }

    /** Opens the pick screen from an address-list cell, searches the keyword and takes row 0. */
    DefaultAddressSelectActivity pickSaved(AddressListActivity list, int cellId, String keyword) {
        click(list, cellId);
        DefaultAddressSelectActivity pick = startNext(list, DefaultAddressSelectActivity.class);
        settle();
        type(pick, R.id.tfSearch, keyword);
        settle();
        pickRow(pick, R.id.lvSearchResult, 0);
        // The pick screen finishes with RESULT_OK, but the result is not delivered to the list
        // here; callers that need the list updated pass it on themselves.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        return pick;
    }

    List<UserPoiDbModel> savedRows() throws Exception {
        // Reads every stored row, whatever its client or type.
        return MyApp.defaultDBUtil(app).findAll(Selector.from(UserPoiDbModel.class));
    }

    @Test
    public void destinationFromCityDialogPlacesAndSearchReachesTheMainScreen() {
        MainMapActivity main = loggedInMain();
        click(main, R.id.tvTargetLocation);
        CarAddressSelectActivity select = startNext(main, CarAddressSelectActivity.class);
        settle();
        // The located city is shown with its 市 suffix, while a city picked from the dialog below
        // is shown without it.
        assertEquals("郑州市", text(select, R.id.lbCity));
        List<String> around = names(select, R.id.lvSearchResult);
        // Eight nearby places come back for the fix.
        assertEquals(8, around.size());
        assertEquals("郑州火车站", around.get(0));

        click(select, R.id.lbCity);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("切换城市", shadowOf(cities).getTitle().toString());
        // Item 5 of the 切换城市 list is 开封; choosing it reloads the nearby list for that city.
        shadowOf(cities).clickOnItem(5);
        settle();
        assertEquals("开封", text(select, R.id.lbCity));
        assertEquals("鼓楼广场", names(select, R.id.lvSearchResult).get(0));

        type(select, R.id.tfSearch, "河南大学");
        settle();
        assertEquals("[河南大学(明伦校区)]", names(select, R.id.lvSearchResult).toString());
        pickRow(select, R.id.lvSearchResult, 0);
        assertTrue(select.isFinishing());
        assertEquals("河南大学(明伦校区)", text(main, R.id.tvTargetLocation));
        // The area handed to the main screen is the city name as the dialog shows it.
        assertEquals("开封", main.getmTargetArea());
    }

    @Test
    public void destinationScreenClosedBeforeItsPlacesArriveLeavesItsListAlone() {
        MainMapActivity main = loggedInMain();
        click(main, R.id.tvTargetLocation);
        ActivityController<CarAddressSelectActivity> c = Robolectric.buildActivity(
                CarAddressSelectActivity.class, shadowOf(main).getNextStartedActivity()).create();
        c.destroy();
        // Settling after destroy lets the late nearby-places answer come in; the empty list shows
        // that it is not applied to the destroyed screen.
        settle();
        assertEquals(0, names(c.get(), R.id.lvSearchResult).size());
    }

    @Test
    public void homeAndCompanyComeFromSavedAddressesOrSayNoneIsSaved() {
        MainMapActivity main = loggedInMain();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The pick screen stores the home address itself: the list never receives this result, yet
        // the destination screen below finds it.
        pickSaved(list, R.id.cell_home, "紫荆山");

        click(main, R.id.tvTargetLocation);
        CarAddressSelectActivity select = startNext(main, CarAddressSelectActivity.class);
        // No company address has been saved, so the screen stays open and shows a toast.
        click(select, R.id.lbCompany);
        assertEquals("尚未设置地址信息", toast());
        assertFalse(select.isFinishing());
        click(select, R.id.lbHome);
        assertTrue(select.isFinishing());
        assertEquals("紫荆山公园", text(main, R.id.tvTargetLocation));
        assertEquals("郑州", main.getmTargetArea());
    }

    @Test
    public void savedAddressPickIsStoredOncePerClientAndTypeAndShownInTheList() throws Exception {
        MainMapActivity main = loggedInMain();
        ((ListView) main.findViewById(R.id.navDrawer)).performItemClick(null, 4, 4); // 常用地址
        AddressListActivity list = startNext(main, AddressListActivity.class);

        DefaultAddressSelectActivity pick = pickSaved(list, R.id.cell_target, "火车站");
        assertEquals("郑州", text(pick, R.id.lbCity));
        // Request code 1 with the pick's own result intent delivers the result to the list the way
        // the platform would.
        shadowOf(list).callOnActivityResult(1, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("郑州火车站", cell(list, R.id.cell_target));
        // A second pick for the same cell replaces the first, so the table keeps one row per
        // client and type.
        pickSaved(list, R.id.cell_target, "二七");

        List<UserPoiDbModel> rows = savedRows();
        assertEquals(1, rows.size());
        assertEquals(UserAction.currUserInfo.getClient_id(), rows.get(0).getClient_id());
        // Type 1 is what the target cell stores; the location screen below stores type 0.
        assertEquals(1, rows.get(0).getType());
        assertEquals("二七纪念塔", rows.get(0).getShortName());
        assertEquals("郑州", rows.get(0).getArea());

        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // A fresh list loads from the database and shows the full address, where the cell updated
        // by the result showed the place name; the home cell has no row and stays empty.
        assertEquals("河南省郑州市二七区二七广场", cell(again, R.id.cell_target));
        assertEquals("", cell(again, R.id.cell_home));
    }

    @Test
    public void targetSelectConfirmSendsThePannedPlaceToTheMainScreen() {
        grantLocationWithFix(34.746, 113.658);
        // No login here: the target screen needs only a started main screen to receive its choice.
        MainMapActivity main = startMain();
        settle();
        TargetSelectActivity target = Robolectric.buildActivity(TargetSelectActivity.class).setup().get();
        settle();
        // The title is the address found for the map centre; panning below changes it.
        assertEquals("河南省郑州市二七区二马路82号", text(target, R.id.lb_nav_title));

        MapView map = target.findViewById(R.id.mapView);
        // Moving the map centre makes the screen look up the new address, which is shown once
        // settled.
        map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(34.7879, 113.6728)).build()));
        settle();
        assertEquals("河南省郑州市金水区农业路8号", text(target, R.id.lb_nav_title));
        click(target, R.id.iv_right);
        assertTrue(target.isFinishing());
        // Confirming posts the place at the map centre to the main screen, with the area in its 市
        // form.
        assertEquals("河南博物院", text(main, R.id.tvTargetLocation));
        assertEquals("郑州市", main.getmTargetArea());

        AddressSelectActivity plain = Robolectric.buildActivity(AddressSelectActivity.class).setup().get();
        // iv_left closes the plain address screen.
        click(plain, R.id.iv_left);
        assertTrue(plain.isFinishing());
    }

    @Test
    public void locationSelectSearchesTheLocatedCityStoresAndReturnsThePlace() throws Exception {
        loggedInMain();
        // The type extra "0" is the kind that is stored as type 0 below.
        Intent start = new Intent(app, LocationSelectActivity.class).putExtra("type", "0");
        LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class, start).setup().get();
        type(select, R.id.tf_input, "东站");
        click(select, R.id.btn_search);
        settle();
        // The search runs in the located city, so 东站 gives a single hit.
        assertEquals("[郑州东站]", names(select, R.id.lv_poi).toString());
        pickRow(select, R.id.lv_poi, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The chosen place comes back whole as the poi extra, coordinates included.
        PoiInfo back = shadowOf(select).getResultIntent().getParcelableExtra("poi");
        assertEquals(113.778, back.location.longitude, 1e-9);
        List<UserPoiDbModel> rows = savedRows();
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).getType());
        assertEquals("郑州东站", rows.get(0).getShortName());
        // The stored area keeps its 市 suffix here.
        assertEquals("郑州市", rows.get(0).getArea());
    }
}
