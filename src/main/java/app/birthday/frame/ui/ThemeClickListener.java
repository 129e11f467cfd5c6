/*
 * Launches BDY_BirthdayPhotoEdit for a ThemeGridAdapter item. It sends the path at the bound index
 * of Constants.themeList as "Position" and the title of the list's first entry as "Name".
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class ThemeClickListener implements View.OnClickListener {

    public final ThemeGridAdapter adapter;
    public final int position;

    public ThemeClickListener(final ThemeGridAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BDY_BirthdayPhotoEdit.class);
        // The index was fixed at bind time, so Constants.themeList must still hold that many
        // entries when the click happens.
        intent.putExtra("Position", Constants.themeList.get(this.position).path.toString());
        intent.putExtra("Name", Constants.themeList.get(0).title.toString());
        adapter.context.startActivity(intent);
    }
}
