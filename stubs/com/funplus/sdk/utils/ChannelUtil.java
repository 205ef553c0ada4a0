/* Stand-in for the Funplus SDK, which no registry serves: ChannelUtil. */
package com.funplus.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {
    /** The channel that the app's manifest marks in its meta-data "channel", else the given one. */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? defaultChannel : metaData.getString("channel", defaultChannel);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultChannel;
        }
    }
}
