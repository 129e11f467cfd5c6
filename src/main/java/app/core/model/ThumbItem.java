package app.core.model;

/**
 * One entry of a list whose items carry a thumbnail address, the full image address and the
 * item's name (the frame code that the editor reads).
 */
public class ThumbItem {
    public String thumbUrl;
    public String url;
    public String name;

    public ThumbItem(String thumbUrl, String url, String name) {
        this.thumbUrl = thumbUrl;
        this.url = url;
        this.name = name;
    }
}
