/*
 * Draws one bitmap through an affine Matrix and lets the user drag it, pinch-scale it, rotate and
 * scale it by a corner handle, mirror it, raise it or delete it. setBitmap must run before any
 * touch input: it resets the matrix, derives scale limits from the screen width, loads the handle
 * icons and places the bitmap, and until it runs onDraw draws nothing. onDraw maps the bitmap's
 * corners through the matrix and stores the handle boxes, which onTouchEvent's hit tests then
 * read, so hits depend on the previous draw. onTouchEvent picks a mode on a down event and applies
 * it on each move, sharing the static layers list and activeSticker with BDY_BirthdayPhotoEdit.
 */
package app.sticker;

import static android.graphics.Matrix.MSKEW_Y;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.R;

public class StickerView extends AppCompatImageView {

    /**
     * A pixel count used twice: as the margin around the resize box and as the least two-finger
     * spacing that starts a pinch.
     */
    private static final int EXTENDED_TOUCH_AREA = 20;
    /**
     * The pivot for pinch scaling and for handle rotation, set by updateCenter.
     */
    public PointF center = new PointF();
    /**
     * Half the unscaled bitmap diagonal; finger distance from center divided by this approximates
     * the current scale for the limit checks.
     */
    public double halfDiagonal;
    /**
     * The finger spacing at pinch start; it is not updated while moving, so each move compares
     * against the start.
     */
    public float startSpacing;
    public float lastX;
    public float lastY;
    /**
     * lastRadius is the previous finger distance from center, and lastAngle is the previous touch
     * angle in degrees, used for per-move deltas.
     */
    public float lastRadius;
    public float lastAngle;

    /**
     * The scale limits, replaced by setBitmap from the bitmap and screen sizes.
     */
    public float minScale = 0.5F;

    public boolean isDragging = false;
    public boolean isScaling = false;
    public boolean isFlipped = false;
    public boolean isRotating = false;
    /**
     * The unscaled bitmap width, the reference for the current pinch scale.
     */
    public float baseWidth = 0.0F;
    public float maxScale = 1.2F;
    public int screenHeight;
    public int screenWidth;

    /**
     * Maps bitmap pixels to view pixels; only post scale, rotate and translate are applied, so it
     * stays affine, as the corner formulas assume.
     */
    public Matrix matrix = new Matrix();
    public Paint borderPaint;
    /**
     * When true, the border and handles are drawn and handle touches are checked.
     */
    public boolean inEdit = true;
    public OperationListener listener;
    /**
     * Screen-space handle boxes, rewritten by every onDraw.
     */
    public Rect deleteBounds = new Rect();
    public Rect resizeBounds = new Rect();
    public Rect flipBounds = new Rect();
    public Rect cancelBounds = new Rect();
    public Bitmap bitmap;
    public Bitmap cancelIcon;
    public Bitmap deleteIcon;
    public Bitmap flipIcon;
    public Bitmap resizeIcon;
    /**
     * Handle box sizes, set in setBitmap to 40% of the icon sizes.
     */
    public int deleteWidth;
    public int deleteHeight;
    public int resizeWidth;
    public int resizeHeight;
    public int cancelWidth;
    public int cancelHeight;
    public int flipWidth;
    public int flipHeight;
    public DisplayMetrics metrics;

    public StickerView(Context context) {
        super(context);
        // A 2 px white, anti-aliased stroke, used for the border around the sticker.
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.white));
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        // Pixel screen size, read once here and used by setBitmap for the limits and the first
        // placement.
        this.metrics = getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    /**
     * Tests only the first pointer, and the edges count as inside.
     */
    public final boolean isTouchInRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;

        float touchX = event.getX(0);
        float touchY = event.getY(0);

        if (touchX >= left && touchX <= right && touchY >= top && touchY <= bottom) {
            return true;
        }
        return false;
    }

    /**
     * Enlarges the resize box by 20 px on each side, so a 40x40 box accepts touches over 80x80.
     */
    public final boolean isTouchInResizeArea(MotionEvent event) {
        int left = resizeBounds.left - EXTENDED_TOUCH_AREA;
        int top = resizeBounds.top - EXTENDED_TOUCH_AREA;
        int right = resizeBounds.right + EXTENDED_TOUCH_AREA;
        int bottom = resizeBounds.bottom + EXTENDED_TOUCH_AREA;

        float touchX = event.getX(0);
        float touchY = event.getY(0);

        if (touchX >= left && touchX <= right && touchY >= top && touchY <= bottom) {
            return true;
        }
        return false;
    }

    /**
     * The straight-line distance from the first pointer to center.
     */
    public final float getDistanceFromCenter(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - center.x, event.getY(0) - center.y);
    }

    /**
     * The terms multiplied by 0 leave the translation entries, which are where bitmap point (0,0)
     * lands. The center becomes the midpoint between that corner and the touch: corner (100,200)
     * and touch (300,400) give (200,300).
     */
    public final void updateCenter(MotionEvent event) {
        float[] float1 = new float[9];
        matrix.getValues(float1);
        float newPoint1x = float1[0] * 0 + float1[1] * 0 + float1[2];
        float newPoint1y = float1[MSKEW_Y] * 0 + float1[4] * 0 + float1[5];

        float centerX = newPoint1x + event.getX(0);
        float centerY = newPoint1y + event.getY(0);

        this.center.set(centerX / 2, centerY / 2);
    }

    /**
     * Returns degrees in -180..180 from the mapped top-left corner to the first pointer, not from
     * center.
     */
    public final float getTouchAngle(MotionEvent event) {
        float[] float1 = new float[9];
        matrix.getValues(float1);
        float newPoint1x = float1[0] * 0 + float1[1] * 0 + float1[2];
        float newPoint1y = float1[MSKEW_Y] * 0 + float1[4] * 0 + float1[5];

        float deltaY = event.getY(0) - newPoint1y;
        float deltaX = event.getX(0) - newPoint1x;
        float angle = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));

        return angle;
    }

    /**
     * Gives 0 unless exactly two pointers are down, so a third finger also yields 0.
     */
    public final float getSpacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * Each corner is mapped as x' = a*x + b*y + tx and y' = c*x + d*y + ty, ignoring the
     * perspective row. Points 1 to 4 are the bitmap's top-left, top-right, bottom-left and
     * bottom-right. For example, scale 0.5 with translate (10,20) sends a 200x100 bitmap's point 4
     * to (110,70).
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            float[] value = new float[9];
            matrix.getValues(value);

            //x,y
            float newPoint1x = value[0] * 0 + value[1] * 0 + value[2];
            float newPoint1y = value[MSKEW_Y] * 0 + value[4] * 0 + value[5];

            //x,y
            float newPoint2x = value[0] * bitmap.getWidth() + value[1] * 0 + value[2];
            float newPoint2y = value[MSKEW_Y] * bitmap.getWidth() + value[4] * 0 + value[5];

            //x,y
            float newPoint3x = value[0] * 0 + value[1] * bitmap.getHeight() + value[2];
            float newPoint3y = value[MSKEW_Y] * 0 + value[4] * bitmap.getHeight() + value[5];

            //x,y
            float newPoint4x = value[0] * bitmap.getWidth() + value[1] * bitmap.getHeight() + value[2];
            float newPoint4y = value[MSKEW_Y] * bitmap.getWidth() + value[4] * bitmap.getHeight() + value[5];

            canvas.save();
            canvas.drawBitmap(bitmap, matrix, null);
            // Handle boxes are centred on corners: delete at top-right, resize at bottom-right,
            // cancel at top-left, flip at bottom-left. They are recomputed on every draw even when
            // not in edit; hit tests use them only in edit.
            deleteBounds.left = (int) (newPoint2x - deleteWidth / 2);
            deleteBounds.right = (int) (newPoint2x + deleteWidth / 2);
            deleteBounds.top = (int) (newPoint2y - deleteHeight / 2);
            deleteBounds.bottom = (int) (newPoint2y + deleteHeight / 2);

            resizeBounds.left = (int) (newPoint4x - resizeWidth / 2);
            resizeBounds.right = (int) (newPoint4x + resizeWidth / 2);
            resizeBounds.top = (int) (newPoint4y - resizeHeight / 2);
            resizeBounds.bottom = (int) (newPoint4y + resizeHeight / 2);

            cancelBounds.left = (int) (newPoint1x - cancelWidth / 2);
            cancelBounds.right = (int) (newPoint1x + cancelWidth / 2);
            cancelBounds.top = (int) (newPoint1y - cancelHeight / 2);
            cancelBounds.bottom = (int) (newPoint1y + cancelHeight / 2);

            flipBounds.left = (int) (newPoint3x - flipWidth / 2);
            flipBounds.right = (int) (newPoint3x + flipWidth / 2);
            flipBounds.top = (int) (newPoint3y - flipHeight / 2);
            flipBounds.bottom = (int) (newPoint3y + flipHeight / 2);

            if (inEdit) {

                // The border joins the mapped corners, so it turns and mirrors with the bitmap.
                canvas.drawLine(newPoint1x, newPoint1y, newPoint2x, newPoint2y, borderPaint);
                canvas.drawLine(newPoint2x, newPoint2y, newPoint4x, newPoint4y, borderPaint);
                canvas.drawLine(newPoint3x, newPoint3y, newPoint4x, newPoint4y, borderPaint);
                canvas.drawLine(newPoint3x, newPoint3y, newPoint1x, newPoint1y, borderPaint);

                // Icons are stretched into their axis-aligned boxes and do not rotate with the
                // sticker.
                canvas.drawBitmap(deleteIcon, null, deleteBounds, null);
                canvas.drawBitmap(resizeIcon, null, resizeBounds, null);
                canvas.drawBitmap(flipIcon, null, flipBounds, null);
                canvas.drawBitmap(cancelIcon, null, cancelBounds, null);

            }
            canvas.restore();
        }
    }

    /**
     * Returns false only when a down touch misses both the handles and the body, which lets
     * Android give that gesture to views beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isActionDone = true;
        switch (event.getActionMasked()) {
            // Check order sets priority where boxes overlap: delete, then the enlarged resize
            // area, then flip, cancel and finally the body. The handles count only while shown.
            case MotionEvent.ACTION_DOWN: {
                if (inEdit && isTouchInRect(event, deleteBounds)) {
                    if (listener != null) {
                        BDY_BirthdayPhotoEdit.StickerListener stickerListener = (BDY_BirthdayPhotoEdit.StickerListener) listener;
                        // Removal updates both the static layers list and the activity's
                        // canvasFrame.
                        BDY_BirthdayPhotoEdit.layers.remove(stickerListener.stickerView);
                        stickerListener.activity.canvasFrame.removeView(stickerListener.stickerView);
                    }
                } else if (inEdit && isTouchInResizeArea(event)) {
                    // Records the start angle, the pivot and the radius, so that each move works
                    // from deltas.
                    isRotating = true;
                    lastAngle = getTouchAngle(event);
                    updateCenter(event);
                    lastRadius = getDistanceFromCenter(event);
                } else if (inEdit && isTouchInRect(event, flipBounds)) {
                    PointF pointF = new PointF();
                    float[] value = new float[9];
                    matrix.getValues(value);
                    float newPoint1x = value[0] * 0 + value[1] * 0 + value[2];
                    float newPoint1y = value[MSKEW_Y] * 0 + value[4] * 0 + value[5];

                    float newPoint4x = value[0] * bitmap.getWidth() + value[1] * bitmap.getHeight() + value[2];
                    float newPoint4y = value[MSKEW_Y] * bitmap.getWidth() + value[4] * bitmap.getHeight() + value[5];

                    // The midpoint of the top-left to bottom-right diagonal is the sticker's
                    // centre, so the mirror flips it in place along screen x, and the mapped
                    // corners and their handles swap sides.
                    pointF.set((newPoint1x + newPoint4x) / 2, (newPoint1y + newPoint4y) / 2);
                    matrix.postScale(-1f, 1f, pointF.x, pointF.y);
                    isFlipped = !isFlipped;
                    invalidate();
                } else if (inEdit && isTouchInRect(event, cancelBounds)) {
                    // Raises the view within its parent; the list reorder below keeps layers in
                    // the same stacking order.
                    bringToFront();

                    if (listener != null) {
                        // move this sticker to the end of the sticker list
                        int index = BDY_BirthdayPhotoEdit.layers.indexOf(this);
                        if (index != BDY_BirthdayPhotoEdit.layers.size() - 1) {
                            StickerView stickerView = (StickerView) BDY_BirthdayPhotoEdit.layers.remove(index);
                            BDY_BirthdayPhotoEdit.layers.add(BDY_BirthdayPhotoEdit.layers.size(), stickerView);
                        }
                    }
                } else {
                    float[] value = new float[9];
                    matrix.getValues(value);

                    float newPoint1x = value[0] * 0 + value[1] * 0 + value[2];  //top-left corner
                    float newPoint1y = value[MSKEW_Y] * 0 + value[4] * 0 + value[5];

                    // x,y of top-right corner
                    float newPoint2x = value[0] * bitmap.getWidth() + value[1] * 0 + value[2];
                    float newPoint2y = value[MSKEW_Y] * bitmap.getWidth() + value[4] * 0 + value[5];

                    // x,y of bottom-left corner
                    float newPoint3x = value[0] * 0 + value[1] * bitmap.getHeight() + value[2];
                    float newPoint3y = value[MSKEW_Y] * 0 + value[4] * bitmap.getHeight() + value[5];

                    // x,y of bottom-right corner
                    float newPoint4x = value[0] * bitmap.getWidth() + value[1] * bitmap.getHeight() + value[2];
                    float newPoint4y = value[MSKEW_Y] * bitmap.getWidth() + value[4] * bitmap.getHeight() + value[5];

                    float[] x = new float[4];
                    float[] y = new float[4];

                    // The corners go around the perimeter in order: top-left, top-right,
                    // bottom-right, bottom-left.
                    x[0] = newPoint1x;
                    x[1] = newPoint2x;
                    x[2] = newPoint4x;
                    x[3] = newPoint3x;

                    y[0] = newPoint1y;
                    y[1] = newPoint2y;
                    y[2] = newPoint4y;
                    y[3] = newPoint3y;

                    float touchX = event.getX(0);
                    float touchY = event.getY(0);

                    // Calculating the length of the edge
                    double a = Math.hypot(x[0] - x[1], y[0] - y[1]);
                    // a and c are the top and bottom edges, and b and d are the right and left
                    // edges.
                    double b = Math.hypot(x[1] - x[2], y[1] - y[2]);
                    double c = Math.hypot(x[3] - x[2], y[3] - y[2]);
                    double d = Math.hypot(x[0] - x[3], y[0] - y[3]);

                    // Calculating the distance between the finger and the corners of the original object
                    double ta = Math.hypot(touchX - x[0], touchY - y[0]);
                    double tb = Math.hypot(touchX - x[1], touchY - y[1]);
                    double tc = Math.hypot(touchX - x[2], touchY - y[2]);
                    double td = Math.hypot(touchX - x[3], touchY - y[3]);

                    // Heron's formula
                    double pa = (a + ta + tb) / 2;
                    double pb = (b + tb + tc) / 2;
                    double pc = (c + tc + td) / 2;
                    double pd = (d + td + ta) / 2;
                    double Sa = Math.sqrt(pa * (pa - a) * (pa - ta) * (pa - tb));
                    double Sb = Math.sqrt(pb * (pb - b) * (pb - tb) * (pb - tc));
                    double Sc = Math.sqrt(pc * (pc - c) * (pc - tc) * (pc - td));
                    double Sd = Math.sqrt(pd * (pd - d) * (pd - td) * (pd - ta));

                    // a * b = Sa + Sb + Sc + Sd
                    if (Math.abs(a * b - (Sa + Sb + Sc + Sd)) < .5) {
                        isDragging = true;
                        lastX = event.getX(0);
                        lastY = event.getY(0);
                    } else {
                        // A miss also skips the activeSticker swap below.
                        isActionDone = false;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                if (getSpacing(event) > EXTENDED_TOUCH_AREA) {
                    //如果双指间距大于20f, 则判定为双指缩放
                    startSpacing = getSpacing(event);
                    isScaling = true;
                    updateCenter(event);
                } else {
                    isScaling = false;
                }
                // A second finger ends any single-finger drag or handle rotation.
                isDragging = false;
                isRotating = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float scale = 1;
                float touchScale;
                if (isScaling) {
                    touchScale = getSpacing(event);
                    if (touchScale != 0 && !(touchScale < EXTENDED_TOUCH_AREA)) {
                        // The damping factor makes the pinch gentle: spacing from 100 to 200 px
                        // gives a ratio of 2 and scale 1.09. Since startSpacing is fixed, holding
                        // that spread applies 1.09 again on every move event.
                        scale = 1f + (touchScale / startSpacing - 1f) * 0.09f;
                    }
                    // Estimates the current width as the x distance between the two bottom handle
                    // boxes, then divides by baseWidth to get the scale. Growth is blocked at or
                    // above maxScale and shrinking at or below minScale, but the other direction
                    // stays allowed.
                    float w = Math.abs(flipBounds.left - resizeBounds.left);
                    float currentScale = w * scale / baseWidth;
                    boolean isSomeScaleLimit = currentScale <= minScale && scale < 1;
                    boolean isMaxScaleLimit = currentScale >= maxScale && scale > 1;
                    if (!isSomeScaleLimit && !isMaxScaleLimit) {
                        lastRadius = getDistanceFromCenter(event);
                    } else {
                        scale = 1;
                    }
                    matrix.postScale(scale, scale, center.x, center.y);
                    invalidate();

                } else if (isRotating) {
                    float rotation = getTouchAngle(event);
                    // Doubling makes a 10 degree finger sweep turn the sticker 20 degrees.
                    float angle = (rotation - lastAngle) * 2f;
                    matrix.postRotate(angle, center.x, center.y);
                    lastAngle = getTouchAngle(event);
                    // The ratio of the new to the old radius: moving from 100 px to 110 px from
                    // center gives 1.1.
                    touchScale = (float) getDistanceFromCenter(event) / lastRadius;
                    boolean isSomeScaleLimit = getDistanceFromCenter(event) / halfDiagonal <= minScale && touchScale < 1;
                    boolean isMaxScaleLimit = getDistanceFromCenter(event) / halfDiagonal >= maxScale && touchScale > 1;
                    if (!isSomeScaleLimit && !isMaxScaleLimit) {
                        lastRadius = getDistanceFromCenter(event);
                        scale = touchScale;
                    } else if (!isTouchInResizeArea(event)) {
                        isRotating = false;
                    }
                    matrix.postScale(scale, scale, center.x, center.y);
                    invalidate();
                } else if (isDragging) {
                    float toucxX = event.getX(0);
                    float toucxY = event.getY(0);
                    float offsetX = toucxX - lastX;
                    float offsetY = toucxY - lastY;
                    // The offset is measured from the previous event, and lastX and lastY move
                    // with it, so each move applies only its own step.
                    matrix.postTranslate(offsetX, offsetY);
                    lastX = toucxX;
                    lastY = toucxY;
                    invalidate();
                }
                break;
            }
            // Both cancel and up clear every mode.
            case MotionEvent.ACTION_CANCEL:
                isScaling = false;
                isRotating = false;
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                isRotating = false;
                isDragging = false;
                isScaling = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The modes are kept; with one finger left, getSpacing gives 0, so a pinch keeps
                // scale 1 until up.
                break;
        }

        // This runs for every accepted event, not only ACTION_DOWN, except once the sticker was
        // deleted. activity.currentSticker must be non-null.
        if (isActionDone && getParent() != null) {
            if (listener != null) {
                // make this sticker the one being edited
                BDY_BirthdayPhotoEdit.StickerListener stickerListener = (BDY_BirthdayPhotoEdit.StickerListener) listener;
                stickerListener.activity.activeSticker.setInEdit(false);
                stickerListener.activity.activeSticker = this;
                setInEdit(true);
            }
        }

        return isActionDone;
    }

    public void setBitmap(Bitmap bitmap) {
        // Resetting the matrix drops any earlier transform, and the bitmap must be non-null.
        matrix.reset();
        this.bitmap = bitmap;
        halfDiagonal = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
        // Both values are screenWidth / 8, computed in int division. The limits use the bitmap's
        // longer side.
        float screenAverageHorizontal = screenWidth / 8;
        float screenAverageVertical = screenWidth / 8;

        // Worked example: a 1080 px wide screen and a 400x300 bitmap give 135, minScale 135/400 =
        // 0.3375 and maxScale 1080/400 = 2.7.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            if (bitmap.getWidth() < screenAverageHorizontal) {
                minScale = 1;
            } else {
                minScale = screenAverageHorizontal * 1f / bitmap.getWidth();
            }
            if (bitmap.getWidth() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = screenWidth * 1f / bitmap.getWidth();
            }
        } else {
            if (bitmap.getHeight() < screenAverageVertical) {
                minScale = 1;
            } else {
                minScale = screenAverageVertical * 1f / bitmap.getHeight();
            }
            if (bitmap.getHeight() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = screenWidth * 1f / bitmap.getHeight();
            }
        }

        // cancelIcon and deleteIcon come from the same drawable, and the flip box takes its size
        // from cancelIcon.
        cancelIcon = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flip);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.resize);


        deleteWidth = (int) (deleteIcon.getWidth() * 0.4f);
        deleteHeight = (int) (deleteIcon.getHeight() * 0.4f);

        resizeWidth = (int) (resizeIcon.getWidth() * 0.4f);
        resizeHeight = (int) (resizeIcon.getHeight() * 0.4f);

        // A zero size collapses the cancel box to the mapped top-left point.
        cancelWidth = 0;
        cancelHeight = 0;

        flipWidth = (int) (cancelIcon.getWidth() * 0.4f);
        flipHeight = (int) (cancelIcon.getHeight() * 0.4f);

        int bitW = bitmap.getWidth();
        int bitH = bitmap.getHeight();

        // The scale pivot is a tenth of the bitmap size, in int division: (40,30) for 400x300.
        float bitCenterX = bitW / 10;
        float bitCenterY = bitH / 10;
        baseWidth = bitW;
        // With the limits above, (0.3375 + 2.7) / 5 gives a start scale of 0.6075.
        float startScale = (minScale + maxScale) / 5;
        matrix.postScale(startScale, startScale, bitCenterX, bitCenterY);


        float screenCenterX = screenWidth / 10;
        float screenCenterY = screenHeight / 10;

        float moveX = screenCenterX - bitCenterX;
        float moveY = screenCenterY - bitCenterY;
        // Moves the pivot point to a tenth of the screen size. On a 1080x1920 screen that is
        // (108,192), a shift of (68,162) for the example bitmap.
        matrix.postTranslate(moveX, moveY);

        invalidate();
    }

    @Override
    public void setImageResource(int resid) {
        // Sends resource images through setBitmap, so they get the same reset, limits and
        // placement; super is not called.
        setBitmap(BitmapFactory.decodeResource(getResources(), resid));
    }

    public void setInEdit(boolean inEdit) {
        // Redraws so the border and handles appear or vanish at once.
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; onTouchEvent casts any listener set here to
     * BDY_BirthdayPhotoEdit.StickerListener, so it must be that type.
     */
    public interface OperationListener {
    }
}
