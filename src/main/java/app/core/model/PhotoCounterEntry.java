/*
 * Mutable holder pairing a path string with an integer count.
 */
package app.core.model;

public class PhotoCounterEntry {
    public String path;
    public int count;

    public PhotoCounterEntry(String path, int count) {
        this.path = path;
        this.count = count;
    }
}
