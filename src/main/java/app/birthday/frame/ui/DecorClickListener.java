/*
 * Click handler for HusbandWishesAdapter rows: it starts BDY_BirthdayPhotoEdit with the clicked
 * Constants.frameList entry's path as "Position" and the first entry's title as "Name".
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class DecorClickListener implements View.OnClickListener {

    public final HusbandWishesAdapter adapter;
    public final int position;

    public DecorClickListener(final HusbandWishesAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BDY_BirthdayPhotoEdit.class);
        // position was fixed when the row was bound and indexes Constants.frameList directly, so
        // the list must not shrink below it before the click.
        intent.putExtra("Position", Constants.frameList.get(this.position).path.toString());
        intent.putExtra("Name", Constants.frameList.get(0).title.toString());
        adapter.context.startActivity(intent);
    }
}
