/*
 * Holds process-wide SDK state in one eagerly created singleton: the Context that DDSdk.init
 * stores, the Activity that DDSdk.onCreate stores, and the ConfigReader that init assigns.
 * getAppInfo reads through that reader, so it throws NullPointerException until init has set
 * mConfigReader.
 */
package com.wellaza.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.wellaza.sdk.core.config.ConfigReader;

public class DDSDKCore {
    private static final DDSDKCore sInstance = new DDSDKCore();
    public ConfigReader mConfigReader;//read once, at init
    private Context mContext;
    private Activity mActivity;

    public static DDSDKCore getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public AppInfo getAppInfo() {
        return mConfigReader.getAppInfo();
    }

    /**
     * An immutable id and key pair, built by ConfigReader from the config's appId and appKey.
     */
    public static class AppInfo {
        private final int mAppId;
        private final String mAppKey;

        public AppInfo(int appId, String appKey) {
            mAppId = appId;
            mAppKey = appKey;
        }

        public int getAppId() {
            return mAppId;
        }

        public String getAppKey() {
            return mAppKey;
        }
    }
}
