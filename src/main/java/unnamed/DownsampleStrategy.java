/*
 * Defines scaling rules that turn source and target dimensions into a scale factor and a sample
 * size. The static block builds four shared instances, makes DEFAULT an alias of FILL, and
 * registers it as a Glide memory option. useSampleTwo is true, so QualityStrategy takes its ratio
 * branch, and every computeSampleSize returns 2.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy
{
    public static final QualityStrategy QUALITY;
    public static final FitStrategy FIT;
    public static final FillStrategy FILL;
    public static final OriginalSizeStrategy NONE;
    public static final FillStrategy DEFAULT;
    /**
     * A memory option, which Glide keeps out of disk cache keys; it defaults to FILL.
     */
    public static final Option<DownsampleStrategy> DOWNSAMPLE_STRATEGY;
    // assigned in the static block so it is not a compile-time constant
    public static final boolean useSampleTwo;

    public abstract float computeScale(final int param0, final int param1, final int param2, final int param3);
    public abstract int computeSampleSize(final int param0, final int param1, final int param2, final int param3);

    static {
        QUALITY = new QualityStrategy();
        FIT = new FitStrategy();
        FILL = new FillStrategy();
        NONE = new OriginalSizeStrategy();
        DEFAULT = FILL;
        DOWNSAMPLE_STRATEGY = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
        useSampleTwo = true;
    }

    public static final class FillStrategy extends DownsampleStrategy
    {
        @Override
        public final float computeScale(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            // Takes the larger ratio so that both sides cover the target. For example, 400x200
            // into 100x100 gives max(0.25, 0.5) = 0.5. A zero source side yields Infinity through
            // float division.
            return Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
        }

        @Override
        public final int computeSampleSize(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            return 2;
        }
    }

    public static final class QualityStrategy extends DownsampleStrategy
    {
        @Override
        public final float computeScale(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            if (useSampleTwo)
            {
                // Takes the smaller ratio so the whole image fits. The same 400x200 into 100x100
                // gives 0.25.
                return Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
            }
            // Integer division, so a zero target side would throw ArithmeticException here.
            final int maxIntegerFactor = Math.max(sourceHeight / targetHeight, sourceWidth / targetWidth);
            // Rounds the factor down to a power of two. A factor of 4 gives 0.25, and a factor of
            // 3 gives 0.5.
            return maxIntegerFactor == 0 ?
                    1.0f :
                    1.0f / Integer.highestOneBit(maxIntegerFactor);
        }

        @Override
        public final int computeSampleSize(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            return useSampleTwo ? 2 : 1;
        }
    }

    public static final class FitStrategy extends DownsampleStrategy
    {
        @Override
        public final float computeScale(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            // Caps at 1 so it never enlarges: 50x50 into 100x100 gives QUALITY's 2.0, which is
            // capped to 1.0.
            return Math.min(1.0f, QUALITY.computeScale(sourceWidth, sourceHeight, targetWidth, targetHeight));
        }

        @Override
        public final int computeSampleSize(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            // useSampleTwo alone already forces 2, so the scale test only matters when that flag
            // is false.
            if (computeScale(sourceWidth, sourceHeight, targetWidth, targetHeight) == 1.0f || useSampleTwo)
                return 2;
            return 1;
        }
    }

    public static final class OriginalSizeStrategy extends DownsampleStrategy
    {
        @Override
        public final float computeScale(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            return 1.0f;
        }

        @Override
        public final int computeSampleSize(final int sourceWidth, final int sourceHeight, final int targetWidth, final int targetHeight)
        {
            return 2;
        }
    }
}
