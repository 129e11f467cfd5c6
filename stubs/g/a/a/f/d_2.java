// Stand-in for the intro overlay library (g.a.a, not served): a rectangular lit spot.
package g.a.a.f;

import android.graphics.Canvas;
import android.graphics.Paint;

public class d_2 extends e {
    public d_2(g.a.a.g.b_2 target, b_2 focus, c_2 gravity, int padding) {
        super(target, focus, gravity, padding);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRect(bounds(), paint);
    }
}
