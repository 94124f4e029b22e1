/*
 * Robolectric tests of My trips and a trip's detail, run against AppTestBase's test server.
 * answeredOrderThenTrips logs in, books an order with post(), has the server answer it and starts
 * the trips list from the drawer's Intent. The row, text, colour and openRow helpers then read
 * rows and open details, and okAlert confirms dialogs. The tests check status labels and colours,
 * cancelling and ending orders through lb_right, the request parameters the server received, and
 * phone calls. They also check that the list shows the new status after a resume or a refresh.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.junit.Test;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.memberCenter.TravelListActivity;
import org.pelvavo.client.activity.memberCenter.TravelOrderDetailActivity;
import org.pelvavo.client.bean.MakeOrderBean;
import org.pelvavo.client.event.CanMakeOrderEvent;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My trips (TravelListActivity) and a trip's detail (TravelOrderDetailActivity). */
public class TripsTest extends AppTestBase {
    /**
     * These are the ARGB fills of a row's status label, as colour() reads them: yellow for a
     * waiting order, green for one under way and red for a cancelled one.
     */
    static final int YELLOW = 0xFF8A6500, GREEN = 0xFF2E7D32, RED = 0xFFC62828;

    /** Counts the CanMakeOrderEvents posted. */
    public static class Seen {
        public int events;

        /**
         * EventBus 2 from greenrobot finds handlers by the onEvent method name, so this method
         * must keep that name to be called.
         */
        public void onEvent(CanMakeOrderEvent e) {
            events++;
        }
    }

    private final Seen seen = new Seen();
    private MainMapActivity main;
    /**
     * This is the id that cli/bk.shtml returned. The first test compares it with the bkId that the
     * app sends to cli/stopBk.
     */
    private String bkId;

    /** Logs in from the main screen, books an order beside driver 王建国 through the app's
     *  HttpService and lets that driver answer; then opens My trips from the drawer. */
    private ActivityController<TravelListActivity> answeredOrderThenTrips() {
        main = startMain();
        logInFromAvatar(main);
        // Seen is registered only after login, so any event posted while logging in is not
        // counted. The first test expects zero events until the cancel.
        EventBus.getDefault().register(seen);
        // The booking goes through the app's own HttpService with the logged-in token, like a
        // request the app sends itself.
        bkId = post("cli/bk.shtml", "fromAddr", "郑州金水路", "fromX", "34.7502", "fromY", "113.6301",
                "toAddr", "郑州东站", "toX", "34.7577", "toY", "113.7719").getBkId();
        server.answerNearestDriver(bkId);
        ((ListView) main.findViewById(R.id.navDrawer)).performItemClick(null, 1, 0);
        ActivityController<TravelListActivity> trips = Robolectric.buildActivity(TravelListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The list needs three rows: the new booking first, then two earlier orders, one cancelled
        // and one completed.
        waitFor("trips", () -> ((ListView) trips.get().findViewById(R.id.listview)).getCount() == 3);
        return trips;
    }

    private MakeOrderBean post(String action, String... kv) {
        RequestParams p = new RequestParams();
        // The token comes first, then the pairs in order. kv must have an even length, or kv[i +
        // 1] throws ArrayIndexOutOfBoundsException.
        p.add("token", UserAction.currUserInfo.getToken());
        for (int i = 0; i < kv.length; i += 2) {
            p.add(kv[i], kv[i + 1]);
        }
        // A one-element array lets the anonymous callback hand back its result. waitFor polls
        // until onSucceed fills it, which makes the asynchronous call blocking.
        MakeOrderBean[] got = new MakeOrderBean[1];
        HttpService.sendPost(main, action, p, MakeOrderBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object o) {
                got[0] = (MakeOrderBean) o;
            }
        });
        waitFor(action, () -> got[0] != null);
        return got[0];
    }

    private static View row(Activity trips, int i) {
        ListView list = trips.findViewById(R.id.listview);
        // The row is built fresh from the adapter with no convertView, so it does not depend on
        // which children the ListView has laid out.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString().trim();
    }

    private static int colour(View row) {
        // The label's background must be a GradientDrawable. The default colour of its
        // ColorStateList is what gets compared with YELLOW, GREEN and RED.
        return ((GradientDrawable) row.findViewById(R.id.lbStatus).getBackground()).getColor().getDefaultColor();
    }

    private TravelOrderDetailActivity openRow(Activity trips, int i) {
        ((ListView) trips.findViewById(R.id.listview)).performItemClick(row(trips, i), i, 0);
        return startNext(trips, TravelOrderDetailActivity.class);
    }

    /** Waits for a QTAlertView, clicks its OK and returns its message. */
    private static String okAlert() {
        // The dialog must be showing and contain qt_msg before it is read, so the test does not
        // pick up a dialog that is not a QTAlertView, or one still being built.
        waitFor("alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.qt_msg) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.qt_msg)).getText().toString();
        d.findViewById(R.id.btn_ok).performClick();
        return msg;
    }

    @Test
    public void tripsListTimesAndColoursOpenTheDetailWhoseCancelReopensOrdering() {
        ActivityController<TravelListActivity> ctl = answeredOrderThenTrips();
        TravelListActivity trips = ctl.get();
        View open = row(trips, 0), cancelled = row(trips, 1), done = row(trips, 2);
        assertEquals("等待上车", text(open, R.id.lbStatus));
        assertEquals(YELLOW, colour(open));
        assertEquals("已取消", text(cancelled, R.id.lbStatus));
        assertEquals(RED, colour(cancelled));
        assertEquals("已完成", text(done, R.id.lbStatus));
        assertEquals("2024-03-12 08:30:00", text(done, R.id.lb_time));
        // No CanMakeOrderEvent is posted while the order only waits for pickup.
        assertEquals(0, seen.events);

        // Old started intents are cleared so that the null check below sees only what the
        // cancelled row's click started.
        shadowOf(trips).clearNextStartedActivities();
        ((ListView) trips.findViewById(R.id.listview)).performItemClick(cancelled, 1, 0);
        // Clicking a cancelled order only shows a toast and opens no detail.
        assertEquals("订单已关闭", toast());
        assertNull(shadowOf(trips).getNextStartedActivity());

        // The list is paused while the detail is open. ctl.resume() later brings it back, and only
        // after that does the test expect the event and row 0 as cancelled.
        ctl.pause();
        TravelOrderDetailActivity detail = openRow(trips, 0);
        // The detail's title repeats the row's time.
        assertEquals(text(open, R.id.lb_time), text(detail, R.id.lb_nav_title));
        assertEquals("等待上车", text(detail, R.id.lb_order_status));
        assertEquals("王建国", text(detail, R.id.lb_driver_name));
        // The plate and the order count show up later than the driver's name, so they are polled
        // rather than asserted at once.
        waitFor("driver info", () -> "豫A·3K281".equals(text(detail, R.id.lb_car_info)));
        waitFor("driver count", () -> "接单129次".equals(text(detail, R.id.lb_order_times)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_certified).getVisibility());

        // On a waiting order, lb_right cancels after the alert is confirmed. The detail then
        // finishes once cli/stopBk has been sent.
        click(detail, R.id.lb_right);
        okAlert();
        waitFor("stopBk", detail::isFinishing);
        Map<String, String> stop = server.lastParams("cli/stopBk");
        assertEquals(bkId, stop.get("bkId"));
        // This is the id of the driver that answerNearestDriver gave the order to.
        assertEquals("52963220554837501", stop.get("driId"));
        assertEquals(UserAction.currUserInfo.getToken(), stop.get("token"));
        assertEquals("结束订单成功", toast());

        ctl.resume();
        waitFor("CanMakeOrderEvent", () -> seen.events > 0);
        assertEquals("已取消", text(row(trips, 0), R.id.lbStatus));
    }

    @Test
    public void tripUnderWayIsEndedByStatusAndAStaleCancelShowsTheCurrentStatus() {
        TravelListActivity trips = answeredOrderThenTrips().get();
        TravelOrderDetailActivity waiting = openRow(trips, 0);
        // The driver picks the passenger up: the order goes to status 2 behind the open detail.
        post("cli/updateBkStatus.shtml", "bkId", bkId, "status", "2");

        // CALL_PHONE is granted so that confirming the alert starts ACTION_CALL directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(waiting, R.id.iv_call);
        assertEquals("呼叫司机手机号?", okAlert());
        Intent call = shadowOf(waiting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        click(waiting, R.id.lb_right);
        okAlert();
        // The first alert confirms the cancel. The order is already under way, so a second alert
        // reports its current status and the detail stays open.
        assertEquals("取消失败,当前订单状态:行程中", okAlert());
        assertFalse(waiting.isFinishing());

        SwipeRefreshLayout swipe = trips.findViewById(R.id.swipeView);
        // Refreshing is set by hand as a swipe would set it, so the wait below ends when
        // onRefresh's reload clears it.
        swipe.setRefreshing(true);
        trips.onRefresh();
        waitFor("refresh", () -> !swipe.isRefreshing());
        assertEquals("行程中", text(row(trips, 0), R.id.lbStatus));
        assertEquals(GREEN, colour(row(trips, 0)));

        TravelOrderDetailActivity underWay = openRow(trips, 0);
        // On an order under way, the same button ends the trip. The app sends cli/updateBkStatus
        // with status 3 instead of cli/stopBk.
        click(underWay, R.id.lb_right);
        okAlert();
        waitFor("updateBkStatus", underWay::isFinishing);
        assertEquals("3", server.lastParams("cli/updateBkStatus").get("status"));
        assertEquals("结束订单成功", toast());

        // Row 2 is the completed order: it has no lb_right button, and calling its driver is
        // refused.
        TravelOrderDetailActivity done = openRow(trips, 2);
        assertEquals(View.INVISIBLE, done.findViewById(R.id.lb_right).getVisibility());
        click(done, R.id.iv_call);
        assertEquals("订单已完成, 现在不可以打电话", okAlert());
    }
}
