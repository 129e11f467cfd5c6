package app.frame.ui;

import android.content.Context;
import android.view.View;

/**
 * Click listener for a pack row's info button; on each tap it passes its pack and context to
 * StickerPackHelper.showPackInfo.
 */
public class StickerPackInfoClickListener implements View.OnClickListener {

    public final StickerPack pack;
    public final Context context;

    public StickerPackInfoClickListener(StickerPackAdapter fragment, StickerPack pack, Context context) {
        this.pack = pack;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        StickerPackHelper.showPackInfo(pack, context);
    }
}
