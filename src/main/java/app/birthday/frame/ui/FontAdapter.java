/*
 * Lists font file names for an AdapterView, rendering each bdy_fontstyle_card row's txtfont view
 * in the typeface loaded from the assets "fonts/" folder under that name.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolix.photo.frame.spi.ear.R;

public class FontAdapter extends BaseAdapter {

    public Context context;
    public String[] fonts;
    public LayoutInflater inflater = null;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.fonts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the font name held in fonts.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView skips inflation; only the typeface is set again.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.bdy_fontstyle_card, null);
        TextView txtFont = convertView.findViewById(R.id.txtfont);
        // The Typeface is created from the asset on every getView call, recycled rows included;
        // createFromAsset throws if no asset has that name.
        Typeface face = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fonts[position]);
        txtFont.setTypeface(face);
        return convertView;
    }
}
