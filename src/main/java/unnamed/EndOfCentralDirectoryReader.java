/*
 * Finds a zip file's end-of-central-directory record by scanning backward from the end of the
 * file, then reads the central directory's size and offset from it.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

public final class EndOfCentralDirectoryReader {

    public static final class EndOfCentralDirectory {
        public long centralDirectorySize;
        public long centralDirectoryOffset;
    }

    public static EndOfCentralDirectory readEndOfCentralDirectory(RandomAccessFile randomAccessFile) throws IOException, ZipException {
        // The record is at least 22 bytes long, so the last position it can start at is length
        // minus 22; a 10-byte file gives -12 and is rejected.
        long length = randomAccessFile.length() - 22;
        if (length < 0) {
            throw new ZipException(StringBuilderFactory.create("File too short to be a zip file: ").append(randomAccessFile.length()).toString());
        }
        // The backward scan covers at most 65536 extra bytes, the largest zip comment, and stops
        // at 0 for smaller files.
        long j = length - 65536;
        long j2 = j >= 0 ? j : 0L;
        // readInt is big-endian but zip fields are little-endian, so the signature is
        // byte-reversed once, before the loop compares against it.
        int reverseBytes = Integer.reverseBytes(101010256);
        while (true) {
            randomAccessFile.seek(length);
            if (randomAccessFile.readInt() == reverseBytes) {
                break;
            }
            length--;
            if (length < j2) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }
        // Skips four two-byte fields: this disk's number, the central directory's start disk, the
        // entry count on this disk and the total entry count.
        randomAccessFile.skipBytes(2);
        randomAccessFile.skipBytes(2);
        randomAccessFile.skipBytes(2);
        randomAccessFile.skipBytes(2);
        EndOfCentralDirectory endOfCentralDirectory = new EndOfCentralDirectory();
        // The mask keeps the reversed int unsigned, so values of 2 GiB or more stay positive.
        endOfCentralDirectory.centralDirectorySize = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
        endOfCentralDirectory.centralDirectoryOffset = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
        return endOfCentralDirectory;
    }
}
