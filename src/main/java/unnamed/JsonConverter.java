/*
 * Converts between JSON text and objects of a given type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonConverter {
    <T> T fromJson(String json, Type type);

    <T> String toJson(T value);
}
