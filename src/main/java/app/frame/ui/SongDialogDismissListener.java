/*
 * Dialog button handler that closes its dialog and does nothing else.
 */
package app.frame.ui;

import android.content.DialogInterface;

import com.pelvolix.photo.frame.spi.ear.Bdy_Song;

public class SongDialogDismissListener implements DialogInterface.OnClickListener {
    public SongDialogDismissListener(Bdy_Song.UrlChecker urlChecker) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
