// Stand-in for the intro overlay library (g.a.a, not served): a round lit spot.
package g.a.a.f;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class a extends e {
    public a(g.a.a.g.b_2 target, b_2 focus, c_2 gravity, int padding) {
        super(target, focus, gravity, padding);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Rect r = bounds();
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, paint);
    }
}
