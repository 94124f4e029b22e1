/*
 * Boots the app under Robolectric as a single JUnit test. It starts StubServer, grants both
 * location permissions, and enables GPS with a simulated fix. It then builds the main map activity
 * through its full lifecycle and pumps the main looper for three seconds so answers from other
 * threads are delivered. Finally it walks the decor view tree, printing each visible view that has
 * an app resource id, with its text for TextViews.
 */
package org.pelvavo.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvavo.client.activity.MainMapActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The start: runs the app in its host, Robolectric, as a phone would start it (location granted,
 * a device fix present, the server stand-in answering), and prints what the main screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.7466);
        fix.setLongitude(113.6254);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is simulated before the activity is built, so it is already known when the
        // activity starts.
        shadowOf(lm).simulateLocation(fix);

        Activity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        // Main-looper tasks posted from other threads run only when idle() is called, so the loop
        // keeps idling for three seconds instead of idling once.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Screen: " + main.getClass().getName());
        print(main.getWindow().getDecorView());
    }

    private static void print(View v) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // App resource ids carry 0x7f in their top byte, so framework ids and views without an id
        // (NO_ID is -1) are not named. Only the name lookup is skipped: children are still
        // visited.
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
            String line = v.getResources().getResourceEntryName(v.getId()) + " (" + v.getClass().getSimpleName() + ")";
            if (v instanceof TextView) {
                line += ": " + ((TextView) v).getText();
            }
            System.out.println("  " + line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i));
            }
        }
    }
}
