/*
 * Point whose angle helpers measure the signed turn from one vector to another, in degrees.
 */
package app.frame.ui;

import android.graphics.PointF;

public class AnglePoint extends PointF{


    public AnglePoint(float x, float y) {
        super(x, y);
    }


    public static float angleBetween(AnglePoint p1, AnglePoint p2)
    {
        p1.normalize();
        p2.normalize();

        // Both inputs are normalized in place first. For (1,0) to (0,1), this is 180/π·(π/2 − 0) =
        // 90; results range over (−360, 360).
        return (float) (180.0f/Math.PI*(Math.atan2(p2.y, p2.x) - Math.atan2(p1.y, p1.x)));
    }

    public void normalize()
    {
        float distance = (float) Math.sqrt(this.x*this.x + this.y*this.y);
        this.x /= distance;
        this.y /= distance;
    }
}
