/*
 * Click handler for one strip thumbnail: it keeps the adapter and row index it was built with and
 * sends the matching customFrames path to the editing activity.
 */
package app.frame.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class NameCakeStripClickListener implements View.OnClickListener {
    public final NameCakeStripAdapter adapter;
    public final int position;

    public NameCakeStripClickListener(NameCakeStripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The list is read at tap time, so the stored index must still be in range then.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        ((BDY_BirthdayPhotoEdit) this.adapter.context).loadPhotoUrl(Constants.customFrames.get(this.position).path.toString());
    }
}
