/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase: the store's JSON, its signature, and c the parsed JSON. */
public class l_2 {
    public final String originalJson;
    public final String signature;
    public final JSONObject c;

    public l_2(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.c = new JSONObject(originalJson);
    }

    /** Result of a purchases query: b the response code, a the purchases (null on failure). */
    public static class a {
        public final int b;
        public final List<l_2> a;

        public a(int responseCode, List<l_2> purchases) {
            this.b = responseCode;
            this.a = purchases;
        }
    }
}
