/*
 * Checks that the DAO reached through AppDatabase stores file paths under a numeric type and
 * archiving profiles by name, and reads both back. Each test writes through insertEntityRX or
 * insertProfile, then queries the same singleton database with getEntyties, getProfileByName or
 * getAllArchiveName. Rows left by other tests can be present, so most assertions check that rows
 * are contained rather than compare whole lists.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArchivingOptions;
import unnamed.FileSubscription;
import unnamed.LibraryDao;

/**
 * The library and profile jobs through the Room code that AppDatabase.getInstance builds. The
 * database is a singleton kept across tests, so each test uses paths and names of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Fetched again on each call, but getInstance hands back the shared database, so every call
     * reaches the same tables.
     */
    private static LibraryDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).queryDB();
    }

    private static List<String> paths(List<FileSubscription> rows) {
        List<String> paths = new ArrayList<>();
        for (FileSubscription row : rows) {
            paths.add(row.path);
        }
        return paths;
    }

    @Test
    public void filesSavedAfterCompressAndExtractAreListedByType() {
        // what BackgroundCommand.saveLibraryData stores: 13 zip, 14 rar volumes, 30 extracted folder
        dao().insertEntityRX(new FileSubscription(13, "/storage/lib/a.zip")).blockingAwait();
        // The list overload stores both volumes in one call; blockingAwait holds the test until
        // the write completes, so the queries below see it.
        dao().insertEntityRX(Arrays.asList(new FileSubscription(14, "/storage/lib/b.part1.rar"),
                new FileSubscription(14, "/storage/lib/b.part2.rar"))).blockingAwait();
        dao().insertEntityRX(new FileSubscription(30, "/storage/lib/out")).blockingAwait();

        // getEntyties takes several types at once and returns rows of any of them, here the zip
        // and both rar volumes.
        List<String> archives = paths(dao().getEntyties(13, 14));
        assertTrue(archives.containsAll(Arrays.asList("/storage/lib/a.zip", "/storage/lib/b.part1.rar",
                "/storage/lib/b.part2.rar")));
        assertFalse(archives.contains("/storage/lib/out"));
        // Only the folder is stored under type 30, so the whole list can be compared here.
        assertEquals(Arrays.asList("/storage/lib/out"), paths(dao().getEntyties(30)));
    }

    @Test
    public void samePathIsStoredOncePerType() {
        dao().insertEntityRX(new FileSubscription(17, "/storage/once/x.7z")).blockingAwait();
        // A second insert with the same type and path leaves one row.
        dao().insertEntityRX(new FileSubscription(17, "/storage/once/x.7z")).blockingAwait();
        // The same path under another type is a separate row.
        dao().insertEntityRX(new FileSubscription(13, "/storage/once/x.7z")).blockingAwait();

        List<FileSubscription> quickAccess = dao().getEntyties(17);
        assertEquals(1, quickAccess.size());
        assertEquals("/storage/once/x.7z", quickAccess.get(0).path);
        assertTrue(paths(dao().getEntyties(13)).contains("/storage/once/x.7z"));
    }

    @Test
    public void archivingProfileIsSavedFoundAndListedByName() {
        ArchivingOptions profile = new ArchivingOptions();
        profile.profileName = "Backup";
        profile.arcFormat = 2;
        profile.arcNameMask = "yyyymmdd";
        profile.solid = true;
        profile.recVolNum = 3;
        // 5 GiB, 5368709120 bytes, is above the int range, so the round trip shows that volSize
        // keeps all 64 bits.
        profile.volSize = 5L << 30;
        dao().insertProfile(profile);

        ArchivingOptions found = dao().getProfileByName("Backup");
        assertEquals(2, found.arcFormat);
        assertEquals("yyyymmdd", found.arcNameMask);
        assertTrue(found.solid);
        // rar4 was never set, so it comes back false.
        assertFalse(found.rar4);
        assertEquals(3, found.recVolNum);
        assertEquals(5L << 30, found.volSize);
        assertTrue(dao().getAllArchiveName().contains("Backup"));
        // An unknown name gives null rather than throwing.
        assertNull(dao().getProfileByName("No such profile"));
    }
}
