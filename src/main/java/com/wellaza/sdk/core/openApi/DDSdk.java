/*
 * Forms the game-facing template: each public method sets shared state where needed and delegates
 * to a protected dd* hook that a channel subclass implements, while the lifecycle methods other
 * than onCreate and onBackPressed by default only report completion. init must run first, since it
 * stores the Context and ConfigReader in the DDSDKCore singleton and fills mSupportMethods before
 * ddInit. login wraps the game's callback so a channel's BaseLoginParams reach the game as a flat
 * map.
 */
package com.wellaza.sdk.core.openApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellaza.sdk.core.DDSDKCore;
import com.wellaza.sdk.core.callback.SDKInternalCallBack;
import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.param.BaseLoginParams;
import com.wellaza.sdk.core.param.OrderParams;

import java.util.HashMap;

import org.json.JSONObject;

/** What the game calls; each channel fills the dd* hooks. */
public abstract class DDSdk {
    public enum LoginType { DEFAULT, QQ, WECHAT, GUEST }

    public enum UserInfoType { CREATE_ROLE, ENTER_GAME, LEVEL_UP }

    public interface CompleteCallBack {
        void onComplete();
    }

    /**
     * ddInitSupportMethods fills this during init. isSupportMethod checks only the keys, so the
     * class-name values are not read here.
     */
    protected HashMap<String, String> mSupportMethods = new HashMap<>();//method name -> class name
    private LoginType mLoginType = LoginType.DEFAULT;

    public abstract int getChannelId();

    public abstract String getVersion();

    public abstract String ddGetChannelName();

    public abstract boolean hasLogin();

    public abstract boolean channelHasExistView();

    public abstract ConfigReader getConfigReader();

    public abstract void ddSubmitUserInfo(UserInfoType userInfoType, UserInfo userInfo, CompleteCallBack completeCallBack);

    protected abstract void ddInit(SDKInterface.InitCallBack initCallBack);

    protected abstract void ddLogin(SDKInternalCallBack.LoginCallBack loginCallBack);

    protected abstract void ddPay(OrderParams orderParams, String payExtr, SDKInterface.PayCallBack payCallBack);

    protected abstract HashMap<String, String> ddPayExtr();

    protected abstract void ddDoAfterLogin();

    protected abstract void ddLogOut(SDKInterface.LogoutCallBack logoutCallBack);

    protected abstract void ddExit(SDKInterface.ExitCallBack exitCallBack);

    protected abstract void ddInitSupportMethods();

    public void init(Context context, SDKInterface.InitCallBack initCallBack) {
        DDSDKCore core = DDSDKCore.getInstance();
        core.setContext(context);
        // This is stored before ddInitSupportMethods and ddInit, so those hooks, and
        // DDSDKCore.getAppInfo, can already read the config.
        core.mConfigReader = getConfigReader();
        ddInitSupportMethods();
        ddInit(initCallBack);
    }

    public LoginType getLoginType() {
        return mLoginType;
    }

    public void login(LoginType loginType, final SDKInterface.LoginCallBack loginCallBack) {
        // This is stored before ddLogin, so the channel's hook can read the caller's choice
        // through getLoginType. Otherwise it stays DEFAULT.
        mLoginType = loginType;
        ddLogin(new SDKInternalCallBack.LoginCallBack() {
            @Override
            public void succeed(BaseLoginParams loginParams, String channelData) {
                // The game gets the map of uid, token and any channel extras. ddDoAfterLogin runs
                // only after the game's succeed returns, never on failure.
                loginCallBack.succeed(loginParams.getParams(), channelData);
                ddDoAfterLogin();
            }

            @Override
            public void failed(String msg) {
                loginCallBack.failed(msg);
            }
        });
    }

    public void pay(OrderParams orderParams, SDKInterface.PayCallBack payCallBack) {
        HashMap<String, String> payExtr = ddPayExtr();
        // A null extras map passes null. Otherwise the map is serialized as a JSON object string,
        // e.g. {cp=1} becomes {"cp":"1"}.
        ddPay(orderParams, payExtr == null ? null : new JSONObject(payExtr).toString(), payCallBack);
    }

    public void logout(SDKInterface.LogoutCallBack logoutCallBack) {
        ddLogOut(logoutCallBack);
    }

    public boolean isSupportMethod(String methodName) {
        return mSupportMethods.containsKey(methodName);
    }

    /**
     * This is the only lifecycle hook whose default does work: it saves the Activity in DDSDKCore,
     * and it reports no completion.
     */
    public void onCreate(Activity activity) {
        DDSDKCore.getInstance().setActivity(activity);
    }

    public void onResume(Activity activity, CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }

    public void onStart(Activity activity, CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }

    public void onStop(Activity activity, CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }

    public void onPause(Activity activity, CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }

    public void onDestroy(Activity activity, CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }

    public void onBackPressed(SDKInterface.ExitCallBack exitCallBack) {
        ddExit(exitCallBack);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }
}
