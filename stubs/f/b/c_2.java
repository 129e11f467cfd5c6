// Stand-in: ButterKnife's view lookup helper (butterknife.internal.Utils) under the short name the
// code calls; hands on to the real butterknife-runtime.
package f.b;

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
