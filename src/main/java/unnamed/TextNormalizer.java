package unnamed;

import java.text.Normalizer;

/**
 * Text for name search: accents are dropped, so "é" matches "e".
 */
public final class TextNormalizer {
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
