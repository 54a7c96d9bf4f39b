package unnamed;

/**
 * ViewOptions for a text view of a native ad template. alignment: 0 start, 1 center.
 */
@SuppressWarnings("unchecked")
public class TextOptions<G extends TextOptions> extends ViewOptions<G> {
    public float sp;
    public Integer color;
    public int alignment;
    public boolean singleLine;
    public boolean ellipsize;
    public boolean selectable;
    public int maxLines;
    public boolean bold;

    public G setSp(float sp) {
        this.sp = sp;
        return (G) this;
    }

    public G setColor(int color) {
        this.color = color;
        return (G) this;
    }
}
