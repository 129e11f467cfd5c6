/*
 * Opens GifShowActivity for a GifListAdapter row, passing the clicked Constants.gifFrames entry's
 * path as the "Position" extra without converting it, so the putExtra overload follows that
 * field's type.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.GifShowActivity;

public class GifOpenListener implements View.OnClickListener {

    public final GifListAdapter adapter;
    /**
     * Row index fixed when the row was bound; it is read against Constants.gifFrames only when
     * clicked.
     */
    public final int position;

    public GifOpenListener(GifListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GifShowActivity.class);
        intent.putExtra("Position", Constants.gifFrames.get(position).path);
        adapter.context.startActivity(intent);
    }
}
