package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

import h.b.a.a.j_2;

/**
 * Callback for StickerPackListActivity whose method a accepts any int and String and does nothing
 * with them.
 */
public class StickerPackEmptyCallback implements j_2 {
    public final StickerPackListActivity activity;

    public StickerPackEmptyCallback(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, String s) {
    }
}
