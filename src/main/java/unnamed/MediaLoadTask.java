/*
 * Loads the device's images (type 0) or videos (any other type) from MediaStore, newest
 * modification first, and reports them to an emitter. Each cursor row's file path becomes a
 * ListItem, kept only if the file exists, is not a directory and has non-zero size; videos also
 * need a positive duration. Each kept item is marked selected when SelectionStore's selection map
 * holds its path. Success delivers a Pair of the flattened list and the loader's grouping by
 * parent; a null cursor or any exception goes to onError instead.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Pair;

import com.ralnevex.rar.ListItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Objects;

public final class MediaLoadTask implements AsyncTask2 {
    public final int type;
    public final MediaListLoader provider;


    public MediaLoadTask(final MediaListLoader provider, final int type) {
        super();
        this.type = type;
        this.provider = provider;
    }


    @Override
    public final void execute(Emitter emitter) {

        // Type 0 picks the image branch; every other value, not only 2, falls to the video branch.
        switch (this.type) {
            case 0:
                final MediaListLoader loader = this.provider;
                Objects.requireNonNull(loader);

                final ArrayList<ListItem> list = new ArrayList<ListItem>();
                final String[] projection = new String[]{"_data", "_display_name", "bucket_display_name", "bucket_id"};
                // The date_modified DESC sort order makes rows come newest first. The query may
                // return null, and that case is handled inside the loop.
                final Cursor cursor = loader.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
                final AbstractMap selectedFiles = SelectionStore.getInstance().getSelectedFiles();

                try {
                    if (cursor != null) {
                        // moveToFirst returns false on an empty cursor, so the loop checks
                        // getCount before reading any row.
                        cursor.moveToFirst();
                    }

                    do {
                        if (cursor == null) {
                            ((CreateSource.CreateEmitter) emitter).onError(new NullPointerException());
                            return;
                        }
                        // An empty result breaks out and still reaches onSuccess with an empty
                        // list.
                        if (cursor.getCount() == 0) {
                            break;
                        }
                        final int column = cursor.getColumnIndexOrThrow("_data");
                        final String path = cursor.getString(column);
                        final ListItem item = new ListItem(path);
                        if (item.exists() && !item.dir) {
                            if (item.size != 0L) {
                                final boolean isNormal = false;
                                item.isNormalView = isNormal;
                                // Images get type 1 here; the video branch uses type 2, and both
                                // turn normal view off.
                                item.type = 1;
                                // Selection is looked up by the exact path string, so the same
                                // file under a differently written path is not marked selected.
                                item.selected = selectedFiles.containsKey(path);
                                list.add(item);
                            }
                        }
                    }
                    while (cursor.moveToNext());
                } catch (Exception e) {
                    ((CreateSource.CreateEmitter) emitter).onError(((Throwable) e));
                    // Returning after onError skips onSuccess, but the finally block still closes
                    // the cursor.
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // This is built only after the loop, so the emitter gets a single success holding
                // all kept rows.
                final Pair itemList = new Pair<>(DisplayUtils2.flatten(list), loader.groupByParent(list));
                ((CreateSource.CreateEmitter) emitter).onSuccess(itemList);
                break;
            default:

                final MediaListLoader provider = this.provider;
                Objects.requireNonNull(provider);

                final ArrayList<ListItem> medias = new ArrayList<ListItem>();
                final String[] projections = new String[]{"_data", "_display_name", "duration", "bucket_display_name", "bucket_id"};

                final Cursor cursors = provider.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, null, null, "date_modified DESC");
                final AbstractMap selecteds = SelectionStore.getInstance().getSelectedFiles();

                try {
                    if (cursors != null) {
                        cursors.moveToFirst();
                    }

                    do {
                        if (cursors == null) {
                            ((CreateSource.CreateEmitter) emitter).onError(new NullPointerException());
                            return;
                        }
                        if (cursors.getCount() == 0) {
                            break;
                        }
                        final int column = cursors.getColumnIndexOrThrow("_data");
                        final String path = cursors.getString(column);
                        final long duration = cursors.getLong(cursors.getColumnIndex("duration"));
                        final ListItem fileItem = new ListItem(path);
                        if (fileItem.exists() && !fileItem.dir) {
                            if (fileItem.size != 0L) {
                                // Videos with zero or negative duration are dropped even when the
                                // file exists and is non-empty.
                                if (duration > 0L) {
                                    fileItem.isNormalView = false;
                                    fileItem.duration = duration;
                                    fileItem.type = 2;
                                    fileItem.selected = selecteds.containsKey(path);
                                    medias.add(fileItem);
                                }
                            }
                        }
                    }
                    while (cursors.moveToNext());
                } catch (Exception e) {
                    ((CreateSource.CreateEmitter) emitter).onError(((Throwable) e));
                    return;
                } finally {
                    if (cursors != null) {
                        cursors.close();
                    }
                }

                // This has the same result shape as the image branch, so consumers can handle
                // either media type the same way.
                final Pair itemMedias = new Pair<>(DisplayUtils2.flatten(medias), provider.groupByParent(medias));
                ((CreateSource.CreateEmitter) emitter).onSuccess(itemMedias);
                break;
        }
    }
}
