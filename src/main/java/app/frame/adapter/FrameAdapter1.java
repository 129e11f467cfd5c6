package app.frame.adapter;

import android.content.Context;

/**
 * The editor's frame strip for code cake1: the name cake frames of Constants.customFrames, as
 * KFrameAdapter shows them.
 */
public class FrameAdapter1 extends KFrameAdapter {

    public FrameAdapter1(Context context) {
        super(context);
    }
}
