package unnamed;

/**
 * One file of a Wi-Fi transfer. The server sends its list as JSON of these; type 1 marks a file
 * to send, 2 a received file, 3 a file a server offers for download and 4 a file being uploaded.
 */
public final class TransferItem {
    public String fileName;
    public long downloadSize;
    public String downloadId;
    public transient String realPaths;
    public transient int type;
    public transient int progress;
}
