/*
 * Four levels ordered from IMMEDIATE to LOW, so ordinal 0 is IMMEDIATE.
 */
package unnamed;

// 优先级
public enum LoadPriority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
