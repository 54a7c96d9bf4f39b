/*
 * setInput records the raw inputs exactly as given and sets hasInput, then copies each set input
 * into leftValue or rightValue. The offset fields are not read here.
 */
package unnamed;

/**
 * Holds a pair of values; Integer.MIN_VALUE marks an input as not set, and the
 * inputs are applied swapped while reversed.
 */
public final class IntRangeState {
    public int leftValue = 0;
    public int rightValue = 0;

    public int inputLeft = Integer.MIN_VALUE;
    public int inputRight = Integer.MIN_VALUE;

    public int leftOffset = 0;
    public int rightOffset = 0;

    public boolean reversed = false;
    public boolean hasInput = false;

    public final void setInput(int leftProgress, int rightProgress) {
        inputLeft = leftProgress;
        inputRight = rightProgress;
        hasInput = true;

        // Example while reversed: setInput(3, 8) gives leftValue 8 and rightValue 3, and
        // setInput(Integer.MIN_VALUE, 8) changes only leftValue, to 8.
        if (reversed) {
            if (rightProgress != Integer.MIN_VALUE) {
                leftValue = rightProgress;
            }
            if (leftProgress != Integer.MIN_VALUE) {
                rightValue = leftProgress;
            }
        } else {
            if (leftProgress != Integer.MIN_VALUE) {
                leftValue = leftProgress;
            }
            if (rightProgress != Integer.MIN_VALUE) {
                rightValue = rightProgress;
            }
        }
    }

}
