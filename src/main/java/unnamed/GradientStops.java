/*
 * Holds gradient colors and their stop positions as two parallel arrays of equal length.
 */
package unnamed;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    /**
     * positions must have at least as many entries as colors; extra positions are ignored. A null
     * element in either list throws during unboxing.
     */
    public GradientStops(List<Integer> colors, List<Float> positions) {
        int count = colors.size();
        this.colors = new int[count];
        this.positions = new float[count];

        for (int i = 0; i < count; ++i) {
            this.colors[i] = colors.get(i);
            this.positions[i] = positions.get(i);
        }

    }

    public GradientStops(int start, int end) {
        super();
        this.colors = new int[]{start, end};
        this.positions = new float[]{0.0F, 1.0F};
    }

    /**
     * Three colors are spaced evenly at positions 0, 0.5 and 1.
     */
    public GradientStops(int start, int center, int end) {
        super();
        this.colors = new int[]{start, center, end};
        this.positions = new float[]{0.0F, 0.5F, 1.0F};
    }
}
