package app.common.data.draft;

/**
 * A file (image or video) of a draft, by its local path.
 */
public class PathItem {

    private final String path;

    public PathItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
