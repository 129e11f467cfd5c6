/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.a;

import java.util.List;

/** Purchases-updated listener: response code and the purchases (null when none). */
public interface m_2 {
    void a(int responseCode, List<l_2> purchases);
}
