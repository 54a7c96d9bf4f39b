/*
 * Key for a rendered character, keeping its shapes, character, size, font family and style. The
 * hash uses only character, style and fontFamily, so keys differing only in shapes or size hash
 * alike.
 */
package unnamed;

import java.util.List;

public final class LayerKey {
    public final List<ShapeData> shapes;
    public final char character;
    public final double size;
    public final String fontFamily;
    public final String style;

    public LayerKey(List list, char c, double size, String fontFamily, String style) {
        this.shapes = list;
        this.character = c;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * A null str2 throws NullPointerException from its hashCode call.
     */
    public static int hashOf(char c, String str, String str2) {
        return str2.hashCode() + StringBuilderFactory.hashString(str, (c + 0) * 31, 31);
    }

    @Override
    public final int hashCode() {
        return hashOf(this.character, this.style, this.fontFamily);
    }
}
