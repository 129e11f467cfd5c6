// Stand-in for the intro overlay library (g.a.a, not served): a lit spot over a target view,
// cleared out of the dimmed overlay.
package g.a.a.f;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import g.a.a.g.b_2;

public abstract class e {
    public final b_2 target;
    public final int padding;

    public e(b_2 target, g.a.a.f.b_2 focus, c_2 gravity, int padding) {
        this.target = target;
        this.padding = padding;
    }

    /** The target's bounds in the window, grown by the padding. */
    public Rect bounds() {
        Rect r = target.rect();
        r.inset(-padding, -padding);
        return r;
    }

    public abstract void draw(Canvas canvas, Paint paint);
}
