/*
 * Full-screen dialog that fills its window with the colorPrimary colour and plays the animated vid
 * drawable through Glide. The context passed in is kept, because the background colour and the
 * Glide request both need it once onCreate runs.
 */
package app.frame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.R;

public class LoadingDialog extends Dialog {

    public Context context;

    public ImageView imageView;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Full-screen flag hides the status bar while the dialog shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loading_dialog);
        // Set after setContentView so the window stretches to both screen edges instead of
        // wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPrimary)));
        imageView = findViewById(R.id.creat_video_image);
        // asGif makes Glide decode the drawable as an animated GIF, so it plays instead of showing
        // one frame.
        Glide.with(context).asGif().load(R.drawable.vid).into(imageView);
    }
}
