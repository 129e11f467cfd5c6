/*
 * Handles a tap on one cell of the sticker grid: it asks for confirmation and then removes that
 * sticker from the pack the adapter holds. The change is made to the shared StickerPack object in
 * memory; nothing in this class saves it.
 */
package app.frame.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A tap on a sticker of the grid offers to remove it from its pack.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerPreviewAdapter adapter;
    public final Context context;
    public final StickerItem sticker;

    public StickerClickListener(StickerPreviewAdapter adapter, Context context, StickerItem sticker) {
        this.adapter = adapter;
        this.context = context;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(context)
                .setTitle("Remove this sticker from the pack?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.stickerPack.stickers.remove(sticker);
                        // The whole grid is refreshed because this listener does not track the
                        // removed position. Cancel leaves the pack unchanged.
                        adapter.notifyDataSetChanged();
                    }
                }).show();
    }
}
