/*
 * Gives subclasses a shared lifecycle: onCreate applies MyApp's screen-on mode and subscribes to
 * the default EventBus, onResume and onPause flip the foreground flag, and onDestroy unsubscribes
 * and frees the alert-sound player.
 */
package org.pelvavo.client.base;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import org.pelvavo.client.MyApp;
import org.pelvavo.client.R;
import org.pelvavo.client.util.CommonUtil;

/**
 * Base for the app's activities: applies the screen-on mode, registers with EventBus until it is
 * destroyed and tracks whether the activity is in the foreground.
 */
public class BaseActivity extends Activity {

    public boolean needDisplayOnAutoLogout;// 是否在自动登录之后刷新这个界面。

    /**
     * True only between onResume and onPause; it is public, so it can also be read directly
     * instead of through the getter.
     */
    public boolean isActivityForground;

    public boolean isActivityForground() {
        return isActivityForground;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setScreenAlwaysOn(this, MyApp.getScreenOnMode());

        registerEventBus();
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Empty default String handler; subclasses override it to react to posted messages.
     */
    public void onEvent(String msg) {
//        不处理 或者 由子类重载
    }


    @Override
    protected void onResume() {
        super.onResume();

        isActivityForground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        isActivityForground = false;
    }

    MediaPlayer mediaPlayer;

    /**
     * 播放提示音
     */
    public void playAlertSound() {
        // Created lazily on the first call and then reused, so repeated alerts share one player.
        if(mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.alert);
        }
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stays null unless playAlertSound ran at least once.
        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
