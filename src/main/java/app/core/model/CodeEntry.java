/*
 * Holds a single public path string set by its constructor.
 */
package app.core.model;

public class CodeEntry {
    public String path;

    public CodeEntry(String path, String title) {
        this.path = path;
    }
}
