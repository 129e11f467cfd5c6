package app.frame.ui;

/**
 * One song file offered by LoadMusicActivity. selected marks the track picked in the list.
 */
public class MusicTrack {
    public boolean selected;
    public String name;
    public String title;
    public String path;

    public MusicTrack(boolean selected, String name, String title, String path) {
        this.selected = selected;
        this.name = name;
        this.title = title;
        this.path = path;
    }
}
