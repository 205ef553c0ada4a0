/*
 * Checks DDProxy through the game-facing DDSdk API. The test object itself implements every game
 * callback and records each answer as a string, so assertions read last() or the Log lines
 * captured by ShadowLog. start calls onCreate before init, as a game would, because init fails
 * without an Activity in DDSDKCore. FunplusAccount and FunplusPayment are singletons whose session
 * and next answer outlive a call, and every test that logs in ends logged out.
 */
package com.wellaza.sdk.funpluscommon;

import static org.junit.Assert.*;

import android.app.Activity;

import com.funplus.sdk.FunplusError;
import com.funplus.sdk.account.FunplusAccount;
import com.funplus.sdk.account.FunplusSession;
import com.funplus.sdk.payment.FunplusPayment;
import com.wellaza.sdk.core.DDSDKCore;
import com.wellaza.sdk.core.openApi.*;
import com.wellaza.sdk.core.param.OrderParams;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Each job as the game runs it, down to the Funplus stand-in; the test plays the game's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class DDProxyTest implements SDKInterface.InitCallBack, SDKInterface.LoginCallBack, SDKInterface.PayCallBack,
        SDKInterface.LogoutCallBack, SDKInterface.ExitCallBack, DDSdk.CompleteCallBack {
    private final DDSdk sdk = new DDProxy();
    /**
     * JUnit builds a new instance for each test method, so each test gets its own Activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> answers = new ArrayList<>();
    private HashMap<String, String> loginParams;

    public void initSucceed(String msg) { answers.add("initSucceed " + msg); }
    public void initFailed(String msg) { answers.add("initFailed " + msg); }
    public void commonCallBack(String json) { answers.add(json); }
    public void LogoutSucceed() { answers.add("LogoutSucceed"); }
    /**
     * Three succeed overloads serve login, pay and logout and are told apart by their parameters.
     * The login one keeps the map and records the channel data, which the tests compare with the
     * session JSON.
     */
    public void succeed(HashMap<String, String> params, String session) { loginParams = params; answers.add(session); }
    public void failed(String msg) { answers.add("failed " + msg); }
    public void succeed(String orderId, String channelOrderId) { answers.add("paid " + orderId + " " + channelOrderId); }
    public void cancelled(String msg) { answers.add("cancelled " + msg); }
    public void succeed() { answers.add("logout"); }
    public void onGameHasExitView() { answers.add("exitView"); }
    public void onComplete() { answers.add("complete"); }

    private void start() {
        sdk.onCreate(activity);
        sdk.init(activity, this);
    }

    private static String log(String tag, int index) {
        return ShadowLog.getLogsForTag(tag).get(index).msg;
    }

    private String last() {
        return answers.get(answers.size() - 1);
    }

    @Test
    public void channelFacts() {
        start();
        assertEquals(8, sdk.getChannelId());
        assertEquals("3.1.0", sdk.getVersion());
        assertEquals("funplus", sdk.ddGetChannelName());
        assertTrue(sdk.isSupportMethod("showUserCenter"));
        assertFalse(sdk.isSupportMethod("showAds"));
    }

    @Test
    public void initInstallsFunplusWithTheShippedConfig() {
        start();
        assertEquals("initSucceed success", last());
        // The first FunplusSdk log line is install, carrying appId 2001 and the key. The pay
        // config's appid holds the same 2001.
        assertTrue(log("FunplusSdk", 0).startsWith("install appId=2001 appKey=dd-funplus-demo-key"));
        assertTrue(log("FunplusSdk", 0).contains("environment=sandbox"));
        assertEquals("2001", sdk.getConfigReader().getPayConfig().get("appid").getStringValue());
        // With no Activity in DDSDKCore, the second init is expected to answer initFailed with an
        // empty message.
        DDSDKCore.getInstance().setActivity(null);
        sdk.init(activity, this);
        assertEquals("initFailed ", last());
    }

    @Test
    public void loginHandsTheGameTheSession() {
        start();
        // Each row maps a LoginType to the Funplus account type the session should carry; DEFAULT
        // and GUEST both give Express.
        for (String[] type : new String[][] {{"GUEST", "Express"}, {"QQ", "QQ"}, {"WECHAT", "WeChat"}, {"DEFAULT", "Express"}}) {
            sdk.login(DDSdk.LoginType.valueOf(type[0]), this);
            FunplusSession session = FunplusAccount.getInstance().getSession();
            assertEquals(session.toJsonString(), last());
            assertTrue(last().contains("\"account_type\":\"" + type[1] + "\""));
            // uid and token are expected to equal the session's fpid and session key, and isAuth
            // to be "0".
            assertEquals(Arrays.asList(session.getFpid(), session.getSessionKey(), "0"), Arrays.asList(loginParams.get("uid"), loginParams.get("token"), loginParams.get("isAuth")));
            assertTrue(loginParams.containsKey("ts") && loginParams.containsKey("displayName"));
            sdk.logout(this);
        }
    }

    @Test
    @Config(instrumentedPackages = "com.funplus.sdk")//a sandbox of its own, where Funplus is not installed yet
    public void loginBeforeInitFails() {
        sdk.login(DDSdk.LoginType.GUEST, this);
        // FunplusAccount.login reports onLoginError with this message when install has not run,
        // and the game receives it through failed.
        assertEquals("failed FunplusSdk is not installed", last());
    }

    @Test
    public void payAnswersAsFunplusDoes() {
        start();
        OrderParams order = new OrderParams("game-1", "gems_60", "60 gems", "600", "cargo");
        sdk.pay(order, this);
        // For a price of "600" fen, showBuy is expected to get price=6, the game extra as cargo,
        // and the product name inside a JSON extra.
        assertEquals("showBuy gems_60 price=6 throughCargo=cargo extra={\"product_name\":\"60 gems\"}", log("FunplusPayment", 0));
        assertNotEquals("game-1", order.getOrderId());
        // With no answer set, FunplusPayment fails each purchase with UNPAID.
        assertEquals("failed " + FunplusPayment.UNPAID, last());
        // setNextAnswer lasts for one purchase only, because showBuy resets it to unpaid.
        FunplusPayment.getInstance().setNextAnswer(true, null);
        sdk.pay(order, this);
        assertTrue(last().startsWith("paid " + order.getOrderId() + " "));
        FunplusPayment.getInstance().setNextAnswer(false, FunplusError.WechatCancel);
        sdk.pay(order, this);
        // A WechatCancel error is expected to reach cancelled, not failed, with a fixed message.
        assertEquals("cancelled 取消支付", last());
    }

    @Test
    public void logoutAnswersTheGameOrTheInitCallBack() {
        start();
        sdk.login(DDSdk.LoginType.GUEST, this);
        // A logout that starts on the Funplus side reaches the init callback's LogoutSucceed, not
        // a LogoutCallBack.
        FunplusAccount.getInstance().logout();
        assertEquals("LogoutSucceed", last());
        sdk.login(DDSdk.LoginType.GUEST, this);
        sdk.logout(this);
        assertEquals("logout", last());
    }

    @Test
    public void roleReportIsLogged() {
        start();
        sdk.ddSubmitUserInfo(DDSdk.UserInfoType.ENTER_GAME, new UserInfo(3, null, "r42", "Hero", "15", "2"), this);
        // Index 1 skips the install line. The map shows level, role name, VIP, zone id and role
        // id, and leaves out the null zone name.
        assertEquals("logUserInfoUpdate {userLevel=15, userName=Hero, vip=2, serverId=3, userId=r42}", log("FunplusSdk", 1));
        assertEquals("complete", last());
        UserInfo noZone = new UserInfo(0, "", "r42", "Hero", "16", "2");
        assertThrows(RuntimeException.class, () -> sdk.ddSubmitUserInfo(DDSdk.UserInfoType.LEVEL_UP, noZone, this));
    }

    @Test
    public void accountEventsReachCommonCallBack() {
        start();
        sdk.login(DDSdk.LoginType.GUEST, this);
        FunplusAccount.Delegate funplus = FunplusAccount.getInstance().getDelegate();
        FunplusSession session = FunplusAccount.getInstance().getSession();
        funplus.onBindAccountSuccess(session);
        // Each account event is expected to reach commonCallBack as JSON with type and msg. A
        // session msg is its JSON string, quoted.
        assertEquals("{\"type\":\"onBindAccountSuccess\",\"msg\":" + JSONObject.quote(session.toJsonString()) + "}", last());
        funplus.onResetPasswordPending("mail sent");
        assertEquals("{\"type\":\"onResetPasswordPending\",\"msg\":\"mail sent\"}", last());
        funplus.onBindSocialInfo(false, Arrays.asList("wechat"), "denied");
        // onBindSocialInfo adds isSuccess and errMsg, and its list becomes a JSON array string
        // inside msg.
        assertEquals("{\"type\":\"onBindSocialInfo\",\"msg\":\"[\\\"wechat\\\"]\",\"isSuccess\":false,\"errMsg\":\"denied\"}", last());
        sdk.logout(this);
    }

    @Test
    public void backPressAndLifecycleAnswer() {
        start();
        sdk.onBackPressed(this);
        assertEquals("exitView", last());
        sdk.onResume(activity, this);
        assertEquals("complete", last());
    }
}
