/*
 * Click handler that calls the static handleInfoAction with the stored StickerPackInfoActivity and
 * pack id, the same call StickerPackInfoClick makes.
 */
package app.frame.ui;

import android.view.View;

import com.pelvolix.photo.frame.spi.ear.StickerPackInfoActivity;

public class StickerPackInfoPrimaryClick implements View.OnClickListener {
    public final StickerPackInfoActivity activity;
    public final String packId;

    public StickerPackInfoPrimaryClick(StickerPackInfoActivity activity, String packId) {
        this.activity = activity;
        this.packId = packId;
    }

    @Override
    public void onClick(View v) {
        StickerPackInfoActivity.handleInfoAction(activity, packId);
    }
}
