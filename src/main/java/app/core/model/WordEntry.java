/*
 * Mutable holder pairing a path string with a title string.
 */
package app.core.model;

public class WordEntry {
    public String path;
    public String title;

    public WordEntry(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
