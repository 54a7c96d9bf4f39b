/*
 * INSTANCE is a shared anonymous implementation; the interface declares no methods.
 */
package unnamed;

public interface NoOpListener {
    // 不执行任何操作的实现
    NoOpListener INSTANCE = new NoOpListener() {};
}
