/*
 * Declares a provider's identity (name, type, code, id, version, values), plus context-based reads
 * of an address and of strings, and a bulk write.
 */
package unnamed;

import android.content.Context;
import android.location.Address;

import java.util.Map;

public interface LocationProvider
{
    int getVersion();

    Address getAddress(Context context);

    String getString(Context context, String key, String defaultValue);

    void putAll(Context context, Map<String, ?> values);

    String getName();

    String getType();

    int getCode();

    String getId();

    String[] getValues();
}
