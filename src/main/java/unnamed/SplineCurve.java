/*
 * Collects integer keys with one float each; build sorts them, drops repeated keys and fits an
 * Interpolator2 whose times are the keys divided by 100, and evaluate reads that spline. build
 * must run before evaluate, since spline stays null until then.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class SplineCurve {

    public int count;
    public int[] keys = new int[10];
    public float[] values = new float[10];
    public String name;
    public Interpolator2 spline;

    /**
     * Arrays double when full: the 11th point grows them from 10 to 20 slots.
     */
    public void addPoint(int pos, float value) {
        if (keys.length < (count + 1)) {
            keys = Arrays.copyOf(keys, keys.length * 2);
            values = Arrays.copyOf(values, values.length * 2);
        }
        keys[count] = pos;
        values[count] = value;
        count++;
    }

    public void build(int splineType) {
        // With no points, build returns and leaves spline as it was.
        if (count == 0) {
            return;
        }
        final int[] a = keys;
        final float[] b = values;

        // iterative quicksort of the keys, moving the values along
        {
            final int[] stack = new int[a.length + 10];
            int sp = 0;
            stack[sp++] = count - 1;
            stack[sp++] = 0;
            while (sp > 0) {
                int left = stack[--sp];
                int right = stack[--sp];
                // Lomuto partition around the rightmost key, then both sides are pushed as right,
                // left pairs so the next pop reads left first.
                if (left < right) {
                    int pivot = a[right];
                    int pi = left;
                    int pj = pi;
                    while (pj < right) {
                        if (a[pj] <= pivot) {
                            int A = a[pi];
                            a[pi] = a[pj];
                            a[pj] = A;
                            float B = b[pi];
                            b[pi] = b[pj];
                            b[pj] = B;
                            pi += 1;
                        }
                        pj += 1;
                    }
                    int pA = a[pi];
                    a[pi] = a[right];
                    a[right] = pA;
                    float pB = b[pi];
                    b[pi] = b[right];
                    b[right] = pB;
                    stack[sp++] = pi - 1;
                    stack[sp++] = left;
                    stack[sp++] = right;
                    stack[sp++] = pi + 1;
                }
            }
        }

        // c counts distinct keys in the sorted run; for keys 0, 50, 50, 100 it is 3.
        int c = 1;
        for (int i = 1; i < count; i++) {
            if (keys[i - 1] != keys[i]) {
                c++;
            }
        }

        double[] time = new double[c];
        double[][] value = new double[c][1];
        int k = 0;

        for (int i = 0; i < count; i++) {
            // Of equal keys only the first in sorted order is kept. Key 50 becomes time 0.5.
            if (i > 0 && keys[i] == keys[i - 1]) continue;
            time[k] = keys[i] * (1 / 100.0);
            value[k][0] = values[i];
            k++;

        }

        spline = Interpolator2.create(splineType, time, value);
    }

    @Override
    public final String toString() {
        String str = this.name;
        // Values print with at most two decimals, so 2.0 shows as 2.
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            str = str + "[" + keys[i] + " , " + df.format(values[i]) + "] ";
        }
        return str;
    }

    public final float evaluate(float t) {
        return (float) spline.getPos(t);
    }
}
