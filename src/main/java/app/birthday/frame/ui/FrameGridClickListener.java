/*
 * Launches BDY_BirthdayPhotoEdit for a FrameGridAdapter item. It sends the url at the bound index
 * of Constants.frameGrid as "Position" and the name of the list's first entry as "Name".
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class FrameGridClickListener implements View.OnClickListener {

    public final FrameGridAdapter adapter;
    public final int position;

    public FrameGridClickListener(final FrameGridAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BDY_BirthdayPhotoEdit.class);
        // The index was fixed at bind time, so Constants.frameGrid must still hold that many
        // entries when the click happens.
        intent.putExtra("Position", Constants.frameGrid.get(this.position).url.toString());
        intent.putExtra("Name", Constants.frameGrid.get(0).name.toString());
        adapter.context.startActivity(intent);
    }
}
