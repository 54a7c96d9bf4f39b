/*
 * LRU cache of template diff models by id; each entry weighs one, so it keeps at most 2000.
 */
package unnamed;

import android.util.LruCache;

public final class TemplateCache extends LruCache<String, TemplateDiffModel> {
    @Override
    public final int sizeOf(String key, TemplateDiffModel diffModel) {
        return 1;
    }

    public TemplateCache() {
        super(2000);
    }
}
