package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the inflater of the given view's context.
 */
public class ViewInflater {

    public static View inflate(ViewGroup owner, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(owner.getContext()).inflate(layout, root, attachToRoot);
    }
}
