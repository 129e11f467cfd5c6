/*
 * Starts a one-time in-app purchase as soon as the billing service connection is ready. VideoMake
 * owns both the billing client and the product list, and this listener only reads them, so both
 * must be set before the connection is started.
 */
package app.frame.ui;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.pelvolix.photo.frame.spi.ear.VideoMake;

/**
 * Once the billing client is connected, opens the purchase of "premium" (the watermark removal).
 * The result comes back to VideoMake.onPurchasesUpdated.
 */
public class PurchaseListener implements BillingClientStateListener {
    public final VideoMake activity;

    public PurchaseListener(VideoMake activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            // The product bought is always the first entry of activity.features, sold as an in-app
            // item, so that list needs at least one entry.
            BillingFlowParams params = BillingFlowParams.newBuilder().setSku(activity.features.get(0)).setType(BillingClient.SkuType.INAPP).build();
            activity.billingClient.launchBillingFlow(activity, params);
        } else {
            // A failed setup is only logged; no purchase screen opens and nothing retries the
            // connection.
            Log.e("billing", "setup failed: " + responseCode);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("billing", "disconnected");
    }
}
