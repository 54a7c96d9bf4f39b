/*
 * Prebuilt name table for the JSON reader, letting a parser match properties by index.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class GifPropertyKeys {
    public static final JsonReader.Options propertyKeys = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
