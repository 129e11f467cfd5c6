/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.a;

/** Connection listener: a() service disconnected, a(int) setup finished with a response code. */
public interface h_2 {
    void a();

    void a(int responseCode);
}
