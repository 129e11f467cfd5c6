package app.frame.adapter;

import android.content.Context;

/**
 * The editor's frame strip for code cake1: the name cake frames of Constants.customFrames, as
 * NameCakeStripAdapter shows them.
 */
public class CakeStripAdapter extends NameCakeStripAdapter {

    public CakeStripAdapter(Context context) {
        super(context);
    }
}
