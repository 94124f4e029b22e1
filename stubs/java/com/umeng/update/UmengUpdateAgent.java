// Stand-in for the Umeng update SDK's UmengUpdateAgent: the update service is not part of this build, so both calls do nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void update(Context context) {
    }
}
