/*
 * Turns incoming share and view intents into local file paths, or hands them to a stream activity,
 * and launches external viewers for a chosen file. resolveUriToPath maps file URIs to their path
 * and content URIs either to the path in their media DATA column or to a copy written under a
 * fresh temp directory from makeTempPath. handleIncomingIntent resolves paths itself only when
 * every incoming URI is a file URI. openWithExternalApp reads the filePath field, builds a view
 * intent whose data URI comes from toUri, and records lastOpenedTime, resetting it to 0 when the
 * launch throws.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore.Images.Media;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.ralnevex.rar.App;
import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.receiver.CleanTemp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.LibraryReloadTask;
import unnamed.DeferredAction;
import unnamed.MessageFormatter;
import unnamed.PathUtils;
import unnamed.StringResources;
import unnamed.ToastHelper;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.OpenExternalStream.OpenExternalStreamFragment.ExtractStreamsTask;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;

public final class FileOpener {
    public FileBrowserActivity activity;
    /**
     * Set to the launch time just before an external viewer is started and reset to 0 if
     * startActivity throws, so a nonzero value means the last launch did not fail synchronously.
     */
    public long lastOpenedTime;
    /**
     * Path used by openWithExternalApp; it must be assigned before that method is called.
     */
    public String filePath;

    public FileOpener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a unique path such as <external files dir>/_rartemp_open_<millis> but does not create
     * it, so the caller must mkdir it. Returns null when the external files directory is
     * unavailable, and in that case posts a LibraryReloadTask to the activity's UI thread if an
     * activity was given.
     */
    public static String makeTempPath(final Activity activity) {
        App app = App.ctx();
        File dir = app.getExternalFilesDir(null);
        if (dir != null) {
            CleanTemp.setReceiver();
            String res = dir.getAbsolutePath();
            res = PathUtils.withTrailingSlash(res) + "_rartemp_open_" + System.currentTimeMillis();
            return res;
        } else {
            if (activity != null) {
                activity.runOnUiThread(new LibraryReloadTask(activity, 10));
            }
            return null;
        }
    }

    /**
     * Returns an existing local path for the URI, or null. cbk may be null; when it is given, it
     * receives progress during a copy and can cancel it.
     */
    public static String resolveUriToPath(Activity activity, Uri uriPath, final ExtractStreamsTask cbk) {
        App app = App.ctx();
        String result = null;
        if (uriPath == null)
            return null;
        String scheme = uriPath.getScheme();
        // A URI with no scheme is treated like a file URI, and its path is used directly.
        if (scheme == null || scheme.equals("file")) {
            result = uriPath.getPath();
        } else if (scheme.equals("content")) {
            // retrieve original full path
            result = null;
            ContentResolver cr = app.getContentResolver();
            // If the provider returns no cursor or no row for the DATA column, result stays null
            // and the code falls through to copying the stream.
            Cursor cursor = cr.query(uriPath, new String[]{Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst())
                        result = cursor.getString(0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            // If result path exists, then job is done, otherwise
            // we need to copy data to temporary directory.
            if (result != null) {
                // A DATA path is accepted only if a file actually exists there; otherwise the
                // stream is copied.
                ExFile file = new ExFile(result);
                if (file.exists())
                    return result;
            }
            String filePathName = null;
            // DISPLAY_NAME supplies the file name given to the temp copy.
            cursor = cr.query(uriPath, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        try {
                            filePathName = cursor.getString(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor.close();
            }
            // Keeping only the last path segment places the copy directly inside the temp
            // directory, e.g. a display name of a/b.zip becomes b.zip.
            if (filePathName != null)
                filePathName = new File(filePathName).getName();
            // Empty, "." or ".." names would not name a file inside the directory, so they fall
            // back to filename.ext.
            if (filePathName == null || filePathName.isEmpty()
                    || filePathName.equals(".") || filePathName.equals(".."))
                filePathName = "filename.ext";
            String tempDir = FileOpener.makeTempPath(activity);
            if (tempDir == null)
                return null;
            // The temporary directory holding the copied file is returned.
            result = tempDir;
            (new File(tempDir)).mkdir();
            InputStream is = null;
            try {
                FileOutputStream os;
                is = cr.openInputStream(uriPath);
                os = new FileOutputStream(PathUtils.withTrailingSlash(tempDir) + filePathName);
                // Copies in 32 KiB chunks; a read of 0 or -1 ends the loop.
                byte[] buf = new byte[32 * 1024];
                int counter = 0;
                long dataRead = 0;
                try {
                    while (true) {
                        int nread = is.read(buf);
                        if (nread <= 0)
                            break;
                        os.write(buf, 0, nread);
                        dataRead += nread;
                        if (cbk == null)
                            continue;
                        // (counter & 15) == 0 holds for chunks 0, 16, 32 and so on, so progress
                        // with the running byte total is posted about once every 512 KiB. The post
                        // happens only while the owner still has an activity.
                        if ((counter & 15) == 0) {
                            final long totalBytes = dataRead;
                            Activity ownerActivity = cbk.owner.activity;
                            if (ownerActivity != null) {
                                ownerActivity.runOnUiThread(new DeferredAction(cbk, totalBytes, 1));
                            }
                        }
                        // Cancellation is checked after each chunk, so the copy stops within one
                        // chunk of the request.
                        if (cbk.isCancelled())
                            break;
                        counter += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    try {
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = null;
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                ToastHelper.show(activity, R.string.error_temp_file);
            }
        }
        if (result == null)
            return null;
        // The returned value, whether a file URI path or the temp directory, must exist on disk.
        ExFile file = new ExFile(result);
        if (file.exists())
            return result;
        return null;
    }

    /**
     * Collects URIs from SEND (EXTRA_STREAM), SEND_MULTIPLE (the EXTRA_STREAM list) or VIEW (the
     * intent data). With none, it just reloads the browser; a send intent missing its stream shows
     * a message and stops.
     */
    public final void handleIncomingIntent(FileBrowserActivity activity) {
        Intent receivedIntent = activity.getIntent();
        boolean sendIntent = false;
        ArrayList<Uri> uriList = null;
        String action = receivedIntent.getAction();

        if (action != null
                && (action.equals(Intent.ACTION_SEND) || action
                .equals(Intent.ACTION_SEND_MULTIPLE))) {
            if (action.equals(Intent.ACTION_SEND_MULTIPLE)) {
                uriList = receivedIntent
                        .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uriList == null) {
                    MessageBox.show(activity, 0, "",
                            StringResources.getString(R.string.no_files_selected),
                            43);
                    return;
                }
            } else {
                Uri uri = receivedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri == null) {
                    MessageBox.show(activity, 0, "",
                            StringResources.getString(R.string.no_files_selected),
                            43);
                    return;
                }
                uriList = new ArrayList<Uri>();
                uriList.add(uri);
            }
            sendIntent = true;
        }
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            Uri uri = receivedIntent.getData();
            if (uri != null) {
                uriList = new ArrayList<Uri>();
                uriList.add(uri);
            }
        }
        if (uriList == null) {
            activity.browserController.reloadData();
            return;
        } else {
            // Paths are resolved here only when every URI has no scheme or the file scheme. A
            // single URI with any other scheme sends the whole list to OpenExternalStream with
            // request code 47, together with whether it came from a send.
            boolean compatiblePaths = true;
            for (Uri u : uriList) {
                String scheme = u.getScheme();
                if (scheme != null && !scheme.equals("file")) {
                    compatiblePaths = false;
                }
            }
            if (compatiblePaths) {
                String pathList[] = new String[uriList.size()];
                for (int i = 0; i < uriList.size(); i++) {
                    Uri incomingUri = uriList.get(i);
                    // With a null callback no progress is posted; for these URIs the result is the
                    // path itself, or null if nothing exists there.
                    pathList[i] = resolveUriToPath(activity, incomingUri, null);
                }
                activity.openPaths(pathList, sendIntent);
            } else {
                Intent intent = new Intent(activity, OpenExternalStream.class);
                intent.putExtra("openexturilist", uriList);
                intent.putExtra("openextsend", sendIntent);
                activity.startActivityForResult(intent, 47);
            }
        }
    }

    // Process URI of file and intent with MIME-type. This will allow
    // to open file in external viewer.
    @SuppressLint("WrongConstant")
    public final void openWithExternalApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ExFile file = new ExFile(filePath);
        if (!file.exists()) {
            return;
        }

        MimeTypeMap threadSafeObject = MimeTypeMap.getSingleton();
        String extension = PathUtils.getExtension(filePath);
        // The extension is lowercased before lookup so that PDF and pdf map alike. An unknown
        // extension such as xyz becomes application/x-xyz.
        String mimeType = threadSafeObject.getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        if (mimeType == null) {
            mimeType = MessageFormatter.concat("application/x-", extension);
        }
        intent.setDataAndType(toUri(filePath), mimeType);

        // The read and write grants let the receiving app open a content URI produced by toUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (PathUtils.isArchive(filePath)) {
            // Archives are opened in our own activity.
            intent.setClass(activity, FileBrowserActivity.class);
        }
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach.
        int flags = PackageManager.MATCH_DEFAULT_ONLY;
        if (activity.getPackageManager().queryIntentActivities(intent, flags)
                .size() == 0) {
            // No activity handles this MIME type, so retry with a generic one.
            intent.setDataAndType(toUri(filePath), "*/*");
        }
        try {
            // Set before the launch so it reflects the attempt; both catch branches reset it to 0.
            lastOpenedTime = System.currentTimeMillis();
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            lastOpenedTime = 0;
            ToastHelper.show(activity, String.format(
                    StringResources.getString(R.string.no_app_to_open),
                    PathUtils.getFileName(filePath)));
        } catch (SecurityException e) {
            lastOpenedTime = 0;
        }
    }

    /**
     * Below API 24 a plain file URI is used. Newer releases get a content URI, either from ExFile
     * when storage is scoped or from the app's FileProvider authority. getUriForFile throws
     * IllegalArgumentException for paths outside the provider's configured roots, and an empty Uri
     * is returned instead.
     */
    public final Uri toUri(String path) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(new File(path));
        }
        if (ExFile.isScoped())
            return ExFile.pathToUri(path);
        try {
            App app = App.ctx();
            File file = new File(path);
            return FileProvider.getUriForFile(app, "zip.zar.archiver.compressor.unarchiver.extractfile.provider", file);
        } catch (IllegalArgumentException ex) {
            return new Uri.Builder().build();
        }
    }
}
