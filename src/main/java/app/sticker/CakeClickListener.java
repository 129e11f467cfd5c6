package app.sticker;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.R;

import java.io.IOException;

/**
 * Adds the tapped "cakes" asset as a new sticker, then toggles the panel.
 */
public class CakeClickListener implements View.OnClickListener{
    public final CakeStickerFragment.CakeAdapter adapter;
    public final int position;

    public CakeClickListener(CakeStickerFragment.CakeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BDY_BirthdayPhotoEdit activity = (BDY_BirthdayPhotoEdit) adapter.context;
        try {
            // position must index activity.cakeStickers in the same order as the adapter's list.
            activity.assetStream = activity.getAssets().open("cakes/" + activity.cakeStickers[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        h.f.b.b.b.m.d_2.e = activity.selectedBitmap = BitmapFactory.decodeStream(activity.assetStream);
        activity.addSticker();
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.fragment_container);
        // toggle the sticker panel
        if (activity.fragmentState != 1) {
            layout.setVisibility(View.VISIBLE);
            activity.fragmentState = 1;
        } else {
            layout.setVisibility(View.GONE);
            activity.fragmentState = 0;
        }
    }
}
