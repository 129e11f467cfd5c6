/*
 * Click handler that passes the StickerPackInfoActivity and the stored pack id to the static
 * handleOtherInfoAction instead of handleInfoAction.
 */
package app.frame.ui;

import android.view.View;

import com.pelvolix.photo.frame.spi.ear.StickerPackInfoActivity;

public class StickerPackInfoOtherClick implements View.OnClickListener{
    public final StickerPackInfoActivity activity;
    public final String packId;

    public StickerPackInfoOtherClick(StickerPackInfoActivity activity, String packId) {
        this.activity = activity;
        this.packId = packId;
    }

    @Override
    public void onClick(View v) {
        StickerPackInfoActivity.handleOtherInfoAction(activity, packId);
    }
}
