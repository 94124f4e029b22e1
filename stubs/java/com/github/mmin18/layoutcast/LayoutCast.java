// Stand-in for LayoutCast (a development-time live layout reload tool): init does nothing.
package com.github.mmin18.layoutcast;

import android.content.Context;

public class LayoutCast {
    public static void init(Context context) {
    }
}
