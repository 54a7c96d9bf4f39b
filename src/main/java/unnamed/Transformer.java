/*
 * Converts a sized value source of one type into another, using Glide decode options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public interface Transformer<Z, R> {
	SizedValueSource<R> transform(SizedValueSource<Z> sizedValueSource, Options decodeOptions);
}
