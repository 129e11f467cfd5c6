/*
 * Opens BDY_BirthdayPhotoEdit when a FrameListPlainAdapter frame is tapped. It passes the tapped
 * frame's path as "Position" and the title of entry 0 as "Name".
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class FrameListPlainClickListener implements View.OnClickListener {
    public final FrameListPlainAdapter adapter;
    public final int position;

    public FrameListPlainClickListener(FrameListPlainAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BDY_BirthdayPhotoEdit.class);
        // The list is read when the tap happens, at the position captured at bind time.
        intent.putExtra("Position", Constants.plainListFrames.get(position).path.toString());
        // The name is read from index 0, so every frame here sends the same one.
        intent.putExtra("Name", Constants.plainListFrames.get(0).title.toString());
        adapter.context.startActivity(intent);
    }
}
