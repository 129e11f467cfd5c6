/*
 * Starts BDY_BirthdayPhotoEdit for a tapped Constants.birthdayFrames row, sending the entry's path
 * under "Position" and entry 0's title under "Name".
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class FianceWishesClickListener implements View.OnClickListener {

    public final BirthdayFrameAdapter adapter;
    /**
     * Fixed at bind time, so if the list shrinks before a rebind, get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public FianceWishesClickListener(BirthdayFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BDY_BirthdayPhotoEdit.class);
        intent.putExtra("Position", Constants.birthdayFrames.get(position).path.toString());
        // Entry 0 is read here, so every row in the list sends the same name.
        intent.putExtra("Name", Constants.birthdayFrames.get(0).title.toString());
        adapter.context.startActivity(intent);
    }
}
