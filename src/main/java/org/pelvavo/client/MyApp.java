/*
 * Initializes the app-wide services when the process starts. It reads a debug flag from the
 * manifest meta-data, then sets up the logger, the crash handler, LayoutCast, the Baidu map SDK
 * and JPush. It also supplies a factory for the app's shared local database.
 */
package org.pelvavo.client;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.github.mmin18.layoutcast.LayoutCast;
import com.lidroid.xutils.DbUtils;
import com.orhanobut.logger.Logger;

import org.pelvavo.client.crash.CrashHandler;
import org.pelvavo.client.util.CommonUtil;

public class MyApp extends Application {
    public static boolean isDebugMode = false;
    public static int WaitingSeconds = 360;
    public static String DB_NAME = "client.db";
    /**
     * When this number changes, the upgrade listener below receives the old and new versions. It
     * only writes them to the log file and alters no tables.
     */
    public static int DB_VERSION = 3;

    public static DbUtils defaultDBUtil(final Context ctx) {
        return DbUtils.create(ctx, DB_NAME, DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
                CommonUtil.writeLogToOutfile("数据库升级结果:[" + oldVersion + "][" + newVersion + "]");
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Falls back to false when the IS_DEBUG_MODE key is absent. Only NameNotFoundException
            // is caught here.
            isDebugMode = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("IS_DEBUG_MODE", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.init("乘客端");

        final CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        LayoutCast.init(this);
        SDKInitializer.initialize(getApplicationContext());
        // Uses the flag read above, so the manifest setting decides JPush's debug mode.
        JPushInterface.setDebugMode(isDebugMode);
        JPushInterface.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Always returns true.
     */
    public static boolean getScreenOnMode() {
        return true;
    }
}
