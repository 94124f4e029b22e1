/*
 * Tests the member-center screens reached from the main screen's drawer after a login. These
 * include the wallet's coupon count and its points and exchange pages, and the coupon list with a
 * detail whose QR code is decoded back to text. They also cover the help menu's two levels loaded
 * from sys/getNewHelp, a token the server no longer accepts, and crash logging to external
 * storage. Seen counts LogoutEvents once registered on the default bus. fromDrawer clicks a drawer
 * row and builds the activity that row starts.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.lanronix.gguilib.GGCellView;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.memberCenter.CouponDetailActivity;
import org.pelvavo.client.activity.memberCenter.CouponListActivity;
import org.pelvavo.client.activity.memberCenter.ExchangeListActivity;
import org.pelvavo.client.activity.memberCenter.HelpActivity;
import org.pelvavo.client.activity.memberCenter.HelpMenuActivity;
import org.pelvavo.client.activity.memberCenter.MoneyBagActivity;
import org.pelvavo.client.activity.memberCenter.PointsActivity;
import org.pelvavo.client.event.LogoutEvent;
import org.pelvavo.client.manager.UserAction;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Wallet, points, coupons, help, and what a refused token or a crash leaves behind. */
public class MemberCenterTest extends AppTestBase {

    /** Counts the LogoutEvents posted. */
    public static class Seen {
        public int events;

        /**
         * EventBus finds subscriber methods on register by the public onEvent name and the event's
         * parameter type.
         */
        public void onEvent(LogoutEvent e) {
            events++;
        }
    }

    private MainMapActivity loggedInMain() {
        MainMapActivity main = startMain();
        logInFromAvatar(main);
        // Waiting for the id upload lets the login's follow-up call finish before the test moves
        // on.
        waitForCall("usr/setEqNo");
        return main;
    }

    private <T extends Activity> T fromDrawer(MainMapActivity main, int row, Class<T> type) {
        ((ListView) main.findViewById(R.id.navDrawer)).performItemClick(null, row, 0);
        return startNext(main, type);
    }

    private static String text(Activity a, int id) {
        // Searches the activity's whole window for the view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void walletCountsCouponsAndPointsCellOpensPointsAndExchanges() {
        MoneyBagActivity wallet = fromDrawer(loggedInMain(), 3, MoneyBagActivity.class);
        TextView count = ((GGCellView) wallet.findViewById(R.id.cell2)).getLbValue();
        // The coupon count loads asynchronously; "2张" agrees with the two coupons the list test
        // finds.
        waitFor("coupon count", () -> "2张".equals(count.getText().toString()));
        // A cell made in code gets its views, so it can be laid out.
        GGCellView made = new GGCellView(wallet);
        made.layout(0, 0, 480, 80);
        assertEquals(View.VISIBLE, made.getLineBottom().getVisibility());

        click(wallet, R.id.cell1);
        PointsActivity points = startNext(wallet, PointsActivity.class);
        ListView records = points.findViewById(R.id.listView);
        // The records list starts empty. Tapping the store icon fills it with the single item "12"
        // at once, since no wait follows the click.
        assertEquals(0, records.getCount());
        click(points, R.id.iv_store);
        assertEquals("12", records.getAdapter().getItem(0));
        click(points, R.id.iv_record);
        ExchangeListActivity exchanges = startNext(points, ExchangeListActivity.class);
        ListView rows = exchanges.findViewById(R.id.listView);
        assertEquals(0, rows.getCount());
        // The exchange list likewise fills only when its title is tapped.
        click(exchanges, R.id.lb_nav_title);
        assertEquals("hello", rows.getAdapter().getItem(0));
    }

    @Test
    public void couponListOpensADetailWhoseQrCodeHoldsCodeAndToken() throws Exception {
        MoneyBagActivity wallet = fromDrawer(loggedInMain(), 3, MoneyBagActivity.class);
        click(wallet, R.id.cell2);
        CouponListActivity coupons = startNext(wallet, CouponListActivity.class);
        ListView list = coupons.findViewById(R.id.listView);
        waitFor("coupons", () -> list.getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("注册新用户优惠券", text(first, R.id.lb_big_title));
        // The limits show the raw millisecond values, and a coupon without an end shows 永久有效 in
        // place of a second number.
        assertEquals("有效期: 1704038400000至1798732800000", text(first, R.id.lb_time_limit));
        assertEquals("有效期: 1706716800000至永久有效", text(list.getAdapter().getView(1, null, list), R.id.lb_time_limit));

        // Clicking position 0 with its row view opens the first coupon's detail.
        list.performItemClick(first, 0, 0);
        CouponDetailActivity detail = startNext(coupons, CouponDetailActivity.class);
        assertEquals("BE8D", text(detail, R.id.lb_code));
        assertEquals("10元", text(detail, R.id.lb_money));
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The pixels are copied into a packed int array, the form RGBLuminanceSource takes.
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader the image holds only an unrotated code. The decoded
        // payload must be the coupon code, a dot, then the user's token.
        assertEquals("BE8D." + UserAction.currUserInfo.getToken(), new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                java.util.Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
    }

    @Test
    public void helpMenuExpandsGroupsOpensConfiguredPagesAndSaysWhenNoneIs() {
        HelpMenuActivity menu = Robolectric.buildActivity(HelpMenuActivity.class).setup().get();
        ExpandableListView list = menu.findViewById(R.id.helpMenu);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The groups load from the server, hence the wait for three.
        waitFor("groups", () -> adapter.getGroupCount() == 3);
        assertEquals("叫车问题", text(adapter.getGroupView(0, false, null, list), R.id.lb_title_sub));

        // Flat position 0 is group 0's header; clicking it expands the group and fetches its
        // children at level 1.
        list.performItemClick(null, 0, 0);
        waitFor("items", () -> adapter.getChildrenCount(0) == 3);
        assertEquals("1", server.lastParams("sys/getNewHelp").get("level"));
        assertEquals("如何叫车？", text(adapter.getChildView(0, 0, false, null, list), R.id.lb_title_sub));

        // With group 0 expanded, its three children take flat positions 1 to 3. Position 1 is its
        // first child, whose page is fetched at level 2.
        list.performItemClick(null, 1, 0);
        waitFor("HelpActivity", () -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals("2", server.lastParams("sys/getNewHelp").get("level"));
        HelpActivity page = startNext(menu, HelpActivity.class);
        assertEquals("如何叫车？", text(page, R.id.lb_nav_title));
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview));
        waitFor("page", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith("<h3>如何叫车</h3>"));

        // Group 1's header follows group 0's three children, at flat position 4.
        list.performItemClick(null, 4, 0);
        waitFor("items of group 2", () -> adapter.getChildrenCount(1) == 2);
        // Group 1's two children then sit at positions 5 and 6, so 6 is its second child, id 202,
        // which shows the not-configured toast.
        list.performItemClick(null, 6, 0);
        waitFor("toast", () -> "尚未配置,请联系管理员".equals(toast()));
        assertEquals("202", server.lastParams("sys/getNewHelp").get("id"));
        // No help page is opened for an item without one.
        assertNull(shadowOf(menu).peekNextStartedActivity());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOut() {
        MainMapActivity main = loggedInMain();
        // After the reset the server no longer accepts the issued token, so the wallet's next
        // request is refused.
        server.reset(); // the server forgets every token
        Seen seen = new Seen();
        // Registered after login, so only the logout caused by the refusal is counted.
        EventBus.getDefault().register(seen);
        fromDrawer(main, 3, MoneyBagActivity.class);
        waitFor("refusal", () -> "登录已失效,请重新登录".equals(toast()));
        assertNull(UserAction.currUserInfo);
        // Exactly one LogoutEvent is posted for the refusal.
        assertEquals(1, seen.events);
    }

    @Test
    public void aCrashIsWrittenToTheLogFile() throws Exception {
        // Mounting external storage gives the crash log a place to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread(() -> {
            // The exception escapes run(), so it reaches the thread's uncaught-exception handling.
            throw new IllegalStateException("boom");
        }, "worker");
        worker.start();
        // join returns only after the thread has ended, and uncaught-exception handling runs
        // before that, so the log is written by now.
        worker.join();
        // The first file in the log directory is read as UTF-8; the entry names the thread in
        // brackets before the exception's class and message.
        File[] logs = new File(Environment.getExternalStorageDirectory(), "PelvaVoC/log").listFiles();
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log, log.contains("程序崩溃[worker]:java.lang.IllegalStateException: boom"));
    }
}
