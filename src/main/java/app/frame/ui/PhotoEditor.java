package app.frame.ui;

/**
 * Holds the editor's listener type that PhotoEditCallback implements. Nothing calls through it.
 */
public class PhotoEditor {

    public interface OnEditListener {
    }
}
