/*
 * A Cache from String keys to byte arrays that can also open an InputStream per key.
 */
package unnamed;

import java.io.InputStream;

public interface InputStreamLoader extends Cache<String, byte[]> {
    /**
     * 返回 key 对应的输入流
     */
    InputStream openStream(String key);
}
