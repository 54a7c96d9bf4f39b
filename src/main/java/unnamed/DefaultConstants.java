/*
 * Defines one constant, DEFAULT, set to zero in a static initializer.
 */
package unnamed;

public final class DefaultConstants extends BaseConstants {
  public static final int DEFAULT;

  static {
      DEFAULT = 0;
  }
}
