package app.core.model;

/**
 * One row of the apps table: the app's name, its package (its store page) and its icon address.
 */
public class AppEntry {
    public String name;
    public String apackage;
    public String icon;

    public AppEntry(String name, String apackage, String icon) {
        this.name = name;
        this.apackage = apackage;
        this.icon = icon;
    }
}
