// Stand-in for the intro overlay library (g.a.a, not served): the view a hint points at.
package g.a.a.g;

import android.graphics.Rect;
import android.view.View;

public class b_2 {
    public final View view;

    public b_2(View view) {
        this.view = view;
    }

    public Rect rect() {
        int[] l = new int[2];
        view.getLocationInWindow(l);
        return new Rect(l[0], l[1], l[0] + view.getWidth(), l[1] + view.getHeight());
    }
}
