/*
 * Generic factory that builds an Item of type T from a Request.
 */
package unnamed;

// 工厂接口
public interface ItemFactory<T extends Item> {
    T create(Request request);
}
