/*
 * Draws the decorations of a horizontal tab bar on top of or beneath its child tab views. The
 * constructor reads every style value once from XML attributes, falling back to theme-based
 * defaults, and stores them in final fields and three paints. On each frame either onDraw or
 * dispatchDraw calls drawDecoration, which reads selectedPosition and selectionOffset to place and
 * color the indicator. The indicator slides and blends between the selected tab and the next one.
 * The border lines and the dividers between tabs come from the same pass, with the color arrays
 * taken from customTabColorizer when set, or else from defaultTabColorizer.
 */
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.Interpolation;
import unnamed.MessageFormatter;
import unnamed.Styleable;
import unnamed.ViewUtils;

/**
 * Tab strip that draws an overline, an underline, the selection indicator and the dividers between its tab views.
 */
public final class SmartTabStrip extends LinearLayout {

    /**
     * Paint for the overline and the underline
     */
    public final Paint borderPaint;

    /** Overline color */
    public final int topBorderColor;
    /** Overline thickness */
    public final int topBorderThickness;

    /** Underline color */
    public final int bottomBorderColor;
    /** Underline thickness */
    public final int bottomBorderThickness;

    /** Indicator ignores the tab padding */
    public final boolean indicatorWithoutPadding;
    /** Indicator always in center */
    public final boolean indicatorAlwaysInCenter;
    /** Borders are drawn before the indicator */
    public final boolean indicatorInFront;
    /** Indicator gravity: 1 top, 2 center, otherwise bottom */
    public final int indicatorGravity;
    /** Indicator thickness */
    public final int indicatorThickness;
    /** Indicator width, -1 to span the whole tab */
    public final int indicatorWidth;
    /** Indicator corner radius */
    public final float indicatorCornerRadius;

    /** Divider height as a fraction of the strip height */
    public final float dividerHeight;
    /** Divider thickness */
    public final int dividerThickness;

    /** Indicator paint */
    public final Paint indicatorPaint;
    /** Divider paint */
    public final Paint dividerPaint;

    /** Indicator bounds */
    public final RectF indicatorRectF = new RectF();

    /** Indicator interpolation */
    public Interpolation indicationInterpolator;

    /** Decorations are drawn after the tab views */
    public final boolean drawDecorationAfterTab;

    /** Custom color scheme; the default one is used while this is null */
    public SmartTabLayout.TabColorizer customTabColorizer;

    /** Selected tab position */
    public int selectedPosition;

    /** Scroll offset towards the next tab */
    public float selectionOffset;

    public int oOOoOoo;

    /** Default color scheme */
    public final SimpleTabColorizer defaultTabColorizer;

    /**
     * Keeps the RGB channels and swaps in the given alpha; for example 0x26 gives an alpha of 38
     * out of 255. The parameter is a signed byte, so only 0x00 to 0x7F pass through to Color.argb
     * unchanged.
     */
    public static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Every attribute is read here and stored in final fields, so the look of the strip cannot
     * change after construction except through customTabColorizer, the interpolator and the
     * selection fields.
     */
    public SmartTabStrip(Context context, AttributeSet set) {
        // The attribute set is not passed to the LinearLayout constructor; it is only used below
        // through obtainStyledAttributes.
        super(context);
        // A LinearLayout skips onDraw by default. Without this, decorations drawn behind the tabs
        // (drawDecorationAfterTab false) would never appear.
        setWillNotDraw(false);

        // Dimension defaults are given in dp and turned into pixels with this factor; for example
        // 8 dp at density 2.0 becomes a 16 px indicator.
        final float density = getResources().getDisplayMetrics().density;

        final TypedValue outValue = new TypedValue();
        // With resolveRefs true, a color reference is followed, so data holds the theme's
        // foreground color as an ARGB int; the overline, underline and divider defaults are
        // translucent versions of it.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        final int defaultIndicatorColor = 0xFF33B5E5;
        final        int defaultIndicatorThickness = (int) (8 * density);
        final        float defaultIndicatorCornerRadius = 0 * density;

        final int defaultOverlineColor = setColorAlpha(themeForegroundColor, (byte) 0x26);
        // A thickness of 0 means drawOverline draws no overline unless an attribute sets one.
        final        int defaultOverlineThickness = (int) (0 * density);

        final int defaultUnderlineColor = setColorAlpha(themeForegroundColor, (byte) 0x26);
        final        int defaultUnderlineThickness = (int) (2 * density);

        final int defaultDividerColor = setColorAlpha(themeForegroundColor, (byte) 0x20);
        final        float defaultDividerHeight = 0.5F;
        final        int defaultDividerThickness = (int) (1 * density);

        // The TypedArray must be recycled once all reads are done, which happens right after the
        // last getBoolean below.
        final TypedArray a = context.obtainStyledAttributes(set, Styleable.stl_SmartTabLayout);
        final boolean alwaysInCenter = a.getBoolean(Styleable.stl_SmartTabLayout_stl_indicatorAlwaysInCenter, false);
        final boolean withoutPadding = a.getBoolean(Styleable.stl_SmartTabLayout_stl_indicatorWithoutPadding, false);
        final boolean indicatorInFront = a.getBoolean(Styleable.stl_SmartTabLayout_stl_indicatorInFront, false);
        // 0 selects linear interpolation and 1 the alternate one; any other value makes the switch
        // at the end of the constructor throw.
        final int indicatorInterpolation = a.getInt(Styleable.stl_SmartTabLayout_stl_indicatorInterpolation, 0);
        final int indicatorGravity = a.getInt(Styleable.stl_SmartTabLayout_stl_indicatorGravity, 0);
        final int indicatorColor = a.getColor(Styleable.stl_SmartTabLayout_stl_indicatorColor, defaultIndicatorColor);
        // A color-array resource, when given, replaces the single indicatorColor; NO_ID means none
        // was set.
        final int indicatorColorsId = a.getResourceId(Styleable.stl_SmartTabLayout_stl_indicatorColors, View.NO_ID);

        final int indicatorThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_indicatorThickness, defaultIndicatorThickness);
        // Defaults to -1, meaning the indicator spans the whole tab. A value of 0 suppresses the
        // indicator entirely, as checked in drawDecoration.
        final int indicatorWidth = a.getLayoutDimension(Styleable.stl_SmartTabLayout_stl_indicatorWidth, -1);
        final float indicatorCornerRadius = a.getDimension(Styleable.stl_SmartTabLayout_stl_indicatorCornerRadius, defaultIndicatorCornerRadius);
        final int borderOverlineColor = a.getColor(Styleable.stl_SmartTabLayout_stl_overlineColor, defaultOverlineColor);
        final int borderOverlineThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_overlineThickness, defaultOverlineThickness);
        final int borderUnderlineColor = a.getColor(Styleable.stl_SmartTabLayout_stl_underlineColor, defaultUnderlineColor);
        final int borderUnderlineThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_underlineThickness, defaultUnderlineThickness);
        final int dividerColor = a.getColor(Styleable.stl_SmartTabLayout_stl_dividerColor, defaultDividerColor);
        final int dividerColorsId = a.getResourceId(Styleable.stl_SmartTabLayout_stl_dividerColors, View.NO_ID);
        final int dividerThickness = a.getDimensionPixelSize(Styleable.stl_SmartTabLayout_stl_dividerThickness, defaultDividerThickness);

        final boolean drawDecorationAfterTab = a.getBoolean(Styleable.stl_SmartTabLayout_stl_drawDecorationAfterTab, false);

        a.recycle();

        //Process colors
        int[] indicatorColors = indicatorColorsId == View.NO_ID
                ? new int[] {indicatorColor}
                : getResources().getIntArray(indicatorColorsId);

        // Same rule as the indicator: a divider color array overrides the single divider color,
        // which otherwise becomes a one-element array.
        int[] dividerColors = dividerColorsId == View.NO_ID
                ? new int[] {dividerColor}
                : getResources().getIntArray(dividerColorsId);

        // The default scheme owns the two arrays built above; drawDecoration picks a color from
        // them by tab index modulo the array length.
        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.indicatorColors = indicatorColors;
        defaultTabColorizer.dividerColors = dividerColors;

        this.topBorderThickness = borderOverlineThickness;
        this.topBorderColor = borderOverlineColor;
        this.bottomBorderThickness = borderUnderlineThickness;
        this.bottomBorderColor = borderUnderlineColor;
        // One paint serves both border lines; each draw method sets its color right before
        // drawing.
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.indicatorAlwaysInCenter = alwaysInCenter;
        this.indicatorWithoutPadding = withoutPadding;
        this.indicatorInFront = indicatorInFront;
        this.indicatorThickness = indicatorThickness;
        this.indicatorWidth = indicatorWidth;
        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorCornerRadius = indicatorCornerRadius;
        this.indicatorGravity = indicatorGravity;

        // The divider height always takes the 0.5 default; no attribute is read for it.
        this.dividerHeight = defaultDividerHeight;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dividers are drawn as lines, so their thickness is the paint's stroke width.
        this.dividerPaint.setStrokeWidth(dividerThickness);
        this.dividerThickness = dividerThickness;

        this.drawDecorationAfterTab = drawDecorationAfterTab;

        switch (indicatorInterpolation) {
            case 0: this.indicationInterpolator = Interpolation.LINEAR; break;
            case 1: this.indicationInterpolator = Interpolation.ALTERNATE; break;
            // Reached for any interpolation attribute value other than 0 or 1, which stops the
            // view from being built.
            default:
                throw new IllegalArgumentException(MessageFormatter.format("Unknown id: ", indicatorInterpolation));
        }
    }

    /** Draws the overline at the top. */
    public final void drawOverline(Canvas canvas, int width) {
        // A zero or negative thickness skips the overline, which is the default case because its
        // default thickness is 0.
        if (topBorderThickness <= 0) {
            return;
        }
        borderPaint.setColor(topBorderColor);
        // The band runs from y 0 down to the thickness, across the full width passed in.
        canvas.drawRect(0, 0, width, (float) topBorderThickness, borderPaint);
    }

    /** Draws the underline at the bottom. */
    public final void drawUnderline(Canvas canvas, int width, int height) {
        // The underline defaults to 2 dp, so unlike the overline it is drawn unless a style sets
        // its thickness to 0 or less.
        if (bottomBorderThickness <= 0) {
            return;
        }
        borderPaint.setColor(bottomBorderColor);
        // The band hugs the bottom edge; with height 48 and thickness 4 it spans y 44 to 48.
        canvas.drawRect(0, height - bottomBorderThickness, width, height, borderPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // onDraw runs before the child views and dispatchDraw runs after them. Exactly one of the
        // two calls drawDecoration, so decorations sit either under or over the tabs.
        if (!drawDecorationAfterTab) {
            drawDecoration(canvas);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The children are drawn here first, so a decoration drawn after this call lands on top of
        // the tab views.
        super.dispatchDraw(canvas);
        if (drawDecorationAfterTab) {
            drawDecoration(canvas);
        }
    }

    /** Draws the borders, the indicator and the dividers. */
    public final void drawDecoration(Canvas canvas) {
        // The drawing coordinates are the strip's own size, so the decorations span the full width
        // of the strip, including its padding.
        final int height = getHeight();
        final int width = getWidth();
        final int childCount = getChildCount();
        // The casts below require whichever scheme is chosen to be a SimpleTabColorizer.
        final SmartTabLayout.TabColorizer colors = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;
        // In right-to-left layouts the left and right edges are swapped, and the indicator grows
        // toward the start of the next tab from the other side.
        final boolean isRtl = ViewUtils.isRtl(this);

        if (indicatorInFront) {
            drawOverline(canvas, width);
            drawUnderline(canvas, width, height);
        }

        // With no children there is no indicator, but the borders and the divider pass below still
        // run.
        if (childCount > 0) {
            // selectedPosition must index an existing child; getChildAt returns null for an
            // out-of-range index.
            View selectedChild = getChildAt(selectedPosition);
            int left = ViewUtils.getLeft(selectedChild, indicatorWithoutPadding);
            int right = ViewUtils.getRight(selectedChild, indicatorWithoutPadding);

            // After the swap, left holds the larger x, so the blending below moves the right edge
            // toward nextLeft and the left edge toward nextRight.
            if (isRtl) {
                int temp = left;
                left = right;
                right = temp;
            }

            // An empty color array would make the modulo below throw an ArithmeticException.
            final int[] indicatorColors = ((SimpleTabColorizer) colors).indicatorColors;
            // Colors repeat by index; with three colors, tab 4 takes indicatorColors[1].
            int color = indicatorColors[selectedPosition % indicatorColors.length];
            float thickness = indicatorThickness;

            // A positive offset means the pager is partway toward the next tab; on the last tab
            // there is no next child, so the indicator stays put.
            if (selectionOffset > 0F && selectedPosition < getChildCount() - 1) {
                int nextColor = indicatorColors[(selectedPosition + 1) % indicatorColors.length];
                if (color != nextColor) {
                    // Blend the current color towards the next one
                    final float ratio = 1F - selectionOffset;
                    // Each channel is a weighted average; with offset 0.25, a red of 200 moving
                    // toward 0 gives 0 × 0.25 + 200 × 0.75 = 150.
                    float red = (Color.red(nextColor) * selectionOffset) + (Color.red(color) * ratio);
                    float green = (Color.green(nextColor) * selectionOffset) + (Color.green(color) * ratio);
                    float blue = (Color.blue(nextColor) * selectionOffset) + (Color.blue(color) * ratio);
                    // Color.rgb builds a fully opaque color, so the blended color always has alpha
                    // 255 whatever the alpha of the two source colors.
                    color = Color.rgb((int) red, (int) green, (int) blue);
                }

                // Draw the selection partway between the tabs
                float startFraction = indicationInterpolator.ratioStart(selectionOffset);
                // The start and end edges get separate fractions, which lets an interpolator move
                // one edge ahead of the other.
                float endFraction = indicationInterpolator.ratioEnd(selectionOffset);
                float heightFraction = indicationInterpolator.scale(selectionOffset);

                // The next tab's edges, with or without padding as for the selected tab, are the
                // targets the two indicator edges move toward.
                View nextChild = getChildAt(selectedPosition + 1);
                final int nextLeft = ViewUtils.getLeft(nextChild, indicatorWithoutPadding);
                final int nextRight = ViewUtils.getRight(nextChild, indicatorWithoutPadding);

                // Same blend as the left-to-right branch but with the swapped edges: right (the
                // larger x) moves toward nextLeft.
                if (isRtl) {
                    right = (int) (startFraction * nextLeft + (1F - startFraction) * right);
                    left = (int) (endFraction * nextRight + (1F - endFraction) * left);
                } else {
                    // Example: left 0, right 100, next tab 100 to 200, both fractions 0.5 gives an
                    // indicator from 50 to 150.
                    left = (int) (startFraction * nextLeft + (1F - startFraction) * left);
                    right = (int) (endFraction * nextRight + (1F - endFraction) * right);
                }
                // Only the drawn thickness scales; y below uses the full indicatorThickness, so a shrinking
                // indicator keeps the same center line.
                thickness = thickness * heightFraction;
            }
            // A zero thickness or a zero width hides the indicator, though its color and position
            // are still computed above.
            if (indicatorThickness > 0 && indicatorWidth != 0) {
                float halfThickness = thickness / 2;
                
                // The default (any gravity other than 1 or 2) centers the indicator on a line half
                // a thickness above the bottom; with height 48 and thickness 8, y is 44 and the
                // bar spans 40 to 48.
                float y = height - indicatorThickness / 2f;
                // Gravity 1 pins the bar to the top (y = 4 in the example) and 2 centers it
                // vertically (y = 24).
                switch (indicatorGravity) {
                    case 1: {
                        y = indicatorThickness / 2f;
                        break;
                    }
                    case 2: {
                        y = height / 2f;
                        break;
                    }
                }

                float top = y - halfThickness;
                float bottom = y + halfThickness;

                indicatorPaint.setColor(color);
                // -1 spans the tab; getLayoutDimension maps match_parent to -1, so that setting
                // does the same.
                if (indicatorWidth == -1) {
                    indicatorRectF.set(left, top, right, bottom);
                }
                else {
                    // A fixed width is centered in the tab by insetting both sides equally; a tab
                    // from 0 to 100 with width 40 gives an inset of 30 and a bar from 30 to 70.
                    float inset = (Math.abs(left - right) - indicatorWidth) / 2f;
                    indicatorRectF.set(left + inset, top, right - inset, bottom);
                }
                // A positive radius rounds the corners; a radius of 0 or less draws a plain
                // rectangle.
                if (indicatorCornerRadius > 0) {
                    canvas.drawRoundRect(indicatorRectF, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
                } else {
                    canvas.drawRect(indicatorRectF, indicatorPaint);
                }
            }
        }

        // When the indicator is not in front, the borders are drawn after it and cover it where
        // they overlap.
        if (!indicatorInFront) {
            drawOverline(canvas, width);
            drawUnderline(canvas, getWidth(), height);
        }

        if (dividerThickness > 0) {
            // The fraction is clamped to 0..1 and then scaled by the height; 0.5 of 48 px gives 24
            // px, centered from y 12 to 36.
            final int dHeight = (int) (Math.min(Math.max(0F, dividerHeight), 1F) * height);
            final SmartTabLayout.TabColorizer scheme = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;
            final int dTop = (height - dHeight) / 2;
            final int dBottom = dTop + dHeight;
            final boolean rtl = ViewUtils.isRtl(this);

            // Draw the dividers in this bar
            for (int i = 0; i < childCount - 1; i++) {
                // One divider sits after each child except the last, so n tabs get n - 1 dividers.
                final View child = getChildAt(i);
                final int end = ViewUtils.getRight(child, false);
                // LinearLayout.LayoutParams extends MarginLayoutParams, so this cast holds for the
                // layout params this layout generates for its children.
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                final int endMargin = rtl ? lp.leftMargin : lp.rightMargin;
                // The divider sits past the tab's end margin: a tab ending at 100 with a right
                // margin of 4 puts it at x 104, and in RTL the left margin is subtracted instead.
                final int x = rtl ? end - endMargin : end + endMargin;
                final int[] dividerColors = ((SimpleTabColorizer) scheme).dividerColors;
                // Divider colors cycle by gap index, in the same way as the indicator colors cycle
                // by tab index.
                dividerPaint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawLine(x, dTop, x, dBottom, dividerPaint);
            }

        }
    }

    /** Default color scheme: divider colors and indicator colors. */
    public static final class SimpleTabColorizer implements SmartTabLayout.TabColorizer {
        /**
         * Both arrays are public and filled by the SmartTabStrip constructor; drawDecoration reads
         * them directly instead of going through the TabColorizer interface.
         */
        public int[] dividerColors;
        public int[] indicatorColors;
    }
}
