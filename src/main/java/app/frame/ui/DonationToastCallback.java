/*
 * Callback for StickerPackListActivity. When a is called with the value 0, it shows a long toast
 * thanking for a donation through the application context; any other value does nothing.
 */
package app.frame.ui;

import android.widget.Toast;

import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

import h.b.a.a.j_2;

public class DonationToastCallback implements j_2 {
    public final StickerPackListActivity activity;

    public DonationToastCallback(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, String s) {
        if (i == 0) {
            Toast.makeText(this.activity.getApplicationContext(), "Thank you so much for your donation!", 1).show();
        }
    }
}
