/* Stand-in for the Funplus SDK, which no registry serves: FunplusSession. */
package com.funplus.sdk.account;

import org.json.JSONObject;

public class FunplusSession {
    private final FunplusAccountType mAccountType;
    private final String mFpid;
    private final String mSessionKey;

    FunplusSession(FunplusAccountType accountType, String fpid, String sessionKey) {
        mAccountType = accountType;
        mFpid = fpid;
        mSessionKey = sessionKey;
    }

    public boolean isOpened() {
        return mSessionKey != null;
    }

    public String getFpid() {
        return mFpid;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public String toJsonString() {
        return "{\"fpid\":" + JSONObject.quote(mFpid) + ",\"session_key\":" + JSONObject.quote(mSessionKey)
                + ",\"account_type\":\"" + mAccountType + "\"}";
    }
}
