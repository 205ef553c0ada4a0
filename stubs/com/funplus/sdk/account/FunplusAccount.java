/* Stand-in for the Funplus SDK, which no registry serves: FunplusAccount.
   It opens sessions at once, with ids made at that moment; no server is asked. */
package com.funplus.sdk.account;

import com.funplus.sdk.FunplusError;
import com.funplus.sdk.FunplusSdk;

import java.util.List;
import java.util.UUID;

public class FunplusAccount {
    private static final FunplusSession CLOSED = new FunplusSession(null, null, null);
    private static final FunplusAccount sInstance = new FunplusAccount();
    private FunplusSession mSession = CLOSED;
    private Delegate mDelegate;

    public interface Delegate {
        void onOpenSession(boolean autoLogin);

        void onLoginSuccess(FunplusSession session);

        void onLoginError(FunplusError error);

        void onBindAccountSuccess(FunplusSession session);

        void onBindAccountError(FunplusError error);

        void onUnbindAccountSuccess(FunplusSession session);

        void onUnbindAccountError(FunplusError error);

        void onResetPasswordPending(String msg);

        void onResetPasswordError(FunplusError error);

        void onLogout();

        void onCloseUserCenter();

        void onBindSocialInfo(boolean success, List<String> socialInfo, String errMsg);
    }

    public static FunplusAccount getInstance() {
        return sInstance;
    }

    public FunplusSession getSession() {
        return mSession;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** For tests only: to fire callbacks as the Funplus SDK would. */
    public Delegate getDelegate() {
        return mDelegate;
    }

    public void openSession() {
        boolean opened = mSession.isOpened();
        mDelegate.onOpenSession(opened);
        if (opened) {
            mDelegate.onLoginSuccess(mSession);
        }
    }

    /** No login window here: the account chooses the guest (Express) login. */
    public void login() {
        login(FunplusAccountType.Express);
    }

    public void login(FunplusAccountType accountType) {
        if (!FunplusSdk.isInstalled()) {
            mDelegate.onLoginError(new FunplusError("FunplusSdk is not installed"));
            return;
        }
        mSession = new FunplusSession(accountType, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        mDelegate.onLoginSuccess(mSession);
    }

    public void logout() {
        mSession = CLOSED;
        mDelegate.onLogout();
    }
}
