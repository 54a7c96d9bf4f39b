package unnamed;

/**
 * Posted on EventBus when files or the selection change: type 1 the selection changed, type 2
 * files were added or removed (lists reload); a rename carries its old and new path.
 */
public final class FileChangeEvent {
    public int type;
    public String oldPath;
    public String newPath;

    public FileChangeEvent(int type) {
        this.type = type;
    }

    public FileChangeEvent(String oldPath, String newPath) {
        this.oldPath = oldPath;
        this.newPath = newPath;
    }
}
