/*
 * Holds keyed points with three floats each plus a waveform mode; build sorts the points by key,
 * keeps one per key and fits a three-value Interpolator2 over times key / 100. evaluate does not
 * read the spline: it returns one period of the waveform chosen by mode at phase t.
 */
package unnamed;

import java.text.DecimalFormat;

public abstract class WaveSpline {
    public Interpolator2 spline;
    public int mode = 0;
    public int[] keys = new int[10];
    public float[][] values = new float[10][3];
    public float[] TmpValue = new float[3];
    public long timestamp;
    public boolean dirty = false;
    public String label;
    public int pointCount;
    public float quantizeCache = Float.NaN;

    /**
     * mode keeps the largest value passed so far. The arrays hold 10 points and are not grown
     * here, so at most 10 calls fit.
     */
    public void addPoint(int position, float value, float value2, int mode, float value3) {
        keys[pointCount] = position;
        values[pointCount][0] = (float) value;
        values[pointCount][1] = (float) value2;
        values[pointCount][2] = (float) value3;
        this.mode = Math.max(this.mode, mode);
        pointCount++;
    }

    public void build(int type) {
        // Without points, build prints an error and leaves spline unchanged.
        if (pointCount == 0) {
            System.err.println("Error no points added to " + label);
            return;
        }

        final int[] a = keys;
        final float[][] b = values;
        // iterative quicksort of the keys, moving the value rows along
        {
            final int[] stack = new int[a.length + 10];
            int sp = 0;
            stack[sp++] = pointCount - 1;
            stack[sp++] = 0;
            while (sp > 0) {
                int left = stack[--sp];
                int right = stack[--sp];
                if (left < right) {
                    int pivot = a[right];
                    int pi = left;
                    int pj = pi;
                    while (pj < right) {
                        if (a[pj] <= pivot) {
                            int A = a[pi];
                            a[pi] = a[pj];
                            a[pj] = A;
                            // Whole rows move with their keys, so each point's three values stay
                            // together.
                            float B[] = b[pi];
                            b[pi] = b[pj];
                            b[pj] = B;
                            pi += 1;
                        }
                        pj += 1;
                    }
                    int pA = a[pi];
                    a[pi] = a[right];
                    a[right] = pA;
                    float pB[] = b[pi];
                    b[pi] = b[right];
                    b[right] = pB;
                    stack[sp++] = pi - 1;
                    stack[sp++] = left;
                    stack[sp++] = right;
                    stack[sp++] = pi + 1;
                }
            }
        }


        // c is the number of distinct keys; each kept time takes the value row of the first point
        // with that key.
        int c = 1;
        for (int i = 1; i < pointCount; i++) {
            if (keys[i - 1] != keys[i]) {
                c++;
            }
        }

        if (c == 0) c = 1;
        double[] time = new double[c];
        double[][] value = new double[c][3];
        for (int i = 0, k = 0; i < pointCount; i++) {
            if (i > 0 && keys[i] == keys[i - 1]) continue;

            time[k] = keys[i] * (1 / 100.0);
            value[k][0] = b[i][0];
            value[k][1] = b[i][1];
            value[k][2] = b[i][2];
            k++;
        }

        spline = Interpolator2.create(type, time, value);
    }


    @Override
    public final String toString() {
        String str = label;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            str = str + "[" + keys[i] + " , " + df.format(values[i][0]) + " , " + df.format(values[i][1])
                    + " , " + df.format(values[i][2]) + "] ";
        }
        return str;
    }

    /**
     * Period 1 in t. Mode 1 is a square wave of -1 and 1, 0 where the sine is 0; mode 2 a triangle
     * from -1 at t 0 to 1 at t 0.5; mode 3 a sawtooth, 0.5 at t 0.25; mode 4 that sawtooth
     * negated; mode 5 cosine; mode 6 one minus the triangle squared, 0 at t 0 and 1 at t 0.25; any
     * other mode sine.
     */
    public final float evaluate(float t) {
        final float PI2 = (float) (Math.PI * 2);
        switch (mode) {
            case 1:
                return (float) Math.signum(Math.sin(PI2 * t));
            case 2:
                return 1 - Math.abs(((t * 4) % 4) - 2);
            case 3:
                return (t * 2 + 1) % 2 - 1;
            case 4:
                return 1 - (t * 2 + 1) % 2;
            case 5:
                return (float) Math.cos(PI2 * t);
            case 6:
                float x = (1 - Math.abs(((t * 4) % 4) - 2));
                return 1 - x * x;
            default:
                return (float) Math.sin(PI2 * t);
        }
    }
}
