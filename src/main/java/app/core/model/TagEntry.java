/*
 * Holds a single public path string set by its constructor.
 */
package app.core.model;

public class TagEntry {
    public String path;

    public TagEntry(String path, String title) {
        this.path = path;
    }
}
