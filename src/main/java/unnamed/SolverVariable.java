/*
 * Holds one variable of a linear solver and the rows that reference it. addRow ignores duplicates
 * and doubles the array when full, and removeRow shifts later entries left. updateFromSolver fixes
 * the value, marks the variable constant and has each registered row update itself before clearing
 * the list. removeAllRows does the same through updateFromRow. compareTo orders variables by
 * priority.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean constant;
    public int kind;
    public boolean inUse;
    public float[] coefficients;
    public float[] vector;
    public int priority;
    public int pivotIndex;
    public float value;
    public int type;
    public int usedCount;
    public int rowCount;
    public SolverRow[] rows;

    public SolverVariable(int type) {
        // The argument is stored in kind; type always starts at 0.
        kind = type;
        priority = -1;
        pivotIndex = -1;
        this.type = 0;
        constant = false;
        coefficients = new float[9];
        vector = new float[9];
        rows = new SolverRow[16];
        rowCount = 0;
        usedCount = 0;
    }

    public final void updateFromSolver(SolverSystem system, float value) {
        this.value = value;
        constant = true;
        int i = rowCount;
        pivotIndex = -1;
        int p = 0;
        // The count is read once before the loop, so rows registered during these callbacks are
        // not visited.
        while (p < i) {
            rows[p].updateFromVariable(system, this, false);
            p++;
        }
        rowCount = 0;
    }

    public final void removeRow(SolverRow row) {
        int count = rowCount;
        int index = 0;
        while (index < count) {
            if (rows[index] == row) {
                int j = index;
                // For rows [A, B, C], removing B leaves [A, C, C] with rowCount 2. The slot past
                // the count is not cleared.
                while (j < count - 1) {
                    rows[j] = rows[j + 1];
                    j++;
                }
                rowCount--;
                return;
            }
            index++;
        }
    }

    @Override
    public final int compareTo(Object o) {
        SolverVariable other = (SolverVariable) o;
        // Plain subtraction of priorities; a new variable's priority is -1.
        return priority - other.priority;
    }

    public final void reset() {
        // Resets kind to 5 and nulls only the first rowCount slots. vector is zeroed, but
        // coefficients keep their values.
        kind = 5;
        type = 0;
        priority = -1;
        pivotIndex = -1;
        value = 0.0f;
        constant = false;
        int i = rowCount;
        for (int p = 0; p < i; p++) {
            rows[p] = null;
        }
        rowCount = 0;
        usedCount = 0;
        inUse = false;
        Arrays.fill(vector, 0.0f);
    }

    public final void removeAllRows(SolverSystem system, SolverRow row) {
        int i = rowCount;
        int p = 0;
        while (p < i) {
            rows[p].updateFromRow(system, row, false);
            p++;
        }
        rowCount = 0;
    }

    public final void addRow(SolverRow row) {
        int p = 0;
        int i = rowCount;
        // Rows already registered are not added twice.
        while (p < i) {
            if (rows[p] == row) {
                return;
            }
            p++;
        }
        SolverRow[] array = rows;
        // With all 16 initial slots used, the array grows to 32.
        if (i >= array.length) {
            rows = Arrays.copyOf(array, array.length * 2);
        }
        rows[rowCount] = row;
        rowCount++;
    }

    @Override
    public final String toString() {
        StringBuilder sb = Logger2.newBuilder("");
        sb.append(priority);
        return sb.toString();
    }
}
