/*
 * Drives the account screens end to end against StubServer: automatic login from saved
 * credentials, manual login with field checks, two-step registration with an SMS code, and a
 * two-step password reset. Each test uses the base class helpers to type, click and wait on the
 * main looper. It then checks the latest toast, the parameters the server last received for an
 * action, and the user held in UserAction. Logins are confirmed through the registration-id upload
 * to usr/setEqNo.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.loginRegister.ForgetPasswordOneActivity;
import org.pelvavo.client.activity.loginRegister.ForgetPasswordTwoActivity;
import org.pelvavo.client.activity.loginRegister.LoginMainActivity;
import org.pelvavo.client.activity.loginRegister.RegisterOneActivity;
import org.pelvavo.client.activity.loginRegister.RegisterTwoActivity;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.util.UserLoginPreference;
import org.robolectric.Robolectric;

public class AccountTest extends AppTestBase {

    /**
     * Needs a logged-in user, since it compares against currUserInfo's token. The last usr/setEqNo
     * call must carry the push registration id as "no", that token, the test mobile, and type "0".
     */
    private void assertRegistrationIdUploaded() {
        Map<String, String> eq = server.lastParams("usr/setEqNo");
        assertEquals(JPushInterface.getRegistrationID(app), eq.get("no"));
        assertEquals(UserAction.currUserInfo.getToken(), eq.get("token"));
        assertEquals(MOBILE, eq.get("mobile"));
        assertEquals("0", eq.get("type"));
    }

    @Test
    public void savedCredentialsLogInByThemselvesOnlyWithAutoLogin() {
        grantLocationWithFix(34.7466, 113.6254);
        UserLoginPreference.instance(app).saveLoginInfo(MOBILE, PASSWORD);
        startMain();
        settle();
        // With credentials saved but auto login still off, starting the main screen makes no
        // autologin call.
        assertNull(server.lastParams("usr/autologin"));

        UserLoginPreference.instance(app).saveAutoLoginInfo(true);
        startMain();
        // Waiting on setEqNo rather than autologin means the login callback has run and the id
        // upload has followed it.
        waitForCall("usr/setEqNo");
        assertEquals(PASSWORD, server.lastParams("usr/autologin").get("pwd"));
        assertEquals("张三", UserAction.currUserInfo.getClient_name());
        assertRegistrationIdUploaded();

        // Without location permission it asks for it, and the id still goes up.
        String token = UserAction.currUserInfo.getToken();
        // Only coarse location is denied; fine location stays granted from earlier.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        startMain();
        waitFor("upload", () -> !token.equals(server.lastParams("usr/setEqNo").get("token")));
        assertRegistrationIdUploaded();
    }

    @Test
    public void loginChecksFieldsShowsRefusalThenUploadsRegistrationId() {
        grantLocationWithFix(34.7466, 113.6254);
        MainMapActivity main = startMain();
        click(main, R.id.iv_me);
        LoginMainActivity login = startNext(main, LoginMainActivity.class);
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        // Ten digits, one short of the test mobile's eleven, fails the format check before any
        // request is made.
        type(login, R.id.tf_mobile, "1380000000");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.tf_mobile, MOBILE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());

        type(login, R.id.tf_password, "654321");
        click(login, R.id.btn_login);
        // The wrong password reaches the server, so its refusal toast arrives asynchronously and
        // must be waited for; no user is set afterwards.
        waitFor("refusal", () -> "密码错误".equals(toast()));
        assertNull(UserAction.currUserInfo);

        type(login, R.id.tf_password, PASSWORD);
        click(login, R.id.btn_login);
        waitForCall("usr/setEqNo");
        assertRegistrationIdUploaded();
        assertTrue(login.isFinishing());
        // A manual login saves both credentials and sets the autologin flag in the preferences
        // file named after UserLoginPreference.
        assertEquals(Arrays.asList(MOBILE, PASSWORD), UserLoginPreference.instance(app).loadLoginInfo());
        assertTrue(app.getSharedPreferences(UserLoginPreference.class.getName(), 0).getBoolean("autologin", false));
    }

    @Test
    public void registerSendsCodeCountsDownChecksAndClosesBothSteps() {
        // Starts at the login screen directly; this test never opens the main screen or grants
        // location.
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterOneActivity one = startNext(login, RegisterOneActivity.class);
        String mobile = "13900000001";
        type(one, R.id.tf_mobile, mobile);
        click(one, R.id.btn_resend);
        waitFor("code sent", () -> "发送成功!".equals(toast()));
        assertEquals(View.INVISIBLE, one.findViewById(R.id.btn_resend).getVisibility());
        TextView count = one.findViewById(R.id.lb_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // The wait ends once the countdown label shows its 59-second text, proving the countdown
        // has begun ticking.
        waitFor("the countdown", () -> count.getText().toString().equals("59秒后重试"));

        String code = server.smsCode(mobile);
        // Makes a wrong code by changing only the sixth character: a '0' becomes '1', anything
        // else becomes '0'. For example, 482910 becomes 482911 and 123456 becomes 123450.
        type(one, R.id.tf_sms_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        click(one, R.id.btn_next);
        waitFor("refusal", () -> "验证码无效".equals(toast()));
        type(one, R.id.tf_sms_code, code);
        click(one, R.id.btn_next);
        // Step two opens only after the server accepts the code, so the test waits for the started
        // intent before building it.
        waitFor("step two", () -> shadowOf(one).peekNextStartedActivity() != null);
        RegisterTwoActivity two = startNext(one, RegisterTwoActivity.class);

        type(two, R.id.tf_password, "abc123");
        type(two, R.id.tf_password_c, "abc124");
        type(two, R.id.tf_name, "李四");
        // The submit button here is btnLogOut. The checks run in order: mismatched passwords are
        // reported first, then the unchecked agreement.
        click(two, R.id.btnLogOut);
        assertEquals("两次密码不一致", toast());
        type(two, R.id.tf_password_c, "abc123");
        click(two, R.id.btnLogOut);
        assertEquals("请阅读并同意注册协议", toast());
        click(two, R.id.iv_agree);
        // Choosing the woman label is what makes the server see gender "1" below.
        click(two, R.id.lb_woman);
        click(two, R.id.btnLogOut);
        waitFor("registration", () -> "注册成功!".equals(toast()));
        Map<String, String> p = server.lastParams("usr/addCli");
        assertEquals(mobile, p.get("usrName"));
        assertEquals("1", p.get("gender"));
        assertEquals("李四", p.get("clientName"));
        assertTrue(two.isFinishing());
        // A successful registration finishes both steps, returning to the login screen.
        assertTrue(one.isFinishing());
    }

    @Test
    public void forgottenPasswordEnablesNextOnlyForValidInputAndClosesBothSteps() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetPasswordOneActivity one = startNext(login, ForgetPasswordOneActivity.class);
        View next = one.findViewById(R.id.btn_next);
        // Next starts unclickable and stays so until both the mobile and a full code are valid.
        assertFalse(next.isClickable());
        type(one, R.id.tf_mobile, "13900000009");
        click(one, R.id.btn_resend);
        // An unregistered number is refused by the server, so no code is sent for it.
        waitFor("refusal", () -> "该手机号尚未注册".equals(toast()));
        type(one, R.id.tf_mobile, MOBILE);
        click(one, R.id.btn_resend);
        waitFor("code sent", () -> "验证码发送成功".equals(toast()));
        assertEquals(View.VISIBLE, one.findViewById(R.id.lbCount).getVisibility());

        String code = server.smsCode(MOBILE);
        // A five-character code keeps next unclickable; below, so does a ten-digit mobile typed
        // with the full code.
        type(one, R.id.tf_sms_code, code.substring(0, 5));
        assertFalse(next.isClickable());
        type(one, R.id.tf_sms_code, code);
        type(one, R.id.tf_mobile, "1380000000");
        assertFalse(next.isClickable());
        type(one, R.id.tf_mobile, MOBILE);
        assertTrue(next.isClickable());
        click(one, R.id.btn_next);
        waitFor("step two", () -> shadowOf(one).peekNextStartedActivity() != null);
        ForgetPasswordTwoActivity two = startNext(one, ForgetPasswordTwoActivity.class);

        View commit = two.findViewById(R.id.btn_next);
        type(two, R.id.tf_password, "654321");
        type(two, R.id.tf_password_c, "654320");
        // Commit stays unclickable while the confirmation differs from the new password.
        assertFalse(commit.isClickable());
        type(two, R.id.tf_password_c, "654321");
        assertTrue(commit.isClickable());
        click(two, R.id.btn_next);
        waitFor("new password", () -> "密码更新成功".equals(toast()));
        assertTrue(two.isFinishing());
        assertTrue(one.isFinishing());

        // Logging in on the original login screen with the new password shows the server stored
        // it.
        type(login, R.id.tf_mobile, MOBILE);
        type(login, R.id.tf_password, "654321");
        click(login, R.id.btn_login);
        waitFor("login with the new password", () -> UserAction.currUserInfo != null);
    }
}
