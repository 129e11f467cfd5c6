/*
 * Opens the editing screen for a tapped layout frame: it starts BDY_BirthdayPhotoEdit with the
 * frame path and a name as string extras, then swaps the default screen transition for a fade.
 */
package app.frame.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoframe;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

public class FrameOpenListener implements View.OnClickListener {
    public final LayoutFrameAdapter adapter;
    public final int position;

    public FrameOpenListener(LayoutFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // The adapter's context must be a BDY_BirthdayPhotoframe activity, or this cast throws
        // ClassCastException.
        Activity activity = (BDY_BirthdayPhotoframe) this.adapter.context;
        String framePosition = Constants.layoutFrames.get(this.position).path.toString();
        String frameName = Constants.layoutFrames.get(0).title.toString();
        BitmapFactory.decodeStream(null);
        Intent intent = new Intent(activity, BDY_BirthdayPhotoEdit.class);
        // The Position extra carries the frame's path string, not a numeric index.
        intent.putExtra("Position", framePosition);
        intent.putExtra("Name", frameName);
        activity.startActivity(intent);
        // Called right after startActivity so the fade applies to this launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
