/*
 * Loads media and file lists on the IO scheduler and delivers them on the main thread to observers
 * built around this loader. Each callable is handed this instance. getMediaType maps a path's
 * extension to an integer type code through a map such as cache. groupByParent folds items into
 * one folder entry per existing parent directory.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevex.rar.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaListLoader {

  /**
   * Five MediaStore column names, as a query projection.
   */
  public static final String[] projection = {
      "_id",
      "_data",
      "title",
      "date_modified",
      "mime_type"
  };

  public final Context context;
  public final FilterFileView callback;
  /**
   * Extension-to-type map, built once per loader by KeyboardUtils.createFileTypeMap.
   */
  public final HashMap cache;

  public MediaListLoader(final Context context, final FilterFileView callback) {
    this.context = context;
    this.callback = callback;
    cache = KeyboardUtils.createFileTypeMap();
  }

  /**
   * Returns -1 for null or empty input and 0 when the last dot is missing or at index 0. A known
   * lower-cased extension returns its mapped code. An unknown extension returns 19 for a split
   * archive or a name ending in .rev, else 0. The dot is searched in the whole string, so
   * "/a/b.ZIP" looks up "zip", while "/x.y/file" looks up "y/file".
   */
  public static int getMediaType(final String data, final Map<String, Integer> map) {
    if (TextUtils.isEmpty(data)) {
      return -1;
    }
    final int lastIndexOf = data.lastIndexOf('.');
    if (lastIndexOf <= 0) {
      return 0;
    }
    final String substring = data.substring(lastIndexOf + 1);
    final Integer value = map.get(substring.toLowerCase());
    if (value == null) {
      if (!PathUtils.isSplitArchive(data) && !data.endsWith(".rev")) {
        return 0;
      }
      return 19;
    } else {
      return value;
    }
  }

  /*
   * Groups the items by their parent folder and returns one folder item
   * for every parent folder that exists.
   */
  public List<ListItem> groupByParent(final List<ListItem> listMedia) {
    final ArrayList<ListItem> result = new ArrayList<>();
    final HashMap<String, List<ListItem>> mediaGroup = new HashMap<>();
    for (final ListItem item : listMedia) {
      final String parent = item.getParent();
      // Items keep their input order within each group, so a group's first item is the first one
      // met for that parent.
      if (mediaGroup.containsKey(parent)) {
        final List<ListItem> mediaList = mediaGroup.get(parent);
        if (mediaList != null) {
          mediaList.add(item);
        }
      } else {
        final ArrayList<ListItem> mediaList2 = new ArrayList<>();
        mediaList2.add(item);
        mediaGroup.put(parent, mediaList2);
      }
    }
    // Result order follows HashMap key iteration, not the input order.
    for (final String next : mediaGroup.keySet()) {
      final ArchiveItem multimedia = new ArchiveItem(next);
      if (multimedia.exists()) {
        // Each folder entry gets type 10, the path of its group's first item and the group size.
        multimedia.type = 10;
        final List<ListItem> mediaList3 = mediaGroup.get(next);
        if (mediaList3 == null) {
          continue;
        }
        multimedia.firstItemPath = ((ListItem) mediaList3.get(0)).path;
        multimedia.itemCount = mediaList3.size();
        result.add(multimedia);
      }
    }
    return result;
  }

  // Loads the list for the given type on the IO scheduler and delivers it on the main thread.
  public void loadByMimeType(final int type) {
    // Type 1 and 2 use MediaQueryCallable with 0 or 1, types 3 and 12 use FileQueryCallable with 1
    // or 0, and types 4 and 11 use ListQueryCallable with 0 or 1. Each type has its own observer,
    // and any other type starts nothing.
    if (type == 1) {
      Single.fromCallable(new MediaQueryCallable(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterFileObserver2(this));
    }
    if (type == 2) {
      Single.fromCallable(new MediaQueryCallable(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterFileObserver(this));
    }
    if (type == 3) {
      Single.fromCallable(new FileQueryCallable(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterFileObserver3(this));
    }
    if (type == 4) {
      Single.fromCallable(new ListQueryCallable(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterFileObserver3(this));
    }
    if (type == 11) {
      Single.fromCallable(new ListQueryCallable(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterFileObserver4(this));
    }
    if (type == 12) {
      Single.fromCallable(new FileQueryCallable(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterFileObserver3(this));
    }
  }
}
