/*
 * Draws one emoji glyph. It switches the paint to the glyph repository's typeface and draws the
 * glyph's two chars at x on baseline y. It then restores the paint's previous typeface, so later
 * text on the same paint is not affected.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

public final class EmojiTypefaceSpan extends BaseEmojiSpan {
    public EmojiTypefaceSpan(EmojiGlyph glyph) {
        super(glyph);
    }

    @Override
    public final void draw(Canvas canvas, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Throws NullPointerException before any drawing if ooooooo() returns null.
        Objects.requireNonNull(androidx.emoji2.text.a.ooooooo());
        EmojiGlyph glyph = metadata;
        Typeface typeface = glyph.repo.typeface;
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(typeface);
        // Each glyph occupies two chars in the shared char array.
        canvas.drawText(glyph.repo.emojiChars, glyph.index * 2, 2, x, (float) y, paint);
        paint.setTypeface(previousTypeface);
    }
}
