/*
 * Turns a list of content URIs, passed under "openexturilist", into local file paths and returns
 * them to the caller. The work runs in an AsyncTask owned by a retained fragment with no view, so
 * it survives activity recreation. The fragment points at whichever OpenExternalStream is attached
 * and clears that pointer on detach. When the task ends with no activity attached, the result
 * waits in resultReady and extractedPaths until the next onAttach. Cancelling stops the task
 * between URIs and deletes copies it wrote.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevex.rar.App;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class OpenExternalStream extends BaseActivity {
    /**
     * Either the retained fragment found by tag after recreation or a new one added in onCreate;
     * both cancel paths call into it.
     */
    public OpenExternalStreamFragment fragment;

    public static class OpenExternalStreamFragment extends Fragment {
        public OpenExternalStream activity;
        public ExtractStreamsTask extractTask;
        public String[] extractedPaths;
        public boolean resultReady;
        public ArrayList<Uri> uris;

        @SuppressLint("StaticFieldLeak")
        public final class ExtractStreamsTask extends AsyncTask<Void, Void, String[]> {
            public final OpenExternalStreamFragment owner = OpenExternalStreamFragment.this;

            @Override
            public final String[] doInBackground(Void[] voidArr) {
                File externalFilesDir;
                // Slots stay null for URIs that fail to resolve or are not reached before
                // cancellation.
                int size = OpenExternalStreamFragment.this.uris.size();
                String[] paths = new String[size];
                // Start time of this run, so the cleanup below only touches files written after it
                // began.
                long currentTimeMillis = System.currentTimeMillis();
                for (int i = 0; i < OpenExternalStreamFragment.this.uris.size() && !isCancelled(); i++) {
                    try {
                        paths[i] = FileOpener.resolveUriToPath(OpenExternalStreamFragment.this.activity, OpenExternalStreamFragment.this.uris.get(i), this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // On cancel, delete the copies made by this task in the app's files folder.
                if (isCancelled() && (externalFilesDir = App.ctx().getExternalFilesDir(null)) != null) {
                    for (int i = 0; i < size; i++) {
                        String path = paths[i];
                        if (path != null) {
                            try {
                                // A file is deleted only if it lies in the app's external files
                                // folder and was modified after the start time; older files there
                                // are kept.
                                if (path.startsWith(externalFilesDir.getAbsolutePath())) {
                                    File file = new File(path);
                                    if (file.lastModified() > currentTimeMillis) {
                                        file.delete();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // After cancel() the framework calls onCancelled instead of onPostExecute, so this
                // array reaches the activity only when the task was not cancelled.
                return paths;
            }

            @Override
            public final void onCancelled() {
                OpenExternalStream openExternalStream = OpenExternalStreamFragment.this.activity;
                if (openExternalStream != null) {
                    openExternalStream.finishWithResult(null);
                    return;
                }
                OpenExternalStreamFragment.this.resultReady = true;
                OpenExternalStreamFragment.this.extractedPaths = null;
            }

            @Override
            public final void onPostExecute(String[] paths) {
                super.onPostExecute(paths);
                OpenExternalStream openExternalStream = OpenExternalStreamFragment.this.activity;
                if (openExternalStream != null) {
                    openExternalStream.finishWithResult(paths);
                    return;
                }
                OpenExternalStreamFragment.this.resultReady = true;
                OpenExternalStreamFragment.this.extractedPaths = paths;
            }
        }

        /**
         * A pending or already finished task gives nothing to wait for, so the activity closes at
         * once; a running task is only flagged by cancel(false), and the activity closes later
         * from onCancelled.
         */
        public final void cancelOrFinish() {
            ExtractStreamsTask extractStreamsTask = this.extractTask;
            if (extractStreamsTask == null || extractStreamsTask.getStatus() != AsyncTask.Status.RUNNING) {
                this.activity.finishWithResult(null);
            } else {
                this.extractTask.cancel(false);
            }
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            if (context instanceof Activity) {
                this.activity = (OpenExternalStream) context;
                // Deliver a result that arrived while no activity was attached.
                if (this.resultReady) {
                    this.activity.finishWithResult(this.extractedPaths);
                }
            }
        }

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Retaining the instance keeps onCreate from running again on recreation, so the
            // extraction starts only once.
            setRetainInstance(true);
            this.uris = getArguments().getParcelableArrayList("openexturilist");
            this.extractTask = new ExtractStreamsTask();
            this.extractTask.execute(new Void[0]);
            // Resetting after execute is still in time because the task's result callbacks run on
            // the main thread, which is busy in this onCreate.
            this.resultReady = false;
            this.extractedPaths = null;
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            // With no activity attached, later task callbacks store the result instead of calling
            // a destroyed activity.
            this.activity = null;
        }
    }

    /**
     * Paths go under "openextnames" and the caller's "openextsend" flag is echoed back; a null
     * array gives 0, Activity.RESULT_CANCELED, otherwise -1, Activity.RESULT_OK.
     */
    public final void finishWithResult(String[] paths) {
        Intent intent = new Intent();
        intent.putExtra("openextnames", paths);
        intent.putExtra("openextsend", getIntent().getBooleanExtra("openextsend", false));
        setResult(paths != null ? -1 : 0, intent);
        finish();
    }

    public void btncancel_clicked(View view) {
        this.fragment.cancelOrFinish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.fragment.cancelOrFinish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_open_external_stream);
        // Touches outside the window do not close it while the task runs.
        setFinishOnTouchOutside(false);
        ArrayList<Uri> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("openexturilist");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.fragment = (OpenExternalStreamFragment) supportFragmentManager.findFragmentByTag("OpenExtStmFragment");
        if (this.fragment == null) {
            this.fragment = new OpenExternalStreamFragment();
            try {
                Bundle arguments = new Bundle();
                arguments.putParcelableArrayList("openexturilist", parcelableArrayListExtra);
                this.fragment.setArguments(arguments);
                // The commit runs later, but this.fragment is already set, so the cancel button
                // works right away.
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.add(this.fragment, "OpenExtStmFragment");
                beginTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
