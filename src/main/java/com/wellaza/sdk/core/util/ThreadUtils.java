package com.wellaza.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /** Runs now on the main thread, else posts to the main looper. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns; elsewhere it runs later, after
        // posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
