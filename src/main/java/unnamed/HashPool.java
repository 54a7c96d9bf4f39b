/*
 * Computes MD5 digests of a file or a UTF-8 string as lowercase hex, and keeps a static free list
 * of PooledBuffer objects for reuse. obtain pops a pooled buffer or allocates a new one, and
 * recycle pushes an unlinked buffer back; both lock on HashPool.class, which guards poolHead and
 * poolSize.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Objects;

public final class HashPool implements Releasable {

    /**
     * Bytes charged to pooled buffers, BLOCK_SIZE per buffer; the pool refuses buffers beyond 64
     * KiB.
     */
    public static long poolSize;
    public static PooledBuffer poolHead;
    public static final BracketedString UNDEFINED_STATE = new BracketedString("UNDEFINED");
    public static final BracketedString REUSABLE_CLAIMED_STATE = new BracketedString("REUSABLE_CLAIMED");

    /**
     * Returns null instead of throwing on any failure, such as a missing or unreadable file; the
     * stream is closed in finally either way.
     */
    public static String md5File(File file) {
        FileInputStream fis = null;
        try {
            // 创建 MessageDigest 实例
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (digest == null) {
                return null;
            }

            // 读取文件并更新 MessageDigest
            fis = new FileInputStream(file);
            byte[] buffer = new byte[BLOCK_SIZE];
            int bytesRead;
            // Reads up to BLOCK_SIZE bytes at a time and stops once read returns 0 or -1.
            while ((bytesRead = fis.read(buffer, 0, BLOCK_SIZE)) > 0) {
                digest.update(buffer, 0, bytesRead);
            }

            // 获取 MD5 哈希值
            byte[] md5Bytes = digest.digest();

            // 转换为十六进制字符串
            return toHex(md5Bytes);
        } catch (Throwable t) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String md5Hex(String value) {
        try {
            // Null or empty input returns null, not the digest of an empty string.
            if (value == null || value.length() == 0) {
                return null;
            }

            // 创建 MessageDigest 实例
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // 使用 UTF-8 编码将字符串转换为字节数组
            byte[] messageDigest = digest.digest(value.getBytes("UTF-8"));

            // 转换为十六进制字符串
            return toHex(messageDigest);
        } catch (Throwable t) {
            return null;
        }
    }

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Each byte becomes two characters, so a 16-byte MD5 digest yields 32. Example: byte 0xAB
     * masks to 171, whose upper nibble 10 gives 'a' and lower nibble 11 gives 'b'.
     */
    public static String toHex(byte[] data) {
        Objects.requireNonNull(data, "bytes is null");
        int offset = 0;
        int length = data.length;
        if (offset + length > data.length) {
            throw new IndexOutOfBoundsException();
        }

        // 2 hex chars per byte
        char[] result = new char[length * 2];
        int index = 0;
        for (int i = 0; i < length; ++i) {
            int b = data[i + offset] & 0xFF; // byte to int (0..255)
            result[index++] = HEX_DIGITS[b >> 4]; // pick upper nibble
            result[index++] = HEX_DIGITS[b & 0x0F]; // pick lower nibble
        }
        return new String(result, 0, result.length);
    }

    private static final int BLOCK_SIZE = 8192;

    public static void recycle(PooledBuffer b) {
        // Precondition: b must be unlinked, with next and prev both null, or
        // IllegalArgumentException is thrown; a claimed buffer is left out of the pool.
        if (b.next != null || b.prev != null) {
            throw new IllegalArgumentException();
        } else if (b.claimed) {
            return;
        }

        synchronized (HashPool.class) {
            long newSize = poolSize + BLOCK_SIZE;
            // The cap is 64 << 10 = 65536 bytes, or 8 buffers; with 8 pooled, a ninth recycle
            // computes 73728 and drops the buffer.
            if (newSize > (64 << 10)) {
                return;
            }

            poolSize = newSize;
            b.next = poolHead;
            b.offset = 0;
            b.length = 0;
            poolHead = b;
        }
    }

    public static PooledBuffer obtain() {
        synchronized (HashPool.class) {
            PooledBuffer result = poolHead;
            if (result != null) {
                poolHead = result.next;
                // next is cleared so the buffer is unlinked again, as recycle requires; an empty
                // pool leads to a new buffer made outside the lock.
                result.next = null;
                poolSize -= BLOCK_SIZE;
                return result;
            }
        }

        return new PooledBuffer();
    }

    @Override
    public void release() {

    }
}
