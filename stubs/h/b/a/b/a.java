/* Stand-in for Play Billing 1.x internals under the short names the app reaches into (not served
 * here); hands on to the com.android.billingclient.api stand-in, so purchases stay unpaid. */
package h.b.a.b;

import android.os.Bundle;
import android.util.Log;

/** Billing helper: a(Bundle, tag) the response code of a service answer, b verbose log, c warning log. */
public class a {
    public static int a(Bundle bundle, String tag) {
        if (!bundle.containsKey("RESPONSE_CODE")) {
            b(tag, "Getting a response code from a bundle without one: assuming OK");
            return 0;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static void b(String tag, String message) {
        Log.v(tag, message);
    }

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
