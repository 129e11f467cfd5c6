/*
 * A mutable value pair: a media item's path and the title shown for it.
 */
package app.core.model;

public class MediaEntry {
    public String path;
    public String title;

    public MediaEntry(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
