/* Stand-in for the Funplus SDK, which no registry serves: ContextUtils. */
package com.funplus.sdk.utils;

import android.app.Activity;

public class ContextUtils {
    private static Activity sCurrentActivity;

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = activity;
    }
}
