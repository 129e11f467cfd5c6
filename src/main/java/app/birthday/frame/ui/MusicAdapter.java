/*
 * Supplies rows for an adapter view from a list of MusicTrack. getView reuses or inflates
 * item_music, writes the track name, and dims the icon and lightens the text for selected tracks.
 * getItem and getTrack both return the track at a position, the latter already typed.
 */
package app.birthday.frame.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.frame.ui.MusicTrack;

import com.pelvolix.photo.frame.spi.ear.R;

import java.util.ArrayList;

public class MusicAdapter extends BaseAdapter {

    public ArrayList<MusicTrack> items;
    public LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so these point at the views of whichever row was built
     * last.
     */
    public TextView nameView;
    public ImageView checkView;

    public MusicAdapter(ArrayList<MusicTrack> items, LayoutInflater inflater) {
        this.items = items;
        this.inflater = inflater;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public MusicTrack getTrack(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is an earlier row handed back for reuse, and a new row is inflated, with no
        // parent, only when none is given.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_music, null);

        nameView = convertView.findViewById(R.id.txtnamems);
        checkView = convertView.findViewById(R.id.imgcheck);

        MusicTrack track = items.get(position);
        nameView.setText(track.name);

        // Both branches set the icon, alpha and colour because a reused row would otherwise keep
        // the look of the track it showed before. Selected rows get alpha 0.5 and #cccccc text;
        // others get alpha 1 and #111111.
        if (track.selected) {
            checkView.setImageResource(R.drawable.ic_music);
            checkView.setAlpha(0.5f);
            nameView.setTextColor(Color.parseColor("#cccccc"));
        } else {
            checkView.setImageResource(R.drawable.ic_music);
            checkView.setAlpha(1f);
            nameView.setTextColor(Color.parseColor("#111111"));
        }

        return convertView;
    }
}
