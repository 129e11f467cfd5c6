// Stand-in for the intro overlay library (g.a.a, not served): dims the screen, lights a spot over a
// target view with a hint text under it, and shows only once for each usage id. A tap closes it.
package g.a.a.h;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class f_2 extends FrameLayout {
    /** z: a tap on the spot also clicks the target; e: a tap anywhere closes; v: dim the screen. */
    public boolean z, e, v;
    /** H: a spot shape has been set. */
    public boolean H;
    public g.a.a.f.f_2 G = g.a.a.f.f_2.CIRCLE;
    public g.a.a.g.b_2 j;
    public g.a.a.f.b_2 h = g.a.a.f.b_2.MINIMUM;
    public g.a.a.f.c_2 i = g.a.a.f.c_2.CENTER;
    public int o = 10;
    private int delay;
    private String usageId;
    private g.a.a.f.e shape;
    private final TextView info;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

    public f_2(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        info = new TextView(context);
        info.setTextColor(Color.WHITE);
        info.setTextSize(18);
        info.setGravity(Gravity.CENTER);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void a(f_2 view, g.a.a.f.c_2 gravity) { view.i = gravity; }

    public static void a(f_2 view, g.a.a.f.b_2 focus) { view.h = focus; }

    public static void a(f_2 view, int delay) { view.delay = delay; }

    public static void a(f_2 view, String text) { view.info.setText(text); }

    public static void a(f_2 view, g.a.a.f.f_2 shapeType) { view.G = shapeType; }

    public static void a(f_2 view, g.a.a.g.b_2 target) { view.j = target; }

    public static void b(f_2 view, String usageId) { view.usageId = usageId; }

    public static void a(f_2 view, g.a.a.f.e shape) {
        view.shape = shape;
        view.H = true;
    }

    /** Shows the hint over the activity after the delay, unless its usage id was shown before. */
    public static void a(final f_2 view, Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("intro_hints", Context.MODE_PRIVATE);
        if (prefs.getBoolean(view.usageId, false)) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                prefs.edit().putBoolean(view.usageId, true).apply();
            }
        }, view.delay);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shape != null) info.setY(shape.bounds().bottom + o);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (v) canvas.drawColor(0xB0000000);
        if (shape != null) shape.draw(canvas, clear);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        boolean onSpot = shape != null && shape.bounds().contains((int) event.getX(), (int) event.getY());
        if (e || onSpot) ((ViewGroup) getParent()).removeView(this);
        if (z && onSpot) j.view.performClick();
        return true;
    }
}
