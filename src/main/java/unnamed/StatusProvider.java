/*
 * Reports a status as a single byte.
 */
package unnamed;

public interface StatusProvider {
    byte getStatus();
}
