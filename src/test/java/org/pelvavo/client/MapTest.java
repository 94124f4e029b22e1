/*
 * Tests the main map screen against StubServer. The first location fix centres the map, fills the
 * location label and start area, and loads nearby cars as markers. Panning makes the new map
 * centre the start point and reloads cars. The go-to-my-position button reports a missing fix,
 * locates again, and recentres on the user. The helpers record every label text, read marker
 * positions in overlay order, and set the map centre at zoom 16.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.pelvavo.client.activity.MainMapActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen's map: locating the user, nearby cars, panning, going back to the user. */
public class MapTest extends AppTestBase {

    /** Every text the label shows, in order (a reverse geocode may follow the fix at once). */
    static List<String> watch(TextView label) {
        // The list fills as texts are set, so the watcher must be attached before the screen
        // starts to catch the first text.
        List<String> seen = new ArrayList<>();
        label.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });
        return seen;
    }

    static String markers(BaiduMap map) {
        List<String> list = new ArrayList<>();
        for (OverlayOptions o : map.getOverlays()) {
            // Every overlay is cast to MarkerOptions, so these tests expect only markers on the
            // map.
            LatLng p = ((MarkerOptions) o).getPosition();
            // Latitude and longitude are joined by a comma, and List.toString puts ", " between
            // entries, giving "[34.766,113.65, 34.7502,113.6301]".
            list.add(p.latitude + "," + p.longitude);
        }
        return list.toString();
    }

    static void pan(MainMapActivity main, double lat, double lng) {
        main.getMapView().getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(16).build()));
    }

    @Test
    public void startLocatesUserAndPutsNearbyCarsOnTheMap() {
        grantLocationWithFix(34.746, 113.658);
        // Only create() runs here, so the label watcher is attached before start, resume and the
        // rest of the lifecycle.
        ActivityController<MainMapActivity> c = Robolectric.buildActivity(MainMapActivity.class).create();
        MainMapActivity main = c.get();
        List<String> labels = watch(main.getTvCurrentLocation());
        c.start().postCreate(null).resume().visible();
        waitForCall("cli/findNL");
        waitFor("markers", () -> !main.getMapView().getMap().getOverlays().isEmpty());

        assertEquals("在郑州火车站附近", labels.get(0));
        assertEquals("郑州", main.getmStartArea());
        assertEquals(34.746, main.getMapView().getMap().getMapStatus().target.latitude, 1e-9);
        // The fix's latitude is sent to cli/findNL as the parameter x, in its string form.
        assertEquals("34.746", server.lastParams("cli/findNL").get("x"));
        // The server's drivers within 5 km of the fix, nearest first; the frozen and far ones not.
        assertEquals("[34.766,113.65, 34.7502,113.6301, 34.738,113.615]",
                markers(main.getMapView().getMap()));
        // The count text agrees with the three markers above.
        assertEquals("附近有3辆车", main.get_LbNearbyCarNumbers().getText().toString());
    }

    @Test
    public void movingTheMapMakesTheCentreTheStartAndReloadsCarsWithTheToken() {
        grantLocationWithFix(34.746, 113.658);
        MainMapActivity main = startMain();
        waitForCall("cli/findNL");
        // After login the reload on pan goes to cli/find and carries the token.
        logInFromAvatar(main);

        pan(main, 34.7972, 114.3416); // 开封
        waitForCall("cli/find");
        Map<String, String> find = server.lastParams("cli/find");
        assertEquals("34.7972", find.get("x"));
        assertEquals("114.3416", find.get("y"));
        assertTrue(find.get("token").length() > 0);
        // The start location becomes the map centre set by the pan.
        assertEquals(114.3416, main.getmStartLocation().longitude, 1e-9);
        assertEquals("鼓楼广场", main.getTvCurrentLocation().getText().toString());
        assertEquals("开封", main.getmStartArea());
        assertEquals("[34.8001,114.312]", markers(main.getMapView().getMap()));
    }

    @Test
    public void goToMyPositionWithoutFixSaysSoAndLocatesAgainThenCentresOnTheUser() {
        // A NaN latitude grants the permissions but skips the simulated fix, so the screen starts
        // with no location.
        grantLocationWithFix(Double.NaN, Double.NaN);
        MainMapActivity main = startMain();
        settle();
        assertEquals(null, main.getmStartLocation()); // no fix yet

        grantLocationWithFix(34.746, 113.658);
        List<String> labels = watch(main.getTvCurrentLocation());
        // With no fix yet, the button shows the failure toast at once and locates again; the fix
        // supplied just before is then picked up.
        click(main, R.id.ivGotoMyPosition);
        assertEquals("定位失败,请稍候重试", toast());
        waitForCall("cli/findNL");
        assertEquals("郑州", main.getmStartArea());
        assertTrue(labels.toString(), labels.contains("在郑州火车站附近"));

        pan(main, 34.6197, 112.4540); // 洛阳
        waitFor("洛阳", () -> "洛阳".equals(main.getmStartArea()));
        // Clearing drops earlier texts, so the check below proves the label was set again after
        // the second tap.
        labels.clear();
        click(main, R.id.ivGotoMyPosition);
        settle();
        LatLng centre = main.getMapView().getMap().getMapStatus().target;
        // Comparing as lists checks both coordinates exactly, with no tolerance.
        assertEquals(Arrays.asList(34.746, 113.658), Arrays.asList(centre.latitude, centre.longitude));
        assertEquals(113.658, main.getmStartLocation().longitude, 1e-9);
        assertEquals(34.746, main.getMapView().getMap().getMyLocationData().latitude, 1e-9);
        assertTrue(labels.toString(), labels.contains("在郑州火车站附近"));
        assertEquals("郑州", main.getmStartArea());
    }
}
