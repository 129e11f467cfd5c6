/*
 * A plain holder that pairs an image's file path with its display title.
 */
package app.core.model;

public class ImageEntry {
    public String path;
    public String title;

    public ImageEntry(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
