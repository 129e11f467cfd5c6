/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.a;

/** Consume listener: response code and purchase token. */
public interface j_2 {
    void a(int responseCode, String purchaseToken);
}
