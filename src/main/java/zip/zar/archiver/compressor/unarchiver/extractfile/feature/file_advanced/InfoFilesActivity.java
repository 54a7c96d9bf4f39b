/*
 * Shows counts, total size and per-file checksums for the paths passed in the "selnames" intent
 * extra, inside an activity that hosts a retained, view-less InfoFragment. The fragment starts a
 * FileScanTask once, which walks every selected path, counts files and folders, sums sizes and
 * fills the shared entries list. When the user picks an algorithm, a ChecksumTask fills in each
 * entry's checksum, updating a progress bar and the list as it goes. The result can then be copied
 * or saved as text, and the saved file name goes back to the caller as the "fname" result extra.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevex.rar.App;
import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.CopyItemClickListener;
import unnamed.KeyboardUtils;
import unnamed.MessageFormatter;
import unnamed.PathUtils;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;

public class InfoFilesActivity extends BaseActivity {
    /**
     * Path of the last checksum file written by the fragment; kept across recreation through
     * onSaveInstanceState and returned by finishWithResult.
     */
    public String savedName;
    public static final int INITIAL_VALUE = 0;
    /**
     * Counts back presses; only the second and later presses reach the default back handling.
     */
    public int backPressCount = INITIAL_VALUE;

    /**
     * Retained fragment holding all scan and checksum state; found again by the "InfoFragment" tag
     * after the activity is recreated.
     */
    public InfoFragment infoFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_files);

        // Toolbar setup is wrapped so that a layout without these views still lets the rest of
        // onCreate run.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                // Set up the toolbar.
                setSupportActionBar(toolbar);

                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false);

                    actionBar.setDisplayShowHomeEnabled(true);

                    actionBar.setDisplayHomeAsUpEnabled(true);
                }

                ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.maincmd_information));

                toolbar.setNavigationOnClickListener(new ClickHandler(this, 9));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The activity stays open when the user touches outside its window.
        setFinishOnTouchOutside(false);

        // Get the file names to get info from
        String[] selnames;
        // Only savedName is restored here; counts and checksums survive in the retained fragment
        // instead.
        if (savedInstanceState != null) {
            savedName = savedInstanceState.getString("savedName");
        }
        // The selection is read from the launching intent on every creation, including after
        // recreation.
        selnames = getIntent().getStringArrayExtra("selnames");


        // Set the popup title to the file name (if there is just 1)
        EditText pathname = (EditText) findViewById(R.id.info_file_pathname);
        // The full path is shown in an EditText, but the soft keyboard is kept from opening when
        // it gets focus.
        pathname.setShowSoftInputOnFocus(false);
        // With several selected paths there is no single name to show, so the path field is
        // hidden.
        if (selnames != null && selnames.length == 1) {
            setTitle(PathUtils.getName(selnames[0]));
            pathname.setText(selnames[0]);
        } else
            pathname.setVisibility(View.GONE);

        // Create the info fragment if it doesn't already exist
        FragmentManager fm = getSupportFragmentManager();
        this.infoFragment = (InfoFragment) fm.findFragmentByTag("InfoFragment");
        // The fragment is created only once; after a rotation the retained instance is reused, so
        // the scan is not started again.
        if (this.infoFragment == null) {
            this.infoFragment = new InfoFragment();
            try {
                // The fragment gets the same selection through its arguments and reads it in its
                // own onCreate.
                Bundle args = new Bundle();
                args.putStringArray("selnames", selnames);
                this.infoFragment.setArguments(args);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(this.infoFragment, "InfoFragment");
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("savedName", savedName);
    }

    /**
     * Hands savedName back to the caller only when a checksum file was saved; otherwise the result
     * is RESULT_OK with no extras.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        if (savedName != null)
            intent.putExtra("fname", savedName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // If either task is still running, this press only cancels it; each task's onCancelled
        // then calls finishWithResult (the checksum task does so unless a restart is in progress).
        // With nothing running, the activity finishes with its result at once.
        if (this.infoFragment.scanTask != null && this.infoFragment.scanTask.getStatus() == AsyncTask.Status.RUNNING
                || this.infoFragment.checksumTask != null && this.infoFragment.checksumTask.getStatus() == AsyncTask.Status.RUNNING) {
            if (this.infoFragment.scanTask != null)
                this.infoFragment.scanTask.cancel(false);
            if (this.infoFragment.checksumTask != null)
                this.infoFragment.checksumTask.cancel(false);
        } else
            this.infoFragment.activity.finishWithResult();

        // The first press never calls the default handler; from the second press on,
        // super.onBackPressed also runs.
        if (++backPressCount > 1) {
            super.onBackPressed();
        }
    }

    public static class InfoFragment extends Fragment implements View.OnClickListener {
        /**
         * Totals written by FileScanTask on its background thread and read on the main thread once
         * it finishes; they count every selected item, top level included.
         */
        public long fileCount, folderCount, totalSize;
        /**
         * The view id of the checksum button last clicked (md5, sha1, sha256 or crc32);
         * ChecksumTask picks its algorithm from it.
         */
        public int checksumMode;
        /**
         * The current host activity, set in onAttach and cleared in onDetach; task callbacks check
         * it for null before touching views.
         */
        public InfoFilesActivity activity;
        public String[] selectedNames;
        /**
         * One entry per file found by the scan, in scan order; ChecksumTask fills in the checksums
         * in place and the adapter shows this same list.
         */
        public ArrayList<ChecksumEntry> entries;
        public ChecksumAdapter adapter;
        public FileScanTask scanTask;
        public ChecksumTask checksumTask;
        /**
         * Set when a running checksum task is cancelled only to start another, so that its
         * onCancelled does not close the activity.
         */
        public boolean checksumRestarting;

        public static final class ChecksumEntry {
            /**
             * Absolute file path, or for a document tree the selected path with child names
             * appended.
             */
            public String path;
            /**
             * Lowercase hex checksum; null until computed, and stays null if reading that file
             * failed.
             */
            public String checksum;
        }

        public static final class ChecksumAdapter extends ArrayAdapter<ChecksumEntry> {
            public Context context;
            public List<ChecksumEntry> items;
            public int prefixLength;

            public ChecksumAdapter(Context context, List<ChecksumEntry> items, String prefix) {
                super(context, R.layout.listview_checksums, items);
                this.context = context;
                this.items = items;
                // The extra 1 skips the separator after the parent folder; for a parent "/sdcard"
                // (length 7), "/sdcard/Docs/a.txt" is shown as "Docs/a.txt".
                this.prefixLength = prefix.length() + 1;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                ChecksumEntry entry = items.get(position);

                LayoutInflater inflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new row view is inflated for every position requested.
                View rowView = inflater.inflate(R.layout.listview_checksums, parent, false);

                TextView name = rowView.findViewById(R.id.checksums_name);
                // Math.min keeps substring in range when a path is shorter than the prefix.
                name.setText(entry.path.substring(Math.min(entry.path.length(), this.prefixLength)));

                TextView value = rowView.findViewById(R.id.checksums_value);
                // Rows whose checksum is not yet computed show an empty value.
                value.setText(entry.checksum == null ? "" : entry.checksum);

                return rowView;
            }
        }

        // Get recursive file and folder count in entire tree (including top level). Also total size.
        @SuppressLint("StaticFieldLeak")
        public final class FileScanTask extends AsyncTask<Void, Void, Void> {

            @Override
            public final Void doInBackground(Void... parms) {
                // Both walks stop early once the task is cancelled; a path with no matching Uri is
                // skipped.
                for (String path : InfoFragment.this.selectedNames) {
                    if (isCancelled()) break;
                    if (ExFile.isScoped()) {
                        Uri uri = ExFile.pathToUri(path);
                        if (uri == null) {
                            continue;
                        }
                        // When ExFile.isScoped() is true, the path is mapped to a tree Uri and
                        // walked as a DocumentFile tree instead of through ExFile.
                        scanArchiveEntry(path, DocumentFile.fromTreeUri(App.ctx(), uri));
                    }
                    else {
                        scanFile(new ExFile(path));
                    }
                }
                return null;
            }

            @Override
            public final void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (InfoFragment.this.activity != null) {
                    // Counts are formatted with the locale's grouping separators, for example
                    // 12345 becomes "12,345" in an English locale.
                    NumberFormat nf = NumberFormat.getIntegerInstance();
                    ((TextView) InfoFragment.this.activity.findViewById(R.id.info_file_count)).setText(nf.format(InfoFragment.this.fileCount));
                    ((TextView) InfoFragment.this.activity.findViewById(R.id.info_folder_count)).setText(nf.format(InfoFragment.this.folderCount));
                    ((TextView) InfoFragment.this.activity.findViewById(R.id.info_total_size)).setText(StringResources.formatSize(InfoFragment.this.totalSize));

                    // The checksum buttons stay disabled when only folders were found, since there
                    // would be nothing to hash.
                    if (InfoFragment.this.fileCount > 0) {
                        int [] ids = { R.id.info_md5, R.id.info_sha1, R.id.info_sha256, R.id.info_crc32 };
                        for (int id : ids) {
                            InfoFragment.this.activity.findViewById(id).setEnabled(true);
                        }
                    }
                }
            }

            /**
             * A cancelled scan closes the whole activity, which is how a back press during the
             * scan ends the screen.
             */
            @Override
            public final void onCancelled() {
                if (InfoFragment.this.activity != null)
                    InfoFragment.this.activity.finishWithResult();
            }

            public final void scanFile(ExFile file) {
                // Missing files are skipped entirely and count toward neither total.
                if (isCancelled() || !file.exists()) return;
                // A directory that is a symlink is not followed; it falls to the else branch and
                // is counted as a file with its own length.
                if (file.isDirectory() && !SystemF.isSymlink(file)) {
                    InfoFragment.this.folderCount++;
                    ExFile[] files = file.listFiles();
                    // A null listing, such as for an unreadable folder, still counts the folder
                    // but adds nothing below it.
                    if (files != null) {
                        for (ExFile f : files)
                            scanFile(f);
                    }
                }
                else {
                    InfoFragment.this.fileCount++;
                    InfoFragment.this.totalSize += file.length();
                    ChecksumEntry entry = new ChecksumEntry();
                    entry.path = file.getAbsolutePath();
                    InfoFragment.this.entries.add(entry);
                }
            }

            /**
             * Recursion for document trees: child paths are built by appending each child's name
             * to the parent path with one slash between them.
             */
            public final void scanArchiveEntry(String path, DocumentFile arcEntry) {
                if (isCancelled() || !arcEntry.exists()) return;
                if (arcEntry.isDirectory()) {
                    InfoFragment.this.folderCount++;
                    for (DocumentFile child : arcEntry.listFiles())
                        scanArchiveEntry(PathUtils.withTrailingSlash(path) + child.getName(), child);
                }
                else {
                    InfoFragment.this.fileCount++;
                    // The size comes from the "_size" column of the Uri.
                    InfoFragment.this.totalSize += arcEntry.length();
                    ChecksumEntry entry = new ChecksumEntry();
                    entry.path = path;
                    InfoFragment.this.entries.add(entry);
                }
            }
        }

        /**
         * Produces one line per computed entry as "checksum, two spaces, relative path", so
         * entries whose checksum is null are left out.
         */
        public final String buildChecksumText() {
            // Strip away the name of the folder being scanned and show as a tree from
            // that point down.
            String prefix = PathUtils.getParent(InfoFragment.this.selectedNames[0]);
            // Same prefix rule as ChecksumAdapter: with selection "/sdcard/Docs/a.txt" the line
            // reads "d41d...  a.txt" after the parent "/sdcard/Docs/" is removed.
            int prefixLength = prefix.length() + 1;

            StringBuilder data = new StringBuilder();
            for (ChecksumEntry entry : InfoFragment.this.entries) {
                try {
                    if (entry.checksum != null) {
                        String str = entry.path.substring(Math.min(entry.path.length(), prefixLength));
                        data.append(entry.checksum).append("  ").append(str).append("\n");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an unexpected error the text gathered so far is returned instead of
                    // throwing.
                    break;
                }
            }
            return data.toString();
        }

        @SuppressLint("StaticFieldLeak")
        public final class ChecksumTask extends AsyncTask<Void, Integer, Void> {
            /**
             * A handle on the owning fragment that outside code can reach through the task object.
             */
            public final InfoFragment fragment = InfoFragment.this;

            @Override
            public final Void doInBackground(Void... parms) {
                // Bytes read across all files so far; progress is this total against the scan's
                // totalSize, not per file.
                long bytesRead = 0;
                try {
                    // Files are read in 32 KB blocks, reusing the buffer for every file.
                    byte[] buffer = new byte[32768];
                    for (int index = 0; index < InfoFragment.this.entries.size() && !isCancelled(); index++) {
                        ChecksumEntry entry = InfoFragment.this.entries.get(index);
                        InputStream in = null;
                        try {
                            in = ExFile.getInputStream(new File(entry.path));
                            MessageDigest digester = null;
                            CRC32 crc = null;
                            switch (InfoFragment.this.checksumMode) {
                                case R.id.info_crc32:  crc = new CRC32(); break;
                                case R.id.info_md5:    digester = MessageDigest.getInstance("MD5");    break;
                                case R.id.info_sha1:   digester = MessageDigest.getInstance("SHA-1");  break;
                                case R.id.info_sha256: digester = MessageDigest.getInstance("SHA-256"); break;
                            }
                            // An unknown mode leaves both null, so the file is opened and closed
                            // with no hashing.
                            if (digester != null || crc != null) {
                                int len;
                                for (int blockCount = 0; (len = in.read(buffer)) > 0; ) {
                                    if (crc != null)
                                        crc.update(buffer, 0, len);
                                    else
                                        digester.update(buffer, 0, len);
                                    bytesRead += len;
                                    // Cancelling stops mid-file, leaving the current entry's
                                    // checksum null.
                                    if (isCancelled()) return null;
                                    // Report progress every 16 blocks
                                    if ((++blockCount & 15) == 0) {
                                        Integer[] i = new Integer[1];
                                        i[0] = (int) ((float) bytesRead / InfoFragment.this.totalSize * 100);
                                        publishProgress(i);
                                    }
                                }
                                if (crc != null)
                                    entry.checksum = String.format("%08x", crc.getValue());
                                else {
                                    byte[] digest = digester.digest();
                                    char[] hex = new char[digest.length * 2];
                                    char[] hexTable = new char[] {
                                        '0', '1', '2', '3', '4', '5', '6', '7',
                                        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
                                    };
                                    // Each digest byte becomes two hex characters, high nibble
                                    // first; the mask removes sign extension, so byte 0xA7 gives
                                    // 'a' then '7'.
                                    for (int i_ = 0; i_ < digest.length; i_++) {
                                        int v = digest[i_] & 0xFF;
                                        hex[i_ * 2] = hexTable[v >>> 4];
                                        hex[i_ * 2 + 1] = hexTable[v & 0x0F];
                                    }
                                    entry.checksum = new String(hex);
                                }
                                InfoFragment.this.entries.set(index, entry);

                                // Progress is also posted after every hashed file; the resulting
                                // onProgressUpdate refreshes the list so the new checksum appears.
                                Integer[] i = new Integer[1];
                                i[0] = (int) ((float) bytesRead / InfoFragment.this.totalSize * 100);
                                publishProgress(i);
                            }
                        } catch (Exception ignore) {
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public final void onPreExecute() {
                // Runs on the main thread before hashing starts; clearing old checksums keeps
                // values from a previous algorithm from showing or being saved.
                for (int i = 0; i < InfoFragment.this.entries.size(); i++) {
                    ChecksumEntry entry = InfoFragment.this.entries.get(i);
                    entry.checksum = null;
                    InfoFragment.this.entries.set(i, entry);
                }
                // Copy and save stay disabled until this run completes without being cancelled.
                InfoFragment.this.activity.findViewById(R.id.info_save).setEnabled(false);
                InfoFragment.this.activity.findViewById(R.id.info_copy).setEnabled(false);
                ListView listView = InfoFragment.this.activity.findViewById(R.id.info_checksum_list);
                String name = PathUtils.getParent(InfoFragment.this.selectedNames[0]);
                // A new adapter is built for each run, with the selection's parent folder as the
                // prefix to hide.
                adapter = new ChecksumAdapter(InfoFragment.this.activity, InfoFragment.this.entries, name);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new CopyItemClickListener(this, listView));
                ((ProgressBar) InfoFragment.this.activity.findViewById(R.id.info_progress)).setProgress(0);
            }

            @Override
            public final void onProgressUpdate(Integer... values) {
                if (InfoFragment.this.activity != null) {
                    ProgressBar progress = InfoFragment.this.activity.findViewById(R.id.info_progress);
                    if (values != null) {
                        // values[0] is a percentage, scaled to the bar's maximum; for a maximum of
                        // 1000, 26 becomes 260.
                        progress.setProgress(progress.getMax() * values[0] / 100);
                    }
                    // Each progress update also redraws the list, so checksums show up as they are
                    // computed.
                    InfoFragment.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public final void onPostExecute(Void result) {
                if (InfoFragment.this.activity != null) {
                    InfoFragment.this.activity.findViewById(R.id.info_save).setEnabled(true);
                    InfoFragment.this.activity.findViewById(R.id.info_copy).setEnabled(true);
                }
            }

            @Override
            public final void onCancelled() {
                if (InfoFragment.this.activity != null) {
                    // A cancel caused by the user leaves the screen; a cancel caused by clicking
                    // another algorithm does not, and the flag is reset for the next run.
                    if (!InfoFragment.this.checksumRestarting)
                        InfoFragment.this.activity.finishWithResult();
                }
                InfoFragment.this.checksumRestarting = false;
            }
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            // The fragment keeps the host so background callbacks can reach its views; a retained
            // fragment gets the new activity here after each recreation.
            if (context instanceof Activity)
                this.activity = (InfoFilesActivity) context;
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            // Clearing the reference lets task callbacks that arrive while no activity is attached
            // skip their UI work.
            this.activity = null;
        }

        /**
         * The fragment has no layout of its own and returns null; each time it is attached it
         * rewires the host's buttons and list and restores their enabled state from the tasks.
         */
        @Override
        public final View onCreateView(LayoutInflater i, ViewGroup g, Bundle s) {
            int[] ids = new int[] { R.id.info_md5, R.id.info_sha1, R.id.info_sha256,
                    R.id.info_crc32, R.id.info_save, R.id.info_copy };
            for (int id : ids)
                this.activity.findViewById(id).setOnClickListener(this);
            // After a recreation the existing adapter and its entries are put on the new ListView,
            // so computed checksums stay visible.
            if (adapter != null) {
                ListView list = (ListView) InfoFragment.this.activity.findViewById(R.id.info_checksum_list);
                list.setAdapter(adapter);
                if (checksumTask != null)
                    list.setOnItemClickListener(new CopyItemClickListener(checksumTask, list));
            }
            // A scan that finished normally is replayed through onPostExecute to refill the count
            // and size fields of the new views.
            boolean scanDone = scanTask != null && scanTask.getStatus() == AsyncTask.Status.FINISHED && !scanTask.isCancelled();
            if (scanDone)
                scanTask.onPostExecute(null);
            for (int id : new int[] { R.id.info_md5, R.id.info_sha1, R.id.info_sha256, R.id.info_crc32 })
                this.activity.findViewById(id).setEnabled(scanDone && fileCount > 0);
            // Save and copy are enabled only when the last checksum run finished without being
            // cancelled.
            boolean checksumsDone = checksumTask != null && checksumTask.getStatus() == AsyncTask.Status.FINISHED && !checksumTask.isCancelled();
            this.activity.findViewById(R.id.info_save).setEnabled(checksumsDone);
            this.activity.findViewById(R.id.info_copy).setEnabled(checksumsDone);
            return null;
        }

        @Override
        public final void onCreate(Bundle s) {
            super.onCreate(s);

            // Keeping the instance across configuration changes is what lets the running tasks and
            // collected entries outlive the activity.
            setRetainInstance(true);

            // Disable the checksum buttons until scan is done
            if (getArguments() != null) {
                this.selectedNames = getArguments().getStringArray("selnames");
            }
            int[] ids = new int[] { R.id.info_md5, R.id.info_sha1, R.id.info_sha256,
                    R.id.info_crc32, R.id.info_save , R.id.info_copy };
            for (int id : ids) {
                try {
                    // This runs after onAttach, so activity is already set; each lookup is guarded
                    // so a missing view does not stop the scan from starting.
                    this.activity.findViewById(id).setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.entries = new ArrayList<>();
            this.scanTask = new FileScanTask();
            // AsyncTask callbacks such as onPostExecute and onProgressUpdate run on the main
            // thread while doInBackground runs on a worker.
            this.scanTask.execute();
        }

        @Override
        public final void onActivityResult(int request, int result, Intent data) {
            super.onActivityResult(request, result, data);
            // Request code 3 matches the save-file browser started from onClick; the chosen path
            // comes back in the "browseres" extra.
            if (request == 3 && result == RESULT_OK) {
                String fname = data.getStringExtra("browseres");
                OutputStream out = null;
                try {
                    out = ExFile.getOutputStream(new ExFile(fname));

                    // output data to file
                    out.write(buildChecksumText().getBytes(StandardCharsets.UTF_8));
                    // Recorded only after the write succeeds, so the activity returns this name as
                    // its result.
                    this.activity.savedName = fname;
                } catch (IOException ioe) {
                    // Any IOException, whether on open or on write, shows an error box naming the
                    // file.
                    MessageBox.show(this.activity, 0, StringResources.getString(R.string.error_title),
                            String.format(StringResources.getString(R.string.error_file_create), fname), 44);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        }

        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.info_md5:
                case R.id.info_sha1:
                case R.id.info_sha256:
                case R.id.info_crc32:
                    // The clicked button's id doubles as the algorithm selector read by
                    // ChecksumTask.
                    InfoFragment.this.checksumMode = v.getId();

                    // A task still pending or running is cancelled and marked as restarting so
                    // that its onCancelled keeps the activity open.
                    if (this.checksumTask != null && this.checksumTask.getStatus() != AsyncTask.Status.FINISHED) {
                        this.checksumRestarting = true;
                        this.checksumTask.cancel(false);
                    }

                    // Calculate file checksums
                    this.checksumTask = new ChecksumTask();
                    this.checksumTask.execute();

                    break;

                case R.id.info_copy:
                    Toast.makeText(this.activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                    // Copies whatever buildChecksumText produces at this moment.
                    SystemF.copyToClipboard(buildChecksumText());
                    break;

                case R.id.info_save:
                    Intent intent = new Intent(this.activity, SelectFileActivity.class);
                    intent.putExtra("browsesavefile", true);
                    intent.putExtra("browsetitle", R.string.save_file);
                    // The file browser opens in the folder that holds the first selected item.
                    intent.putExtra("browsesrc", PathUtils.getParent(InfoFragment.this.selectedNames[0]));

                    // Several selected items share the default prefix "checksum_"; a single item
                    // uses its name passed through PathUtils.replaceExtension with null, plus an
                    // underscore.
                    String name = "checksum_";
                    if (this.selectedNames.length == 1)
                        name = PathUtils.replaceExtension(PathUtils.getName(this.selectedNames[0]), null) + "_";
                    // The algorithm tag is added with MessageFormatter.concat and ".txt" appended,
                    // giving a name such as "checksum_" with "md5" and then ".txt".
                    switch (InfoFragment.this.checksumMode) {
                        case R.id.info_crc32:  name = MessageFormatter.concat(name, "crc32");  break;
                        case R.id.info_md5:    name = MessageFormatter.concat(name, "md5");    break;
                        case R.id.info_sha1:   name = MessageFormatter.concat(name, "sha1");   break;
                        case R.id.info_sha256: name = MessageFormatter.concat(name, "sha256"); break;
                    }
                    intent.putExtra("fname", name + ".txt");

                    // The result comes back to onActivityResult in this fragment with request code
                    // 3.
                    startActivityForResult(intent, 3);

                    break;
            }
        }
    }

}
