package unnamed;

/**
 * One archiving profile, a row of the archive_options table; the profile name is its key.
 */
public final class ArchivingOptions {
    public String profileName;
    public int arcFormat;
    public String arcNameMask;
    public boolean blake2;
    public int compMethod;
    public boolean delFiles;
    public int dictSize;
    public boolean genArcName;
    public boolean rar4;
    public int recVolNum;
    public int recoverySize;
    public boolean separateArc;
    public boolean showTime;
    public boolean solid;
    public boolean testArchived;
    public boolean volPause;
    public long volSize;
    // Not stored in the profile: the result of the compress options screen.
    public String arcName;
    public char[] pswResult;
    public String pswCode;

    /** Wipes the password copy once the result is handed on. */
    public final void Clean() {
        if (pswResult != null) {
            java.util.Arrays.fill(pswResult, '\u0000');
        }
        pswResult = null;
    }
}
