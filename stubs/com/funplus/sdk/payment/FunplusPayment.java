/* Stand-in for the Funplus SDK, which no registry serves: FunplusPayment.
   No billing here: every purchase answers unpaid, unless a test's own call sets the next answer. */
package com.funplus.sdk.payment;

import android.util.Log;

import com.funplus.sdk.FunplusError;

import java.util.UUID;

import org.json.JSONArray;

public class FunplusPayment {
    public static final String UNPAID = "unpaid: no billing service here";
    private static final FunplusPayment sInstance = new FunplusPayment();
    private Delegate mDelegate;
    private boolean mNextPaid;
    private String mNextError = UNPAID;

    public interface Delegate {
        void onInitializeSuccess(JSONArray products);

        void onInitializeError(FunplusError error);

        void onPurchaseSuccess(String msg, String channelOrderId);

        void onPurchaseError(FunplusError error);

        void onPurchaseOrderId(String orderId);
    }

    public static FunplusPayment getInstance() {
        return sInstance;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** For tests only: the answer of the next purchase, paid or the given error. */
    public void setNextAnswer(boolean paid, String errorMsg) {
        mNextPaid = paid;
        mNextError = errorMsg;
    }

    public void showBuy(String productId, String throughCargo, String price, String extra) {
        Log.d("FunplusPayment", "showBuy " + productId + " price=" + price + " throughCargo=" + throughCargo + " extra=" + extra);
        mDelegate.onPurchaseOrderId(UUID.randomUUID().toString());
        boolean paid = mNextPaid;
        FunplusError error = new FunplusError(mNextError);
        setNextAnswer(false, UNPAID);
        if (paid) {
            mDelegate.onPurchaseSuccess(productId, UUID.randomUUID().toString());
        } else {
            mDelegate.onPurchaseError(error);
        }
    }
}
