/*
 * Plays the game's side against the DDProxy channel under Robolectric. GameActivity forwards its
 * lifecycle and back press to one DDSdk, and a single test runs init, login, role report, pay,
 * back press and logout in that order. Nothing is asserted: each answer is printed as a GAME line,
 * to be read beside the SDK's log output.
 */
package com.wellaza.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.wellaza.sdk.core.openApi.DDSdk;
import com.wellaza.sdk.core.openApi.SDKInterface;
import com.wellaza.sdk.core.openApi.UserInfo;
import com.wellaza.sdk.core.param.OrderParams;
import com.wellaza.sdk.funpluscommon.DDProxy;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's part: an Activity that hosts the SDK, then each job once. Run: mvn -q test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    static void print(String line) {
        System.out.println("GAME: " + line);
    }

    public static class GameActivity extends Activity {
        final DDSdk sdk = new DDProxy();
        final DDSdk.CompleteCallBack done = () -> print("complete");

        @Override protected void onCreate(Bundle state) { super.onCreate(state); sdk.onCreate(this); }
        @Override protected void onStart() { super.onStart(); sdk.onStart(this, done); }
        @Override protected void onResume() { super.onResume(); sdk.onResume(this, done); }
        /**
         * Going down, the SDK hook runs before super. Going up, it runs after super, the reverse
         * order.
         */
        @Override protected void onPause() { sdk.onPause(this, done); super.onPause(); }
        @Override protected void onStop() { sdk.onStop(this, done); super.onStop(); }
        @Override protected void onDestroy() { sdk.onDestroy(this, done); super.onDestroy(); }
        /**
         * super is not called, so back never finishes the Activity by default; the SDK and its
         * ExitCallBack decide.
         */
        @Override public void onBackPressed() { sdk.onBackPressed(() -> print("back pressed: onGameHasExitView")); }
    }

    @Test
    public void run() {
        // Sends Log output, the SDK's included, to standard out next to the GAME lines.
        ShadowLog.stream = System.out;
        // setup() drives create, start and resume, so sdk.onCreate has stored the Activity in
        // DDSDKCore before init runs.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        DDSdk sdk = game.sdk;
        // Besides init results, this callback is where DDProxyTest expects account events as JSON
        // and logouts begun by the channel.
        sdk.init(game, new SDKInterface.InitCallBack() {
            public void initSucceed(String msg) { print("init succeed: " + msg); }
            public void initFailed(String msg) { print("init failed: " + msg); }
            public void commonCallBack(String json) { print("common: " + json); }
            public void LogoutSucceed() { print("logged out by the channel"); }
        });
        print("channel id " + sdk.getChannelId() + ", version " + sdk.getVersion() + ", channel name " + sdk.ddGetChannelName()
                + ", supports showUserCenter: " + sdk.isSupportMethod("showUserCenter"));
        sdk.login(DDSdk.LoginType.GUEST, new SDKInterface.LoginCallBack() {
            public void succeed(HashMap<String, String> params, String session) { print("login succeed: " + params + " session " + session); }
            public void failed(String msg) { print("login failed: " + msg); }
        });
        sdk.ddSubmitUserInfo(DDSdk.UserInfoType.ENTER_GAME, new UserInfo(3, "Server 3", "role-42", "Hero", "15", "2"), () -> print("role report complete"));
        // The price "600" is in fen. The failed branch reads getOrderId after the call, so it
        // shows any id the pay flow set in place of game-order-1.
        OrderParams order = new OrderParams("game-order-1", "gems_60", "60 gems", "600", "cargo-1");
        sdk.pay(order, new SDKInterface.PayCallBack() {
            public void succeed(String orderId, String channelOrderId) { print("pay succeed: " + orderId + " " + channelOrderId); }
            public void failed(String msg) { print("pay failed: " + msg + " (order id now " + order.getOrderId() + ")"); }
            public void cancelled(String msg) { print("pay cancelled: " + msg); }
        });
        game.onBackPressed();
        sdk.logout(() -> print("logout succeed"));
        // Ends the lifecycle, so onPause, onStop and onDestroy each reach the SDK.
        controller.pause().stop().destroy();
    }
}
