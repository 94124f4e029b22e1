/*
 * Sends push-service broadcasts into the app and checks how the main screen, notifications, login
 * state and message list react. A driver answer comes from placing an order, reading its booking
 * id from the main screen's private makeBeanInfo field and asking the test server for a
 * nearest-driver reply, which is then pushed as a message. Every MediaPlayer created is recorded
 * so the alert sound can be checked. The activity controller is kept so tests can pause and resume
 * the main screen around a push, and the popup delay and wait timeout are driven by idling the
 * main looper.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.memberCenter.MessageListActivity;
import org.pelvavo.client.activity.memberCenter.TravelListActivity;
import org.pelvavo.client.bean.MakeOrderBean;
import org.pelvavo.client.event.GotoPoiSelectedEvent;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.util.UserLoginPreference;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Pushes arrive as the push service's broadcasts and reach the main screen and the messages. */
public class PushTest extends AppTestBase {
    /**
     * Passed to sendBroadcast, so only receivers holding this permission get the push.
     */
    private static final String PERMISSION = "org.pelvavo.client.permission.JPUSH_MESSAGE";
    private ActivityController<MainMapActivity> controller;
    private MainMapActivity main;
    /**
     * Filled by the create listener with every player made during the test, in creation order.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSound() {
        // The alert resource has to be known to the media player shadow, here with a 1000 ms
        // length and no preparation delay, before it can be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://org.pelvavo.client/"
                + R.raw.alert), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void restoreWait() {
        // Puts the static back to 360 after every test, since some tests lower it.
        MyApp.WaitingSeconds = 360;
    }

    private void push(String action, String extra, String text) {
        // The broadcast is limited to the app's own package and carries the package name as its
        // category.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra(extra, text);
        app.sendBroadcast(intent, PERMISSION);
        // Idling the main looper delivers the broadcast before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void loggedInMain() {
        grantLocationWithFix(34.7466, 113.6254);
        // The controller is kept so a test can pause and resume the screen.
        controller = Robolectric.buildActivity(MainMapActivity.class).setup();
        main = controller.get();
        logInFromAvatar(main);
    }

    /** Logs in, picks 郑州东站 and calls a car; returns the driver's answer for that order. */
    private String orderWaitingAndAnswer() throws Exception {
        loggedInMain();
        PoiInfo poi = new PoiInfo();
        poi.name = "郑州东站";
        poi.city = "郑州市";
        // The place is built by hand rather than searched, so no search answer is needed.
        poi.location = new LatLng(34.7580, 113.7780);
        GotoPoiSelectedEvent event = new GotoPoiSelectedEvent(poi);
        event.setArea("郑州市");
        EventBus.getDefault().post(event);
        click(main, R.id.btn_call_car);
        waitForCall("cli/bk");
        // Two seconds of looper time let the screen settle into the waiting state.
        idle(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_waiting_car).getVisibility());
        // The booking id is held only in the screen's private makeBeanInfo field, read here by
        // reflection.
        java.lang.reflect.Field f = MainMapActivity.class.getDeclaredField("makeBeanInfo");
        f.setAccessible(true);
        return server.answerNearestDriver(((MakeOrderBean) f.get(main)).getBkId());
    }

    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void driverAnswerInFrontPlaysSoundAndShowsDriverOnce() throws Exception {
        String answer = orderWaitingAndAnswer();
        // The device's push registration id has been sent to the server as usr/setEqNo.
        assertEquals(JPushInterface.getRegistrationID(app), server.lastParams("usr/setEqNo").get("no"));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, answer);
        // The answer plays the alert at once, through exactly one player.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // The driver popup appears only after a further delay.
        idle(2);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("王建国", ((TextView) content.findViewById(R.id.lb_driver_name)).getText().toString());
        assertEquals("豫A·3K281", ((TextView) content.findViewById(R.id.lb_car_info)).getText().toString());
        // The driver's distance is shown in metres.
        assertEquals("588米", ((TextView) content.findViewById(R.id.lb_distance)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.v_waiting_car).getVisibility());

        content.findViewById(R.id.lb_cancel).performClick();
        assertFalse(popup.isShowing());
        // Closing the popup opens the trip list.
        assertEquals(TravelListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming, with time passing, must not bring the popup back: it shows once
        // per answer.
        controller.pause().resume();
        idle(3);
        assertFalse(popup.isShowing());
    }

    @Test
    public void driverAnswerInBackgroundNotifiesThenShowsOnResumeWithoutTimeout() throws Exception {
        // A six-second wait, which the ten idle seconds below run past.
        MyApp.WaitingSeconds = 6;
        String answer = orderWaitingAndAnswer();
        controller.pause();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, answer);
        idle(10);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The answer received while paused becomes notification 1 titled 收到应答, with no sound and
        // no popup.
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull(n);
        assertEquals("收到应答", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(players.isEmpty());
        assertTrue(popup() == null || !popup().isShowing());
        settle();
        // A stored answer stops the wait, so no timeout cancel is sent.
        assertNull("a stored reply must not time out into a cancel", server.lastParams("cli/rmBk"));

        controller.resume();
        idle(2);
        // The popup for the stored answer shows two seconds after resuming.
        assertTrue(popup().isShowing());
    }

    @Test
    public void reloginPushShowsMessageAndClearsLogin() {
        loggedInMain();
        android.content.SharedPreferences prefs =
                app.getSharedPreferences(UserLoginPreference.class.getName(), Context.MODE_PRIVATE);
        // Logging in from the avatar leaves autologin switched on.
        assertTrue(prefs.getBoolean("autologin", false));
        // op "other" reports a login on another phone, and its msg is shown as it stands.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"success\":true,\"op\":\"other\",\"time\":\"\",\"msg\":\"您的此手机之前已经在其它手机登录，请重新输入用户名和密码。\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的此手机之前已经在其它手机登录，请重新输入用户名和密码。",
                ((TextView) dialog.findViewById(R.id.qt_msg)).getText().toString());
        // The push logs the user out and turns off autologin straight away, before the dialog is
        // dismissed.
        assertNull(UserAction.currUserInfo);
        assertFalse(prefs.getBoolean("autologin", true));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String row(ListView list, int i, int id) {
        ListAdapter a = list.getAdapter();
        View v = a.getView(i, null, list).findViewById(id);
        // A text view yields its text; any other view yields its visibility as a number in text
        // form.
        return v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(v.getVisibility());
    }

    @Test
    public void messagesNewestFirstMarkReadAndReloadOnPush() throws Exception {
        loggedInMain();
        // A notification push carries its text in EXTRA_ALERT and is stored as a message.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_ALERT, "第一条");
        // Keeps the stored times of successive messages apart, so their newest-first order is
        // decided.
        Thread.sleep(20);
        click(main, R.id.iv_me);
        ListView drawer = main.findViewById(R.id.navDrawer);
        // Drawer row 2 opens the message list.
        drawer.performItemClick(null, 2, 0);
        MessageListActivity messages = startNext(main, MessageListActivity.class);
        ListView list = messages.findViewById(R.id.list_message);
        assertEquals(1, list.getAdapter().getCount());

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_ALERT, "第二条");
        // A push while the list is open reloads it, newest first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("第二条", row(list, 0, R.id.lbMessage));
        assertEquals("第一条", row(list, 1, R.id.lbMessage));

        // Opening row 1, the older message, and confirming its dialog marks it read.
        list.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Thread.sleep(20);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_ALERT, "第三条");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("第三条", row(list, 0, R.id.lbMessage));
        assertEquals(String.valueOf(View.VISIBLE), row(list, 0, R.id.iv_new));
        assertEquals(String.valueOf(View.VISIBLE), row(list, 1, R.id.iv_new));
        // Only the read message loses its new marker.
        assertEquals(String.valueOf(View.INVISIBLE), row(list, 2, R.id.iv_new));
    }
}
