package com.wellaza.sdk.core.callback;

import com.wellaza.sdk.core.param.BaseLoginParams;

/** The callbacks through which a channel answers the SDK core. */
public interface SDKInternalCallBack {
    /**
     * DDSdk.login wraps this and turns loginParams into the game's map.
     */
    interface LoginCallBack {
        void succeed(BaseLoginParams loginParams, String channelData);

        void failed(String msg);
    }
}
