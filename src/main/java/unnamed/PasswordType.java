package unnamed;

/**
 * Kind of password request; the native side passes the ordinal to LibCmdData.getPassword and
 * GetPasswordDialog reads it back from the "pswtype" extra.
 */
public enum PasswordType {
    // 0: a password for all archives, shown without a hint.
    GLOBAL,
    // 1: the password of one file in an archive ("archive: file").
    FILE,
    // 2: the password of an archive with encrypted headers.
    ARCHIVE
}
