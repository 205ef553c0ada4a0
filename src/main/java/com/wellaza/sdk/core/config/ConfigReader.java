/*
 * Parses dd_config.json from the app's assets once, in the constructor, into the app info and two
 * channel param maps. Subclasses decide how the "init" and "pay" objects become Param maps. Both
 * hooks run from this constructor, before any subclass field initializer or constructor body.
 */
package com.wellaza.sdk.core.config;

import android.content.Context;

import com.wellaza.sdk.core.DDSDKCore;
import com.wellaza.sdk.core.param.Param;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the SDK's config asset: the app's id and key, and the channel's init and pay params. */
public abstract class ConfigReader {
    public static final String CONFIG_FILE = "dd_config.json";
    private final DDSDKCore.AppInfo mAppInfo;
    private final HashMap<String, Param> mInitConfig;
    private final HashMap<String, Param> mPayConfig;

    public ConfigReader(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // appId, appKey, init and pay are all required. A missing key or a wrong type, such as
            // appId "abc", throws JSONException.
            mAppInfo = new DDSDKCore.AppInfo(json.getInt("appId"), json.getString("appKey"));
            mInitConfig = readChannelInitParams(json.getJSONObject("init"));
            mPayConfig = readChannelPayParams(json.getJSONObject("pay"));
        } catch (IOException | JSONException e) {
            // Read and parse failures become unchecked, so a reader either holds all three values
            // or is never built.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    protected abstract HashMap<String, Param> readChannelInitParams(JSONObject json) throws JSONException;

    protected abstract HashMap<String, Param> readChannelPayParams(JSONObject json) throws JSONException;

    public DDSDKCore.AppInfo getAppInfo() {
        return mAppInfo;
    }

    public HashMap<String, Param> getInitConfig() {
        return mInitConfig;
    }

    public HashMap<String, Param> getPayConfig() {
        return mPayConfig;
    }
}
