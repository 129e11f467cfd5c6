/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.a;

/** Billing flow parameters: a sku, b sku type, c old sku, d account id, e VR flow, f proration mode. */
public class i_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public boolean e;
    public int f;
}
