/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing client, with d its context and e the store's in-app service. The store here is the
 * BillingClient stand-in: the items it delivers are what e reports as owned until consumed.
 */
public class c_2 extends b_2 {
    /** The store's in-app service: a(apiVersion, packageName, skuType, continuationToken) getPurchases. */
    public interface InAppService {
        Bundle a(int apiVersion, String packageName, String skuType, String continuationToken) throws RemoteException;
    }

    public final Context d;
    public final InAppService e;
    final List<l_2> owned = new ArrayList<>();
    final BillingClient client;
    boolean ready;

    public c_2(Context context, final m_2 listener) {
        this.d = context;
        this.client = BillingClient.newBuilder(context).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                List<l_2> delivered = null;
                if (purchases != null) {
                    delivered = new ArrayList<>();
                    for (Purchase purchase : purchases) {
                        try {
                            delivered.add(new l_2(purchase.getOriginalJson(), purchase.getSignature()));
                        } catch (JSONException ex) {
                            throw new IllegalStateException(ex);
                        }
                    }
                    owned.addAll(delivered);
                }
                listener.a(responseCode, delivered);
            }
        }).build();
        this.e = new InAppService() {
            @Override
            public Bundle a(int apiVersion, String packageName, String skuType, String continuationToken) {
                ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
                for (l_2 purchase : owned) {
                    skus.add(purchase.c.optString("productId"));
                    data.add(purchase.originalJson);
                    signatures.add(purchase.signature);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 0);
                bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                return bundle;
            }
        };
    }

    @Override
    public boolean a() {
        return ready;
    }

    @Override
    public void a(final h_2 listener) {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                ready = responseCode == BillingClient.BillingResponse.OK;
                listener.a(responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                ready = false;
                listener.a();
            }
        });
    }

    /** Answers OK and drops the item when a delivered purchase has that token, else 8 (item not owned). */
    @Override
    public void a(String purchaseToken, j_2 listener) {
        for (l_2 purchase : owned) {
            if (purchaseToken.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                owned.remove(purchase);
                listener.a(BillingClient.BillingResponse.OK, purchaseToken);
                return;
            }
        }
        listener.a(8, purchaseToken);
    }

    @Override
    public int a(Activity activity, i_2 params) {
        return client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(params.a).setType(params.b).build());
    }
}
