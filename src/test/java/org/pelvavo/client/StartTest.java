/*
 * Robolectric tests of app start-up and the main map screen. The first test checks that the
 * running application is MyApp and that CrashHandler is the default uncaught-exception handler
 * before the map screen is opened through AppTestBase's startMain. The other tests check the
 * centre icon, the back key and EventBus registration.
 */
package org.pelvavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.pelvavo.client.activity.MainMapActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void appStartsFromManifestAndCenterIconTogglesNearbyCars() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof org.pelvavo.client.crash.CrashHandler);
        MainMapActivity main = startMain();
        View popup = main.findViewById(R.id.subview_nearby_cars_info_popup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        // Clicking twice shows that the icon toggles the popup back and forth rather than only
        // hiding it.
        click(main, R.id.ivCenterIcon);
        assertEquals(View.INVISIBLE, popup.getVisibility());
        click(main, R.id.ivCenterIcon);
        assertEquals(View.VISIBLE, popup.getVisibility());
    }

    @Test
    public void backOpensTheHomeScreenAndKeepsTheMap() {
        MainMapActivity main = startMain();
        // Both the down and the up event are sent, as a real key press would, so the test passes
        // whichever of the two the screen acts on.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The screen is still alive, so back launched the home screen instead of finishing
        // MainMapActivity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDestroyedScreenLeavesTheEventBus() {
        // setup() takes the activity through create, start and resume, so by the next line it must
        // already be registered on the default bus.
        ActivityController<MainMapActivity> c = Robolectric.buildActivity(MainMapActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(c.get()));
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }
}
