/*
 * Stand-in for Google Play Billing 1.x (com.android.billingclient.api), which no registry here
 * serves, and there is no store to talk to. The connection is answered OK, and every purchase flow
 * ends unpaid: onPurchasesUpdated(USER_CANCELED, null), as when the buyer closes the store sheet.
 * Only a test's own call to grantForTest(sku) makes the next flow for that sku answer OK with a
 * purchase. Answers come on the main thread, as the real client gives them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static class Builder {
        final Context context;
        PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    static final List<String> grantedForTest = new ArrayList<>();

    /** For tests only: the next purchase flow for sku succeeds. */
    public static void grantForTest(String sku) {
        grantedForTest.add(sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    final Context context;
    final PurchasesUpdatedListener listener;
    final Handler main = new Handler(Looper.getMainLooper());
    boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        main.post(new Runnable() {
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_UNAVAILABLE;
        }
        final String sku = params.getSku();
        final List<Purchase> purchases;
        if (grantedForTest.remove(sku)) {
            try {
                JSONObject json = new JSONObject().put("productId", sku).put("packageName", context.getPackageName())
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseToken", "test-" + sku);
                purchases = Collections.singletonList(new Purchase(json.toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else {
            purchases = null;
        }
        main.post(new Runnable() {
            public void run() {
                listener.onPurchasesUpdated(purchases == null ? BillingResponse.USER_CANCELED : BillingResponse.OK, purchases);
            }
        });
        return BillingResponse.OK;
    }
}
