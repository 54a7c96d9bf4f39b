/*
 * Two column kinds, numeric and time, with no data attached to either.
 */
package unnamed;

public enum ColumnType {
    NUMERIC,
    TIME;

    private ColumnType() {
    }
}
