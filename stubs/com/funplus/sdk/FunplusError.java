/* Stand-in for the Funplus SDK, which no registry serves: FunplusError. */
package com.funplus.sdk;

import org.json.JSONObject;

public class FunplusError {
    public static final String AlipayCancel = "Alipay payment cancelled";
    public static final String WechatCancel = "WeChat payment cancelled";
    public static final String PayCannel = "Payment cancelled";
    private final String mErrorMsg;

    public FunplusError(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public String toJsonString() {
        return "{\"errorMsg\":" + JSONObject.quote(mErrorMsg) + "}";
    }
}
