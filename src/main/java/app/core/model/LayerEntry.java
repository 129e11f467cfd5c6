/*
 * Mutable holder pairing a path string with a title string.
 */
package app.core.model;

public class LayerEntry {
    public String path;
    public String title;

    public LayerEntry(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
