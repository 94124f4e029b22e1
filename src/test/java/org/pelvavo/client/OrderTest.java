/*
 * Drives the main map screen through ordering a car under Robolectric, and checks the form that
 * reaches the test server's cli/bk and cli/rmBk calls and what the screen shows afterwards. Every
 * test starts from loggedInMain, which fixes the device location before the screen starts. Each
 * then posts a destination on the event bus the way the destination screen does, calls a car and
 * waits for the success toast. The wait counter and the wait timeout are driven by advancing the
 * main looper's clock, not by real time.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bigkoo.pickerview.lib.WheelView;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import org.junit.Test;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.event.GotoPoiSelectedEvent;
import org.pelvavo.client.manager.UserAction;
import org.robolectric.shadows.ShadowDialog;

public class OrderTest extends AppTestBase {

    /** The main screen in 郑州, logged in from the avatar icon. */
    private MainMapActivity loggedInMain() {
        // The fix set here comes back unchanged as fromX and fromY in the order form, so changing
        // it breaks those assertions.
        grantLocationWithFix(34.7466, 113.6254);
        MainMapActivity main = startMain();
        logInFromAvatar(main);
        return main;
    }

    /** Chooses 清明上河园 in 开封 as the destination, as the destination screen posts it. */
    private static void chooseDestination() {
        // Takes the first search hit, so an empty result fails here with an index error rather
        // than later.
        PoiInfo poi = Places.city("开封").find("清明上河园").get(0);
        GotoPoiSelectedEvent event = new GotoPoiSelectedEvent(poi);
        // The area is given with its 市 suffix, yet the order form is expected to carry toArea 开封
        // and to prefix the destination address with it.
        event.setArea("开封市");
        // Posts to the default bus, so the main screen must already be started and listening; that
        // is why chooseDestination always runs after loggedInMain.
        EventBus.getDefault().post(event);
    }

    private void callCar(MainMapActivity main) {
        click(main, R.id.btn_call_car);
        // The success toast is the sign that the order answer arrived, so tests read the cli/bk
        // params only after this returns.
        waitFor("order answer", () -> "下单成功!".equals(toast()));
    }

    private static String text(MainMapActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void idleSeconds(long seconds) {
        // Runs every main-looper task falling due within the given time, which is what ticks the
        // wait counter and fires the wait timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void departurePanelSetsTomorrowsTimeAndPassengers() {
        MainMapActivity main = loggedInMain();
        chooseDestination();
        // Below, day item 1, hour item 14 and minute item 3 are expected to mean tomorrow at
        // 14:30.
        click(main, R.id.vPlus);
        ((WheelView) main.findViewById(R.id.pv_show_day)).setCurrentItem(1);
        ((WheelView) main.findViewById(R.id.pv_show_hour)).setCurrentItem(14);
        ((WheelView) main.findViewById(R.id.pv_show_minute)).setCurrentItem(3);
        click(main, R.id.lb_man_3);
        // The chosen passenger count gets the red outline, and the default count of one loses its
        // background.
        assertEquals(R.drawable.red_round_line_style,
                shadowOf(main.findViewById(R.id.lb_man_3).getBackground()).getCreatedFromResId());
        assertNull(main.findViewById(R.id.lb_man_1).getBackground());
        click(main, R.id.lb_confirm);
        // Confirming removes the panel, so its wheels are no longer found.
        assertNull(main.findViewById(R.id.pv_show_day));

        callCar(main);
        Map<String, String> p = server.lastParams("cli/bk");
        assertEquals("3", p.get("passenger"));
        long tomorrow1430 = LocalDate.now().plusDays(1).atTime(14, 30)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // afterTime is whole minutes from now to the chosen time; at 10:00 today that is 24*60+270
        // = 1710, and the one-minute tolerance covers truncation and the clock moving between the
        // order and this line.
        long minutes = (tomorrow1430 - System.currentTimeMillis()) / 60000;
        assertTrue(p.get("afterTime") + " for " + minutes,
                Math.abs(Long.parseLong(p.get("afterTime")) - minutes) <= 1);
    }

    @Test
    public void callCarSendsEveryOrderParameterAndCountsTheWait() {
        MainMapActivity main = loggedInMain();
        chooseDestination();
        assertEquals("清明上河园", text(main, R.id.tvTargetLocation));
        callCar(main);

        Map<String, String> p = server.lastParams("cli/bk");
        assertEquals("郑州", p.get("fromArea"));
        assertEquals("开封", p.get("toArea"));
        // The start label already begins with its area, the destination's does not.
        assertEquals("郑州火车站", text(main, R.id.tvCurrentLocation));
        assertEquals("郑州火车站", p.get("fromAddr"));
        assertEquals("开封清明上河园", p.get("toAddr"));
        assertEquals("34.7466", p.get("fromX"));
        assertEquals("113.6254", p.get("fromY"));
        assertEquals("34.8102", p.get("toX"));
        assertEquals("114.3406", p.get("toY"));
        // Without the departure panel the order goes out with afterTime 1 and one passenger.
        assertEquals("1", p.get("afterTime"));
        assertEquals("5000", p.get("radio"));
        assertEquals(MOBILE, p.get("mobile"));
        assertEquals(UserAction.currUserInfo.getToken(), p.get("token"));
        assertEquals("1", p.get("passenger"));

        assertEquals(View.VISIBLE, main.findViewById(R.id.v_waiting_car).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_bottom).getVisibility());
        // The counter counts up in mm:ss: one idled second gives 00:01, two more give 00:03.
        idleSeconds(1);
        assertEquals("00:01", text(main, R.id.lb_wait_time_count_down));
        idleSeconds(2);
        assertEquals("00:03", text(main, R.id.lb_wait_time_count_down));
    }

    @Test
    public void callCarRefusesWithoutDestinationAndWithAnOpenOrder() {
        MainMapActivity main = loggedInMain();
        click(main, R.id.btn_call_car);
        assertEquals("请先选择目的地", toast());
        // The missing destination is caught before any cli/getRecBk request is made.
        assertNull(server.lastParams("cli/getRecBk"));

        chooseDestination();
        callCar(main);
        click(main, R.id.btn_call_car);
        // A second attempt while the first order is still open is refused.
        waitFor("refusal", () -> "您目前不可以继续下单".equals(toast()));
    }

    @Test
    public void cancelWhileWaitingSendsTheChosenReason() {
        MainMapActivity main = loggedInMain();
        chooseDestination();
        callCar(main);

        click(main, R.id.v_cancel_wait_mask);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消本次下单?", ((TextView) confirm.findViewById(R.id.qt_msg)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // Lets the confirm dialog's click finish, so the reasons wheel is on screen before it is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        ((WheelView) main.findViewById(R.id.pv_cancel_order)).setCurrentItem(1);
        // Reason item 1, set just above, is the one sent as remark 下错订单.
        click(main, R.id.lb_cancel_confirm);
        waitFor("cancel answer", () -> "取消订单成功".equals(toast()));

        Map<String, String> p = server.lastParams("cli/rmBk");
        assertEquals("下错订单", p.get("remark"));
        assertEquals(UserAction.currUserInfo.getToken(), p.get("token"));
        // After the cancel answer the reasons wheel is gone and the screen is back to its ordering
        // state.
        assertNull(main.findViewById(R.id.pv_cancel_order));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.v_waiting_car).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_bottom).getVisibility());
        // The order is cancelled: a new one may be placed.
        callCar(main);
    }

    @Test
    public void waitRunningOutCancelsWithTimeoutRemarkAndTellsTheUserEvenAfterAskingToCancel() {
        // WaitingSeconds is a static shared by every test in the process, so it is saved here and
        // restored in finally even if an assertion fails.
        int waitingSeconds = MyApp.WaitingSeconds;
        MyApp.WaitingSeconds = 3;
        try {
            MainMapActivity main = loggedInMain();
            chooseDestination();
            callCar(main);
            // Asking to cancel, then closing the reasons, leaves the wait running.
            click(main, R.id.v_cancel_wait_mask);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            click(main, R.id.lb_cancel);
            assertNull(main.findViewById(R.id.pv_cancel_order));
            // Four seconds is past the three-second limit, so the timeout fires even though a
            // cancel was started and then abandoned.
            idleSeconds(4);
            waitFor("timeout alert", () -> "暂时无司机应答,请重新下单".equals(
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.qt_msg)).getText().toString()));
            // The timeout sends its own cancel with remark 等待超时.
            assertEquals("等待超时", server.lastParams("cli/rmBk").get("remark"));
            assertEquals(View.INVISIBLE, main.findViewById(R.id.v_waiting_car).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.view_bottom).getVisibility());
        } finally {
            MyApp.WaitingSeconds = waitingSeconds;
        }
    }
}
