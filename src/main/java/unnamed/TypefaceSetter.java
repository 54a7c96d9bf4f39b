/*
 * Each run applies the captured typeface and style to the captured TextView through
 * setTypeface(Typeface, int).
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceSetter implements Runnable {
    public final TextView textView;
    public final Typeface tf;
    public final int finalStyle;

    public TypefaceSetter(TextView textView, Typeface tf, int finalStyle) {
        this.textView = textView;
        this.tf = tf;
        this.finalStyle = finalStyle;
    }

    @Override
    public final void run() {
        this.textView.setTypeface(this.tf, this.finalStyle);
    }
}
