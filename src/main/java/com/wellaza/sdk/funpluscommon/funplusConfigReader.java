/*
 * Supplies the channel part of ConfigReader parsing: init params hold the "environment" string
 * that DDProxy.ddInit passes to FunplusSdk.install, and pay params hold an "appid" string.
 */
package com.wellaza.sdk.funpluscommon;

import android.content.Context;

import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.param.Param;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class funplusConfigReader extends ConfigReader  {
    public static final String CHANNEL_ENVIRONMENT = "environment";

    public funplusConfigReader(Context context) {
        super(context);
    }

    @Override
    protected HashMap<String, Param> readChannelInitParams(JSONObject json) throws JSONException {
        HashMap<String, Param> params = new HashMap<>();
        // getString throws JSONException when "environment" is missing, so the channel config must
        // contain it.
        params.put(CHANNEL_ENVIRONMENT, new Param(CHANNEL_ENVIRONMENT, json.getString(CHANNEL_ENVIRONMENT), true));
        return params;
    }

    @Override
    protected HashMap<String, Param> readChannelPayParams(JSONObject json) throws JSONException {
        HashMap<String, Param> params = new HashMap<>();
        // "appid" is required in the pay JSON in the same way; a missing key throws JSONException.
        params.put("appid", new Param("appid", json.getString("appid"), false));
        return params;
    }
}
