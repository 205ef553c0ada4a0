/*
 * Adapts the core SDK's channel contract (DDSdk) to FunplusSdk. Init installs FunplusSdk on the UI
 * thread, using the environment read from the channel config. Login opens a FunplusAccount
 * session, and pay shows the FunplusPayment purchase screen; both report through delegate objects.
 * The callbacks passed to ddInit, ddLogin, ddPay and ddLogOut are kept in fields so the delegates
 * can reach them later, so ddInit must run before any account event that forwards to
 * mProxyInitCallBack. Account events with no dedicated callback are packed as JSON with a "type"
 * key and sent through the init callback's commonCallBack.
 */
package com.wellaza.sdk.funpluscommon;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.wellaza.sdk.core.DDSDKCore;
import com.wellaza.sdk.core.callback.SDKInternalCallBack;
import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.openApi.DDSdk;
import com.wellaza.sdk.core.openApi.SDKInterface;
import com.wellaza.sdk.core.openApi.UserInfo;
import com.wellaza.sdk.core.param.OrderParams;
import com.wellaza.sdk.core.param.Param;
import com.wellaza.sdk.core.util.LogUtil;
import com.wellaza.sdk.core.util.ThreadUtils;
import com.wellaza.sdk.funpluscommon.params.LoginParam;
import com.funplus.sdk.FunplusError;
import com.funplus.sdk.FunplusSdk;
import com.funplus.sdk.account.FunplusAccount;
import com.funplus.sdk.account.FunplusAccountType;
import com.funplus.sdk.account.FunplusSession;
import com.funplus.sdk.payment.FunplusPayment;
import com.funplus.sdk.utils.ChannelUtil;
import com.funplus.sdk.utils.ContextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DDProxy extends DDSdk {
    private static String TAG = DDProxy.class.getSimpleName();
    private static String CHANNEL_NAME= "funplus";//渠道名称，通常是一个拼音字串，示例：dd
    private static int CHANNEL_ID=8;//渠道ID,修改此 id 可以更改渠道号
    private static String CHANNEL_VERSION="3.1.0";//sdk版本
    private SDKInternalCallBack.LoginCallBack mLoginCallBack;//登录回调
    private SDKInterface.InitCallBack mProxyInitCallBack;//初始化回调
    private SDKInterface.PayCallBack mPayCallBack;//支付回调
    private SDKInterface.LogoutCallBack mProxyLogoutCallBack;//登出回调
    private OrderParams mOrderParams = null;//订单对象，进行支付时会传入此参数，但是，内函数ddPay()参数有一个OrderParams对象传入，可以使用mOrderParams，也可以使用传入对象
    @Override
    public int getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getVersion() {
        return CHANNEL_VERSION;
    }
    @Override
    public String ddGetChannelName() {
        // ChannelUtil resolves the name from the app context, with CHANNEL_NAME passed as its
        // second argument.
        return ChannelUtil.getChannel(DDSDKCore.getInstance().getContext(), CHANNEL_NAME);
    }

    @Override
    public boolean hasLogin() {
        return false;
    }

    @Override
    public boolean channelHasExistView() {
        return false;
    }

    @Override
    public ConfigReader getConfigReader() {
        // Prefers the reader already held by DDSDKCore; when that is null a new
        // funplusConfigReader is built on every call and is not stored back.
        ConfigReader configReader = DDSDKCore.getInstance().mConfigReader;
        if (configReader == null) {
            return new funplusConfigReader(DDSDKCore.getInstance().getContext());
        } else {
            return configReader;
        }
    }

    @Override
    public void ddSubmitUserInfo(UserInfoType userInfoType, UserInfo userInfo, CompleteCallBack completeCallBack) {
        // serverId stays null when zoneId is zero or negative; only in that case is zoneName
        // required, and an empty name then throws RuntimeException.
        String serverId = null;
        if (userInfo.getZoneId() > 0) {
            serverId = "" + userInfo.getZoneId();
        }
        String serverName = null;
        if (TextUtils.isEmpty(serverId)) {
            if (TextUtils.isEmpty(userInfo.getZoneName())) {
                throw new RuntimeException("submituserinfo serverid and server name are null,check userInfo");
            } else {
                serverName = userInfo.getZoneName();
            }
        }
        HashMap<String, String> UInfo = new HashMap<>();
        // The map's serverId is always String.valueOf(zoneId), so zone 0 is sent as "0"; the zone
        // name is not put in the map.
        UInfo.put("serverId", String.valueOf(userInfo.getZoneId()));
        UInfo.put("userId", userInfo.getRoleId());
        UInfo.put("userName", userInfo.getRoleName());
        UInfo.put("userLevel", userInfo.getLv());
        UInfo.put("vip", userInfo.getVip());
        FunplusSdk.logUserInfoUpdate(UInfo);

        // Completion is signalled right after logUserInfoUpdate returns, without waiting on any
        // result from it.
        completeCallBack.onComplete();
    }

    protected void ddInit(final SDKInterface.InitCallBack initCallBack) {
        // Kept beyond init: bind, reset-password, user-center and social-info events, and logout
        // without a logout callback, all report through this field.
        mProxyInitCallBack = initCallBack;
        LogUtil.d(TAG,"PROXY DDInit");
        final HashMap<String, Param> channelInitParams = getConfigReader().getInitConfig();
        // Read before moving to the UI thread and captured as a final value for the Runnable;
        // funplusConfigReader stores it under the key "environment".
        final String environment = channelInitParams.get(funplusConfigReader.CHANNEL_ENVIRONMENT).getStringValue();
        Activity activity=DDSDKCore.getInstance().getActivity();
        // Without an activity, init fails at once with an empty message and install is never
        // attempted.
        if(activity==null){
            mProxyInitCallBack.initFailed("");
            return;
        }else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int appId = DDSDKCore.getInstance().getAppInfo().getAppId();
                    String appKey = DDSDKCore.getInstance().getAppInfo().getAppKey();
                    Map<String, String> settings = new HashMap<String, String>();
                    // The install settings carry a fixed config_version of "4.0" and the
                    // environment from config; the int app id is passed as a string.
                    settings.put("config_version", "4.0");
                    settings.put("environment", environment);
                    FunplusSdk.install(DDSDKCore.getInstance().getActivity(), String.valueOf(appId), appKey, settings, new FunplusSdk.OnInstallSdkListener() {
                        @Override
                        public void onSuccess() {
                            LogUtil.e(TAG, "initSucceed");
                            // initCallBack is the same object stored in mProxyInitCallBack, so
                            // either one reaches the caller.
                            initCallBack.initSucceed("success");
                        }

                        @Override
                        public void onError(FunplusError funplusError) {
                            LogUtil.e(TAG, "initError");
                            initCallBack.initFailed(funplusError.getErrorMsg());
                        }
                    });
                }
            });
        }
    }

    protected void ddLogin(SDKInternalCallBack.LoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
        Log.e("suiyi","ddLogin isopened:"+FunplusAccount.getInstance().getSession().isOpened());
        // The delegate is set before openSession so that the session result, onOpenSession,
        // reaches accountDelegate.
        FunplusAccount.getInstance().setDelegate(accountDelegate);
        FunplusAccount.getInstance().openSession();
    }

    /**
     * Receives every account event after ddLogin; login results go to mLoginCallBack, and every
     * other event goes to mProxyInitCallBack or mProxyLogoutCallBack.
     */
    private FunplusAccount.Delegate accountDelegate = new FunplusAccount.Delegate() {
        @Override
        public void onOpenSession(boolean autoLogin) {
            //Not login, trigger the login process
            if(!autoLogin){
                // Only the non-auto case starts a login here: QQ, WECHAT and GUEST map to the QQ,
                // WeChat and Express account types, and any other type opens the default login.
                LoginType loginType = getLoginType();
                if (loginType == LoginType.QQ) {
                    FunplusAccount.getInstance().login(FunplusAccountType.QQ);
                } else if (loginType == LoginType.WECHAT) {
                    FunplusAccount.getInstance().login(FunplusAccountType.WeChat);
                } else if (loginType == LoginType.GUEST) {
                    FunplusAccount.getInstance().login(FunplusAccountType.Express);
                }else{
                    FunplusAccount.getInstance().login();
                }
            }
        }

        @Override
        public void onLoginSuccess(FunplusSession funplusSession) {
            LoginParam loginParam = new LoginParam();
            // fpid and session key become the basic login params; the whole session, as a JSON
            // string, is passed alongside them.
            loginParam.setBasicParams(funplusSession.getFpid(), funplusSession.getSessionKey());
            mLoginCallBack.succeed(loginParam, funplusSession.toJsonString());
        }

        @Override
        public void onLoginError(FunplusError error) {
            mLoginCallBack.failed(error.getErrorMsg());
        }

        @Override
        public void onBindAccountSuccess(FunplusSession funplusSession) {
            // The message is the session JSON as a string nested inside this object, e.g.
            // {"type":"onBindAccountSuccess","msg":"{...}"}.
            JSONObject bindjson = new JSONObject();
            try {
                bindjson.put("type", "onBindAccountSuccess");
                bindjson.put("msg", funplusSession.toJsonString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mProxyInitCallBack.commonCallBack(bindjson.toString());
        }

        @Override
        public void onBindAccountError(FunplusError funplusError) {
            JSONObject bindjson = new JSONObject();
            try {
                bindjson.put("type", "onBindAccountError");
                bindjson.put("msg", funplusError.toJsonString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mProxyInitCallBack.commonCallBack(bindjson.toString());
        }

        // Unbind success and unbind error send no callback at all.
        @Override
        public void onUnbindAccountSuccess(FunplusSession funplusSession) {

        }

        @Override
        public void onUnbindAccountError(FunplusError funplusError) {

        }

        @Override
        public void onResetPasswordPending(String msg) {
            JSONObject resetPasswordPendingJson = new JSONObject();
            try {
                resetPasswordPendingJson.put("type", "onResetPasswordPending");
                resetPasswordPendingJson.put("msg", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mProxyInitCallBack.commonCallBack(resetPasswordPendingJson.toString());
        }

        @Override
        public void onResetPasswordError(FunplusError funplusError) {
            JSONObject resetPasswordErrorJson = new JSONObject();
            try {
                resetPasswordErrorJson.put("type", "onResetPasswordError");
                resetPasswordErrorJson.put("msg", funplusError.toJsonString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mProxyInitCallBack.commonCallBack(resetPasswordErrorJson.toString());
        }

        @Override
        public void onLogout() {
            LogUtil.e(TAG, "FUNPLUS onlogout");
            // Uses the callback stored by ddLogOut when present. Otherwise, for a logout started
            // inside the account UI, LogoutSucceed goes to the init callback. The field is never
            // cleared, so once ddLogOut has run, later logouts go to that callback too.
            if (mProxyLogoutCallBack != null) {
                LogUtil.e(TAG, "FUNPLUS mLogoutCallBack!=null");
                mProxyLogoutCallBack.succeed();
            } else {
                mProxyInitCallBack.LogoutSucceed();
            }
        }

        @Override
        public void onCloseUserCenter() {
            JSONObject CloseUserCenterJson = new JSONObject();
            try {
                // Only the "type" key is sent for this event.
                CloseUserCenterJson.put("type", "onCloseUserCenter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mProxyInitCallBack.commonCallBack(CloseUserCenterJson.toString());
        }

        @Override
        public void onBindSocialInfo(boolean isSuccess, List<String> socialInfoList, String errMsg) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "onBindSocialInfo");
                // The list becomes a JSON array string under "msg", e.g. ["a","b"] gives
                // "msg":"[\"a\",\"b\"]"; a null list gives "[]", and errMsg is added only when
                // non-empty.
                JSONArray socialInfoArray = new JSONArray();
                if(socialInfoList!=null){
                    for (String socialInfo : socialInfoList){
                        socialInfoArray.put(socialInfo);
                    }
                }
                json.put("msg", socialInfoArray.toString());
                json.put("isSuccess",isSuccess);
                if(!TextUtils.isEmpty(errMsg)){
                    json.put("errMsg",errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mProxyInitCallBack.commonCallBack(json.toString());
        }
    };

    /**
     * Set by the initialize callbacks of mPayDelegate.
     */
    boolean isPayInited = false;

    protected void ddPay(final OrderParams orderParams, String payExtr, SDKInterface.PayCallBack payCallBack) {
        // Both values are kept in fields because mPayDelegate reads them later; each new ddPay
        // replaces the previous order and callback.
        mOrderParams = orderParams;
        mPayCallBack = payCallBack;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Price is parsed as an integer and divided with integer division, e.g. "650"
                // becomes "6" and "99" becomes "0"; a non-integer string throws
                // NumberFormatException.
                FunplusPayment.getInstance().setDelegate(mPayDelegate);
                //价格除以100后传给支付接口
                String price = String.valueOf(Integer.parseInt(mOrderParams.getPrice()) / 100);
                JSONObject extraData = new JSONObject();
                try {
                    // The product name travels only inside this extra JSON string; the game extra
                    // goes to showBuy as a separate argument.
                    extraData.put("product_name", orderParams.getProductName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FunplusPayment.getInstance().showBuy(mOrderParams.getProductId(), mOrderParams.getGameExtra(), price, extraData.toString());
            }
        });
    }

    /**
     * Receives payment events for the order stored by the latest ddPay and reports them to
     * mPayCallBack.
     */
    private FunplusPayment.Delegate mPayDelegate = new FunplusPayment.Delegate() {
        @Override
        public void onInitializeSuccess(JSONArray jsonArray) {
            isPayInited = true;
        }

        @Override
        public void onInitializeError(FunplusError error) {
            isPayInited = false;
            if (mPayCallBack != null) {
                mPayCallBack.failed(error.getErrorMsg());
            }
        }

        @Override
        public void onPurchaseSuccess(String msg, String chOrderId) {
            if (mPayCallBack != null) {
                // The order id comes from mOrderParams, which onPurchaseOrderId may already have
                // replaced with the id sent by the payment SDK.
                mPayCallBack.succeed(mOrderParams.getOrderId(), chOrderId);
            }
        }

        @Override
        public void onPurchaseError(FunplusError error) {
            // A message counts as a cancel if it contains "取消" or PayCannel, or equals
            // AlipayCancel or WechatCancel; a cancel reports a fixed message, and any other error
            // passes its raw message to failed.
            if (error.getErrorMsg().contains("取消") || error.getErrorMsg().equals(FunplusError.AlipayCancel) || error.getErrorMsg().equals(FunplusError.WechatCancel) || error.getErrorMsg().contains(FunplusError.PayCannel)) {
                mPayCallBack.cancelled("取消支付");
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.failed(error.getErrorMsg());
                }
            }
        }

        @Override
        public void onPurchaseOrderId(String OrderID) {
            // Overwrites the id in the stored order, so the success callback reports this id.
            mOrderParams.setOrderId(OrderID);
        }
    };

    protected HashMap<String,String> ddPayExtr(){
        // No extra pay parameters are supplied for this channel.
        return null;
    }//支付之前扩展必传参数

    @Override
    protected void ddDoAfterLogin() {

    }//登录之后完成业务
    @Override
    protected void ddLogOut(SDKInterface.LogoutCallBack logoutCallBack) {
        // The logout result arrives later through accountDelegate.onLogout, which calls this
        // stored callback.
        mProxyLogoutCallBack=logoutCallBack;
        FunplusAccount.getInstance().logout();
    }
    @Override
    protected void ddExit(SDKInterface.ExitCallBack exitCallBack) {
        exitCallBack.onGameHasExitView();
    }//退出交由游戏自己的退出界面处理

    @Override
    protected void ddInitSupportMethods() {
        // A fresh map replaces any earlier one; each key is a method name, mapped to the name of
        // the class that serves it.
        mSupportMethods = new HashMap<>();
        mSupportMethods.put("showUserCenter", "com.funplus.sdk.account.FunplusAccount");
        mSupportMethods.put("bind", "com.funplus.sdk.account.FunplusAccount");
        mSupportMethods.put("showConversation", "com.funplus.sdk.helpshift.FunplusHelpshift");
        mSupportMethods.put("showFAQs", "com.funplus.sdk.helpshift.FunplusHelpshift");
        mSupportMethods.put("getUserInfo", "com.funplus.sdk.account.FunplusAccount");
        mSupportMethods.put("bindWeChat", "com.funplus.sdk.account.FunplusAccount");
        mSupportMethods.put("bindQQ", "com.funplus.sdk.account.FunplusAccount");
        mSupportMethods.put("bindSocialInfo", "com.funplus.sdk.account.FunplusAccount");
        mSupportMethods.put("adjustTrackEvent", "com.funplus.sdk.marketing.adjust.FunplusAdjustHelper");
    }//各通道需方法有不同

    @Override
    public void onCreate(Activity activity) {
        LogUtil.d(TAG, "ddproxy onCreate");
        // The current activity is registered with FunplusSdk before the superclass handles
        // onCreate.
        ContextUtils.setCurrentActivity(activity);
        LogUtil.d(TAG, "ddproxy onCreate end");
        super.onCreate(activity);//建议循环完成
    }
    @Override
    public void onResume(Activity activity, CompleteCallBack completeCallBack) {
        FunplusSdk.onResume(activity);
        super.onResume(activity, completeCallBack);//建议循环完成
    }
    @Override
    public void onStart(Activity activity, CompleteCallBack completeCallBack) {
        FunplusSdk.onStart(activity);
        super.onStart(activity, completeCallBack);//建议循环完成
    }

    @Override
    public void onStop(Activity activity, CompleteCallBack completeCallBack) {
        FunplusSdk.onStop(activity);
        super.onStop(activity, completeCallBack);//建议循环完成
    }

    @Override
    public void onPause(Activity activity, CompleteCallBack completeCallBack) {
        FunplusSdk.onPause(activity);
        super.onPause(activity, completeCallBack);//建议循环完成
    }

    @Override
    public void onDestroy(Activity activity, CompleteCallBack completeCallBack) {
        FunplusSdk.onDestroy(activity);
        super.onDestroy(activity, completeCallBack);//建议循环完成
    }

    @Override
    public void onBackPressed(SDKInterface.ExitCallBack exitCallBack) {
        super.onBackPressed(exitCallBack);//建议循环完成
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, CompleteCallBack completeCallBack) {
        // Passes the activity held by DDSDKCore, since this callback gives no activity of its own.
        FunplusSdk.onActivityResult(DDSDKCore.getInstance().getActivity(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data, completeCallBack);
    }
}
