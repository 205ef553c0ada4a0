/* Stand-in for the Funplus SDK, which no registry serves: FunplusSdk. */
package com.funplus.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

public class FunplusSdk {
    private static final String TAG = "FunplusSdk";
    private static String sAppId;

    public interface OnInstallSdkListener {
        void onSuccess();

        void onError(FunplusError error);
    }

    public static void install(Activity activity, String appId, String appKey, Map<String, String> settings, OnInstallSdkListener listener) {
        sAppId = appId;
        Log.d(TAG, "install appId=" + appId + " appKey=" + appKey + " settings=" + settings);
        listener.onSuccess();
    }

    public static boolean isInstalled() {
        return sAppId != null;
    }

    public static void logUserInfoUpdate(Map<String, String> userInfo) {
        Log.d(TAG, "logUserInfoUpdate " + userInfo);
    }

    public static void onResume(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
