/*
 * Tests the member drawer on the main screen and the screens it leads to: profile, real-name
 * check, level description and complaint. openDrawer logs in from the avatar icon, taps the icon
 * again and steps the drawer's slide-in until it is open. Rows are then clicked through their
 * laid-out child views, and the next started activity is read from the shadow of the screen that
 * started it. Results from other screens, such as a picked avatar image, are fed back through the
 * shadow's receiveResult.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.lanronix.gguilib.GGCellView;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.memberCenter.AddressListActivity;
import org.pelvavo.client.activity.memberCenter.HelpMenuActivity;
import org.pelvavo.client.activity.memberCenter.LevelCommentActivity;
import org.pelvavo.client.activity.memberCenter.MessageListActivity;
import org.pelvavo.client.activity.memberCenter.MoneyBagActivity;
import org.pelvavo.client.activity.memberCenter.ProfileActivity;
import org.pelvavo.client.activity.memberCenter.QuestionActivity;
import org.pelvavo.client.activity.memberCenter.RealNameVerifyActivity;
import org.pelvavo.client.activity.memberCenter.TravelListActivity;
import org.pelvavo.client.widget.AvatarSetView;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTestBase {

    /** Main screen, avatar icon, login, avatar icon again: the open drawer. */
    private ListView openDrawer(MainMapActivity main) {
        logInFromAvatar(main);
        click(main, R.id.iv_me);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // At most 20 steps of 50 ms of looper time, one second in all, before the open check below
        // fails.
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll(); // Robolectric draws nothing, so the slide-in is stepped here
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        return main.findViewById(R.id.navDrawer);
    }

    private static void clickRow(ListView list, int position) {
        // The child view is passed as the clicked view, so only rows that have been laid out can
        // be clicked; the id is always 0.
        list.performItemClick(list.getChildAt(position), position, 0);
        settle();
    }

    private ProfileActivity openProfile() {
        MainMapActivity main = startMain();
        // Row 0 is the header, which opens the profile.
        clickRow(openDrawer(main), 0);
        return startNext(main, ProfileActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerNeedsLoginThenShowsUserAndOpensEachRow() {
        MainMapActivity main = startMain();
        ListView list = openDrawer(main);
        // The header is child 0 and shows the user's name and mobile.
        View header = list.getChildAt(0);
        assertEquals("张三", text(header, R.id.lb_member_level));
        assertEquals(MOBILE, text(header, R.id.lb_mobile));
        // One title fewer than screens, because row 0 is the header and has no title; row i is
        // checked against titles[i - 1].
        String[] titles = {"我的行程", "消息中心", "我的钱包", "常用地址", "帮助"};
        Class<?>[] screens = {ProfileActivity.class, TravelListActivity.class, MessageListActivity.class,
                MoneyBagActivity.class, AddressListActivity.class, HelpMenuActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (i > 0) {
                assertEquals(titles[i - 1], text(list.getChildAt(i), R.id.lb_title));
            }
            clickRow(list, i);
            // Each click starts its own screen; reading the next started intent consumes it, so
            // the next round sees only its own.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileRowsOpenTheirScreensAndNewAvatarReachesDrawer() throws Exception {
        MainMapActivity main = startMain();
        ListView list = openDrawer(main);
        ImageView drawerAvatar = list.getChildAt(0).findViewById(R.id.iv_avatar);
        // the avatar from the server (opaque light grey corner) replaces the see-through placeholder first
        waitFor("drawer avatar", () -> ((BitmapDrawable) drawerAvatar.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFE8E8E8);
        clickRow(list, 0);
        ProfileActivity profile = startNext(main, ProfileActivity.class);
        // The profile shows the same name and mobile as the drawer header.
        assertEquals("张三", ((GGCellView) profile.findViewById(R.id.cell_name)).getLbValue().getText().toString());
        assertEquals(MOBILE, ((GGCellView) profile.findViewById(R.id.cell_mobile)).getLbValue().getText().toString());
        int[] cells = {R.id.cell_realname, R.id.cell_level, R.id.cell_question};
        Class<?>[] screens = {RealNameVerifyActivity.class, LevelCommentActivity.class, QuestionActivity.class};
        for (int i = 0; i < cells.length; i++) {
            click(profile, cells[i]);
            // Clicking a cell only starts its screen.
            assertEquals(screens[i].getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }

        click(profile, R.id.v_avatar);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 40 by 30 image is written to the cache, so its width can be recognised once it is
        // loaded.
        File png = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the picker's answer straight to the profile, as the platform would after a pick.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle();
        Bitmap chosen = ((BitmapDrawable) ((AvatarSetView) profile.findViewById(R.id.v_avatar))
                .get_ivAvatar().getDrawable()).getBitmap();
        assertEquals(40, chosen.getWidth());
        // The drawer header shows the very same Bitmap object, so the new avatar reaches the
        // drawer without being decoded again.
        assertSame(chosen, ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.iv_avatar))
                .getDrawable()).getBitmap());
    }

    @Test
    public void realNameChecksThenSavedUpdateClosesScreen() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.cell_realname);
        RealNameVerifyActivity verify = startNext(profile, RealNameVerifyActivity.class);
        // On this screen the field with id tf_sms_code takes the ID number and tf_mobile takes the
        // name.
        type(verify, R.id.tf_sms_code, "410102199001011234");
        click(verify, R.id.btn_next);
        // With an ID number but no name, the missing name is reported first.
        assertEquals("请输入姓名", toast());
        type(verify, R.id.tf_mobile, "李四");
        type(verify, R.id.tf_sms_code, "41010219900101123");
        click(verify, R.id.btn_next);
        // Seventeen characters are refused, and neither failure sends an update request.
        assertEquals("请输入正确的身份证号", toast());
        assertNull(server.lastParams("cli/updateCInf"));
        // Eighteen characters ending in X are accepted and go out as idNo.
        type(verify, R.id.tf_sms_code, "41010219900101123X");
        click(verify, R.id.btn_next);
        waitForCall("cli/updateCInf");
        assertEquals("李四", server.lastParams("cli/updateCInf").get("clientName"));
        assertEquals("41010219900101123X", server.lastParams("cli/updateCInf").get("idNo"));
        assertEquals("资料更新成功", toast());
        // The screen closes once the update succeeds.
        assertTrue(verify.isFinishing());
    }

    @Test
    public void levelIntroComesFromServer() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.cell_level);
        LevelCommentActivity level = startNext(profile, LevelCommentActivity.class);
        // The text is filled from the sys/levelIntro answer, so it is read only after that call.
        waitForCall("sys/levelIntro");
        String intro = ((TextView) level.findViewById(R.id.lbComment)).getText().toString();
        assertTrue(intro, intro.startsWith("会员等级说明") && intro.contains("钻石会员"));
    }

    @Test
    public void complaintReasonsToggleOneAtATimeAndSubmitIsAcknowledged() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.cell_question);
        QuestionActivity question = startNext(profile, QuestionActivity.class);
        assertChecks(question, false, false, false);
        click(question, R.id.lb_reason_1);
        assertChecks(question, true, false, false);
        click(question, R.id.lb_reason_3);
        // Picking reason 3 clears reason 1, so at most one reason is checked.
        assertChecks(question, false, false, true);
        click(question, R.id.lb_reason_3);
        // Clicking the checked reason again clears it.
        assertChecks(question, false, false, false);
        // Submitting is acknowledged even with no reason checked.
        click(question, R.id.btn_login);
        Dialog ack = ShadowDialog.getLatestDialog();
        assertTrue(ack.isShowing());
        assertEquals("投诉已受理,客服会尽快与您联系", text(ack.getWindow().getDecorView(), R.id.qt_msg));
    }

    private static void assertChecks(Activity a, boolean... checked) {
        // checked must hold at least three values; a shorter array fails with an index error.
        int[] ids = {R.id.iv_check_1, R.id.iv_check_2, R.id.iv_check_3};
        for (int i = 0; i < ids.length; i++) {
            int res = shadowOf(((ImageView) a.findViewById(ids[i])).getDrawable()).getCreatedFromResId();
            // icon_dx_b marks a checked reason and icon_dx_a an unchecked one.
            assertEquals("reason " + (i + 1), checked[i] ? R.mipmap.icon_dx_b : R.mipmap.icon_dx_a, res);
        }
    }
}
