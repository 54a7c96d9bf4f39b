package unnamed;

/**
 * How a native ad template styles one of its views. Unset fields leave the layout's own value.
 */
@SuppressWarnings("unchecked")
public class ViewOptions<G extends ViewOptions> {
    public Integer backgroundColor;
    public boolean clipToOutline;
    public boolean matchParent;
    public boolean fill;
    // Corner radius and elevation in dp; 0 leaves the view's own.
    public int radius;
    public int elevation;
    // Read from the media view options: whether the template shows a media view.
    public boolean hasMediaView = true;

    public G setBackgroundColor(int color) {
        backgroundColor = color;
        return (G) this;
    }
}
