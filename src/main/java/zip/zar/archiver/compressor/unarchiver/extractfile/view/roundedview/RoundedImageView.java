/*
 * Rounds its corners by clipping the whole view to a rounded-rectangle outline, so any image or
 * background is cut to the same shape without custom drawing.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.roundedview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (the file thumbnails of the lists).
 */
public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp radius in pixels; at density 2.0 that is 16 px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is built from the view's current width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow; with it, the content is cut to the
        // outline too.
        setClipToOutline(true);
    }
}
