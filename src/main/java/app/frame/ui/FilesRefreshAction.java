/*
 * When an ad is dismissed, stores counter value 1 through the files screen's dbHelper and then
 * rebuilds that screen's views with setupViews().
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BDY_Files;

public class FilesRefreshAction implements AdManager.AdDismissListener {
    public final BDY_Files files;

    public FilesRefreshAction(BDY_Files files) {
        this.files = files;
    }

    @Override
    public void onAdDismissed() {
        files.dbHelper.insertCounter(1);
        files.setupViews();
    }
}
