/*
 * Click handler for one category card: it starts BirthdayWishesImagesShow and passes the entry's
 * path under the "Name" extra.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import app.core.model.PhotoCounterEntry;
import com.pelvolix.photo.frame.spi.ear.BirthdayWishesImagesShow;

public class CategoryOpenListener implements View.OnClickListener {
    public CategoryOpenListener(final CategoryCardAdapter adapter, final PhotoCounterEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // The activity is started from the context stored in the adapter, not from the clicked
        // view's context.
        Intent intent = new Intent(adapter.context, BirthdayWishesImagesShow.class);
        intent.putExtra("Name", item.path);
        adapter.context.startActivity(intent);
    }

    public final CategoryCardAdapter adapter;
    public final PhotoCounterEntry item;
}
