/*
 * Declares a single method through which implementers return a Class object.
 */
package unnamed;

public interface ClassProvider {
  Class<?> getDataClass();
}
