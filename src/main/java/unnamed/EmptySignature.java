/*
 * Glide cache key that writes no bytes into the disk cache digest, so it adds nothing to a
 * combined key.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

public final class EmptySignature implements Key {
   public static final EmptySignature INSTANCE = new EmptySignature();

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
   }

   @Override
   public String toString() {
      return "EmptySignature";
   }
}
