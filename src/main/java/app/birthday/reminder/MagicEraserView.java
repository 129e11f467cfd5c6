package app.birthday.reminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

/**
 * Holds a picture to be cut out: imageBitmap is the picture, maskBitmap marks the part that is
 * kept (opaque = kept; nothing is erased at first) and fileName is the PNG name it is saved under.
 */
public class MagicEraserView extends View {
    public Bitmap imageBitmap;
    public Bitmap maskBitmap;
    public String fileName;
    public Context context;

    public MagicEraserView(Context context, Bitmap bitmap, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        super(context);
        this.context = context;
        imageBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
        maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        maskBitmap.eraseColor(Color.BLACK);
        fileName = "Image_" + System.currentTimeMillis() + ".png";
    }
}
