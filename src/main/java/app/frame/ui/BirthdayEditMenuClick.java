/*
 * Click handler for a BDY_BirthdayPhotoEdit screen. It finds the layout with id linerlayout and
 * stores it in stickerLayout, then opens a ColorPickerDialog. The dialog starts from the screen's
 * accentColor and reports to a ColorPickerCallback.
 */
package app.frame.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.R;

public class BirthdayEditMenuClick implements View.OnClickListener {
    public final BDY_BirthdayPhotoEdit edit;

    public BirthdayEditMenuClick(BDY_BirthdayPhotoEdit photoEdit) {
        this.edit = photoEdit;
    }

    @Override
    public void onClick(View view) {
        this.edit.stickerLayout = this.edit.findViewById(R.id.linerlayout);
        new ColorPickerDialog(this.edit, this.edit.accentColor, true, new ColorPickerCallback(this.edit)).dialog.show();
    }
}
