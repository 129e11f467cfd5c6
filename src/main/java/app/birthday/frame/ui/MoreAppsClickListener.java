package app.birthday.frame.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * Opens the store page of the tapped app in Constants.moreAppsList.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final MoreAppsAdapter adapter;
    /**
     * The position is read only when the row is tapped, so it must still be a valid index into
     * Constants.moreAppsList at that moment.
     */
    public final int position;

    public MoreAppsClickListener(MoreAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants.moreAppsList.get(position).apackage)));
    }
}
