package org.pelvavo.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import de.greenrobot.event.EventBus;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.loginRegister.LoginMainActivity;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.util.UserLoginPreference;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Runs the app in Robolectric against the server stand-in; each test starts from a clean state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected StubServer server;
    protected Application app;

    @Before
    public void resetApp() throws Exception {
        server = StubServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        UserAction.currUserInfo = null;
        LoginMainActivity.loginCall = null;
        LocationUtil.instance().setUserLocation(null);
        // The last test's activities are never destroyed, so they stay on the bus; a new bus per test.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The preference singleton keeps the first test's context.
        java.lang.reflect.Field prefs = UserLoginPreference.class.getDeclaredField("_instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the server has answered the given action and the app has run its callback. */
    protected void waitForCall(String action) {
        waitFor(action, () -> server.lastParams(action) != null);
        settle();
    }

    /** Lets the main looper run what is queued, including answers in flight, for a short while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void grantLocationWithFix(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (Double.isNaN(lat)) {
            return;
        }
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    protected MainMapActivity startMain() {
        return Robolectric.buildActivity(MainMapActivity.class).setup().get();
    }

    /** Starts the activity that `from` asked for, as the host would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the main screen's avatar icon and logs in through the login screen it opens. */
    protected LoginMainActivity logInFromAvatar(MainMapActivity main) {
        click(main, R.id.iv_me);
        LoginMainActivity login = startNext(main, LoginMainActivity.class);
        type(login, R.id.tf_mobile, MOBILE);
        type(login, R.id.tf_password, PASSWORD);
        click(login, R.id.btn_login);
        waitFor("login", () -> UserAction.currUserInfo != null);
        settle();
        return login;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
