/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.a;

import android.app.Activity;

/** The billing client: a() isReady, a(h_2) startConnection, a(String, j_2) consumeAsync, a(Activity, i_2) launchBillingFlow. */
public abstract class b_2 {
    public abstract boolean a();

    public abstract void a(h_2 listener);

    public abstract void a(String purchaseToken, j_2 listener);

    public abstract int a(Activity activity, i_2 params);
}
