package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ralnevex.rar.utils.SystemF;

import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreObject;

/**
 * The cart's more actions in the user's order, each switched on or off, kept as JSON in the
 * settings. The more-actions settings screen saves them and the cart's more panel reads them.
 */
public final class MoreMenuProvider {
    private static final String KEY = "k_more_objects";
    /** Action ids in their first order, as FileActionHandler.performAction numbers them. */
    private static final int[] DEFAULT_IDS = {1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    /** Only the fields with Gson names (id, isActive) are kept; isEnable is worked out per selection. */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    /** The saved list; the default order, every action on, while none is saved. */
    public static List<SFPMoreObject> loadMoreObjects() {
        String json = SystemF.getSharedPref().getString(KEY, null);
        if (json != null) {
            List<SFPMoreObject> saved = GSON.fromJson(json, new TypeToken<List<SFPMoreObject>>() {}.getType());
            if (saved != null) {
                return saved;
            }
        }
        List<SFPMoreObject> items = new ArrayList<>();
        for (int id : DEFAULT_IDS) {
            SFPMoreObject item = new SFPMoreObject();
            item.setId(id);
            item.setActive(true);
            items.add(item);
        }
        return items;
    }

    public static void saveMoreObjects(List<SFPMoreObject> items) {
        SystemF.getSharedPref().edit().putString(KEY, GSON.toJson(items)).apply();
    }
}
