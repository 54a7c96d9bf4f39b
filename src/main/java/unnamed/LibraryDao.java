/*
 * Declares the operations the app runs on the library and archive_options tables: inserts, deletes
 * and updates of library rows and archiving profiles, and lookups by type, parent path, path or
 * profile name. The insertEntityRX variants return a Completable for use inside an Rx chain, while
 * the other methods return their result directly.
 */
package unnamed;

import java.util.List;

import io.reactivex.Completable;

/**
 * Queries on the library table (files saved by type: recent, compressed, extracted, quick access)
 * and on the archive_options table (archiving profiles).
 */
public interface LibraryDao {
    void insertEntity(FileSubscription entity);

    Completable insertEntityRX(FileSubscription entity);

    Completable insertEntityRX(List<FileSubscription> entites);

    void insertProfile(ArchivingOptions profile);

    void deleteEntites(List<FileSubscription> entities);

    void deleteEntity(FileSubscription entity);

    void deleteProfile(ArchivingOptions profile);

    void updateProfile(ArchivingOptions profile);

    void updateEntity(String currentPath, String path);

    void deleteEntity(String path);

    void removeQucikAccess(String paths);

    void deleteProfileByName(String name);

    void deleteLibraryItemsByPath(List<String> paths);

    List<String> getAllArchiveName();

    List<ArchivingOptions> getAllArcProfile();

    List<FileSubscription> getEntyties(String parrentPath);

    /**
     * These are varargs, so LibraryActionHelper passes its own types array straight through to
     * fetch rows of several types in one query.
     */
    List<FileSubscription> getEntyties(int... subcribeType);

    void insertEntity(List<FileSubscription> entities);

    boolean isExistEntity(String path);

    List<FileSubscription> getRecentBookmark();

    ArchivingOptions getProfileByName(String name);

    void removeQucikAccess(List<String> paths);
}
