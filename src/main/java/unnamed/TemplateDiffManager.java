/*
 * Keeps template diff models in a database table and an in-memory LRU cache. save writes a model
 * through to the table, inserting or updating by id, then caches it and records its id; delete
 * removes ids from the cache and their rows from the table. Both do nothing while the shared
 * database is null.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TemplateDiffManager {
    /**
     * Volatile plus the second null check under the class lock means racing threads build only one
     * instance.
     */
    public static volatile TemplateDiffManager instance;
    public Set<String> cachedIds;
    public TemplateCache cache;
    /**
     * Guards every cache put and remove made here.
     */
    public Object lock;

    public TemplateDiffManager() {
        this.lock = new Object();
        this.cache = new TemplateCache();
        this.cachedIds = Collections.synchronizedSet(new HashSet());
    }

    public static TemplateDiffManager getInstance() {
        if (instance == null) {
            synchronized (TemplateDiffManager.class) {
                if (instance == null) {
                    instance = new TemplateDiffManager();
                }
            }
        }
        return instance;
    }

    public final void save(TemplateDiffModel diffModel) {
        if (diffModel != null && DatabaseProvider.getInstance().database != null) {
            // A model without an id is ignored, since the id is both the row key and the cache
            // key.
            if (TextUtils.isEmpty(diffModel.id)) {
                return;
            }
            int count;
            Cursor cursor = DatabaseProvider.getInstance().database.query("template_diff_new", null, "id=?", new String[]{diffModel.id}, null, null, null);
            // A null cursor or one with no rows means no row has this id yet; the cursor is then
            // closed and any close error is swallowed.
            if (cursor == null || cursor.getCount() <= 0) {
                count = 0;
            } else {
                count = 1;
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th) {
                }
            }
            ContentValues values = new ContentValues();
            values.put("rit", diffModel.rit);
            values.put("id", diffModel.id);
            values.put("md5", diffModel.md5);
            values.put("url", diffModel.url);
            values.put("data", diffModel.data);
            values.put("version", diffModel.version);
            values.put("update_time", diffModel.updateTime);
            // Saving an id that already has a row updates that row rather than adding another.
            if (count != 0) {
                DatabaseProvider.getInstance().database.update("template_diff_new", values, "id=?", new String[]{diffModel.id});
            } else {
                DatabaseProvider.getInstance().database.insert("template_diff_new", values);
            }
            synchronized (this.lock) {
                this.cache.put(diffModel.id, diffModel);
            }
            this.cachedIds.add(diffModel.id);
        }
    }

    public final void delete(Set<String> ids) {
        if (!ids.isEmpty() && DatabaseProvider.getInstance().database != null) {
            String[] deleteIds = ids.toArray(new String[ids.size()]);
            int length = deleteIds.length;
            if (length > 0) {
                int i = 0;
                while (i < length) {
                    String id = deleteIds[i];
                    // The cache is only touched for non-empty ids while it holds entries, but the
                    // row delete below runs for every id.
                    if (!TextUtils.isEmpty(id) && this.cache != null && this.cache.size() > 0) {
                        synchronized (this.lock) {
                            this.cache.remove(id);
                        }
                    }
                    DatabaseProvider.getInstance().database.delete("template_diff_new", "id=?", new String[]{deleteIds[i]});
                    i++;
                }
            }
        }
    }
}
