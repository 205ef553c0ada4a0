package com.wellaza.sdk.core.param;

import java.util.HashMap;

/** The login params that a channel hands the game: uid and token, plus the channel's own. */
public abstract class BaseLoginParams {
    private String mUid;
    private String mToken;

    public void setBasicParams(String uid, String token) {
        mUid = uid;
        mToken = token;
    }

    /**
     * Builds a new map on each call; addExtraParams may add or overwrite keys, and its return
     * value is what the game receives.
     */
    public HashMap<String, String> getParams() {
        HashMap<String, String> data = new HashMap<>();
        data.put("uid", mUid);
        data.put("token", mToken);
        return addExtraParams(data);
    }

    protected abstract HashMap<String, String> addExtraParams(HashMap<String, String> data);
}
