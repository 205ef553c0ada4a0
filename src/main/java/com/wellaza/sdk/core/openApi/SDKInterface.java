/*
 * Groups the game-side callbacks that DDSdk hands to channel hooks. Only LoginCallBack is wrapped,
 * because DDSdk.login converts the channel's BaseLoginParams into the HashMap that it receives.
 */
package com.wellaza.sdk.core.openApi;

import java.util.HashMap;

/** The callbacks through which the SDK answers the game. */
public interface SDKInterface {
    interface InitCallBack {
        void initSucceed(String msg);

        void initFailed(String msg);

        void commonCallBack(String json);

        void LogoutSucceed();
    }

    interface LoginCallBack {
        void succeed(HashMap<String, String> loginParams, String channelData);

        void failed(String msg);
    }

    interface PayCallBack {
        void succeed(String orderId, String channelOrderId);

        void failed(String msg);

        void cancelled(String msg);
    }

    interface LogoutCallBack {
        void succeed();
    }

    interface ExitCallBack {
        void onGameHasExitView();
    }
}
