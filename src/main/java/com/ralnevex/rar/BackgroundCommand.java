/*
 * Drives the progress screen for one long archive operation whose work lives in a headless
 * BackgroundFragment kept under the tag "BckTask", so a recreated activity can find it again
 * instead of restarting it. onCreate reads the operation type and command data from the launching
 * intent, picks the benchmark or general layout, and then either asks ExFile for elevated access
 * to a target path or starts processing. Public methods such as addMessage, onProgressUpdate, the
 * notify methods and requestClose take progress reports, and the shared active flag decides
 * whether they go to the screen or to the progress notification. Dialogs that can't show while
 * paused are deferred to onResume. saveLibraryData records the produced archive, volumes or folder
 * in the app database, and a notification may follow when the user sent the task to the
 * background.
 */
package com.ralnevex.rar;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevex.rar.event.EventSplitArchive;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.SelectionChangeEvent;
import unnamed.FileSubscription;
import unnamed.HtmlText;
import unnamed.NotificationHelper;
import unnamed.PathUtils;
import unnamed.ProgressNotification;
import unnamed.SchedulerHolder2;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

public class BackgroundCommand extends BaseActivity {

    /**
     * True between onResume and onPause; the notify methods do nothing while it is true, and the
     * report methods defer their dialog while it is false.
     */
    public boolean active = false;
    /**
     * Set when reportTestSuccess runs while paused; onResume replays it with dlgAlreadyShown true,
     * so the time measured earlier is kept rather than measured again.
     */
    public boolean reportTestSuccessOnResume = false;
    /**
     * Same deferral as the flag above, for reportTime.
     */
    public boolean reportTimeOnResume = false;
    /**
     * Read from the "cmdoptype" extra with default 0; it selects the layout, the title, the path
     * that may need elevation and what saveLibraryData records.
     */
    public int opType;
    public BackgroundFragment retainedFragment;
    /**
     * Copied from the command data only when the fragment is first created in onCreate; it decides
     * whether reportTime shows a dialog.
     */
    public boolean showTime;

    /**
     * Volume paths collected from EventSplitArchive events; saveLibraryData reads them only when
     * isSplit is set.
     */
    private final ArrayList<String> splitList =  new ArrayList<>();

    private ArrayAdapter<String> listAdapter;
    private ConfirmDialog cancelDialog;
    private ProgressNotification notify;
    private String path;
    /**
     * Set by the background button and checked after a database insert; it is cleared once a
     * notification has been posted, so each press yields at most one.
     */
    private boolean isBackgroundProcess = false;
    /**
     * isSplit is set when opType is 0 or 1 and volSize is positive; isComplete is set by
     * requestClose and makes back press leave with a result instead of asking to cancel.
     */
    private boolean isSplit, isComplete;
    private boolean isRunningProcess;
    /**
     * Last percent shown; the success notifications after a database insert need it to equal 100.
     */
    private int percentProgress = 0;

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null outside that window.
     */
    private static BackgroundCommand instance = null;


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Closes at once when there are no messages, or when opType 1 or 9 ended with no errors,
     * unless reportTime shows or defers a time dialog. Otherwise it switches to the completed
     * state so the messages stay readable. Example: opType 9 with three warnings and errCount 0
     * closes; opType 2 with the same warnings stays open.
     */
    public void requestClose()
    {
        isComplete=true;
        if (retainedFragment.msgList.size()==0 || ((opType==1 || opType==9) && retainedFragment.errCount==0))
            if (!reportTime(false))
                finish();
            else
                ;
        else
            setCloseState();
    }

    public void addMessage(int code, ArrayList<String> msgList, ArrayList<Integer> msgCodes, String msgText, boolean addErrCount)
    {
        // On OutOfMemoryError both lists are emptied so their memory can be reclaimed before
        // anything more is added.
        if (addErrCount)
            try
            {
                retainedFragment.errCount++;
            }
            catch (OutOfMemoryError e)
            {
                msgList.clear();
                msgCodes.clear();
                System.gc();
            }
        // From 33 entries on, runs of repeated codes are collapsed first, which keeps the list
        // short before the hard cap below applies.
        if (msgList.size()>=33)
            removeSimilarMessages(msgList, msgCodes);
        // Cap: at exactly 100 entries the "too many messages" note is added as entry 101, and
        // every later call returns here. The error count is still raised above, but the label is
        // not refreshed on those calls.
        if (msgList.size() >= 100) {
            if (msgList.size() > 100) return;
            msgText=StringResources.getString(R.string.too_many_messages);
        }
        // A null text only bumps the counter and refreshes the views.
        if (msgText!=null)
        {
            msgList.add(msgText);
            msgCodes.add(code);
        }
        // The adapter is created near the end of onCreate, so calls that arrive earlier update
        // only the lists.
        if (listAdapter != null) {
            listAdapter.clear();
            listAdapter.addAll(msgList);
            listAdapter.notifyDataSetChanged();
        }
        ((TextView) findViewById(R.id.bckcmd_errcount)).setText(String.format(
                StringResources.getString(R.string.total_errors),
                retainedFragment.errCount));
    }

    private void setCloseState() {
        // opType 5 keeps its last progress value instead of jumping to 100.
        if (opType != 5)
            onProgressUpdate(100);
        TextView tv = findViewById(R.id.bckcmd_subtitle);
        String s = "<b>" + StringResources.getString(R.string.operation_completed) + "</b>";
        tv.setText(HtmlText.fromHtml(s));
        TextView btnPanel = findViewById(R.id.btnbackground);
        // A missing fragment counts as having errors, so the button becomes the copy button.
        if ((retainedFragment!=null ? (retainedFragment.errCount==0) : false))
            try
            {
                findViewById(R.id.btnpanel).setVisibility(View.GONE);
                findViewById(R.id.bckcmd_errcount).setVisibility(View.GONE);
            } catch (Exception e){
                e.printStackTrace();
            }
        else
        {
            // The "done" tag makes btnbackground_clicked copy the messages instead of hiding the
            // task.
            btnPanel.setText(R.string.copy_errors);
            btnPanel.setTag("done");
        }
    }

    private void cancelling() {
        // Only an unfinished fragment is cancelled; a failing cancel is printed so that finish
        // still runs.
        if (retainedFragment!=null && !retainedFragment.isDone())
        {
            try {
                retainedFragment.cancel();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        finish();
    }

    // Collapses runs of messages with the same code into a single "skipped" note.
    private void removeSimilarMessages(ArrayList<String> msgList, ArrayList<Integer> msgCodes)
    {
        // Position i joins a run when its code equals the code two places back and the code
        // between is the same or a system error; codes -1 and system error never join. The loop
        // stops before the last entry, so the newest message is never touched.
        int sysErr=Messages.UIERROR_SYSERRMSG.ordinal();
        boolean removeEnabled=false;
        for (int i=2;i<msgList.size()-1; i++)
        {
            int code=msgCodes.get(i);
            int code1=msgCodes.get(i-1);
            int code2=msgCodes.get(i-2);
            if (code==-1 || code==sysErr || code2!=code ||
                    (code1!=code && code1!=sysErr))
            {
                removeEnabled=false;
                continue;
            }
            // The first match of a run is replaced by the "skipped" note, and later matches are
            // deleted. Example: codes [5,5,5,5,5]; at i=2 the text becomes "... skipped", and at
            // i=3 the entry is removed, giving four entries with the note at index 2.
            if (!removeEnabled)
            {
                String msg=StringResources.getString(R.string.similar_messages_skipped);
                msgList.set(i-0, "... "+msg);
                removeEnabled=true;
            }
            else
            {
                msgList.remove(i);
                msgCodes.remove(i);
                // Stepping back after a removal makes the next pass look at the entry that moved
                // into this index.
                i--;
            }
            // A system-error message right after a collapsed position is dropped as well, so it
            // can't sit inside the collapsed run.
            if (i + 1 < msgList.size())
            {
                code = msgCodes.get(i+1);
                if (code == sysErr)
                {
                    msgList.remove(i+1);
                    msgCodes.remove(i+1);
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    private void setThreadsSpinner() {
        Spinner spinner = findViewById(R.id.bckcmd_threads);
        ArrayList<String> physThreads = new ArrayList<>();
        int cpuNumber=SystemF.getCpuNumber();
        // Items are "\t1" to "\tN" for N CPUs, and the default selection is the last one, N
        // threads.
        for (int i = 1; i <= cpuNumber; i++)
            physThreads.add("\t"+i);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item, physThreads);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(cpuNumber-1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (retainedFragment.isRunning()) {
                        String str = (String) parent.getItemAtPosition(position);
                        // Leading tabs and spaces are stripped before parsing; if parsing fails,
                        // the current thread count is kept, so nothing restarts.
                        str=str.replaceAll("^[ \t]+", "");
                        int value = retainedFragment.cmdData.threads;
                        try {
                            value = Integer.parseInt(str);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // A new count while running stores it, shows "please wait" for both
                        // speeds, marks benchRestart, resets cancelCount and cancels the current
                        // run.
                        if (value != retainedFragment.cmdData.threads) {
                            retainedFragment.cmdData.threads = value;
                            TextView tvResSpeed = findViewById(R.id.bckcmd_resspeed);
                            tvResSpeed.setTypeface(null, Typeface.NORMAL);
                            tvResSpeed.setText(R.string.please_wait);
                            ((TextView) findViewById(R.id.bckcmd_curspeed)).setText(R.string.please_wait);
                            retainedFragment.benchRestart = true;
                            retainedFragment.cancelCount = 0;
                            retainedFragment.cancel();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 40 is the one reportTime and reportTestSuccess pass to MessageBox. The
        // result carries "rarx" 0 and, for opType 1 to 3, the archive name only if that file
        // exists.
        if (requestCode == 40 || requestCode == 41) {
            Intent i = new Intent();
            i.putExtra("rarx", 0);
            if (retainedFragment != null
                    && (opType == 1
                        || opType == 2 || opType == 3))
                if (retainedFragment.cmdData != null)
                    if (retainedFragment.cmdData.arcName != null && new ExFile(retainedFragment.cmdData.arcName).exists()) {
                        i.putExtra("arcname", retainedFragment.cmdData.arcName);
                    }
            setResult(RESULT_OK, i);
            finish();
        }
        else if (requestCode == 46) {
            if (retainedFragment != null)
                retainedFragment.api.quitWaitMessage();
        }
        else
            ExFile.onActivityResult(BackgroundCommand.this, requestCode, resultCode, intent);
    }

    public void btnbackground_clicked(View view) {
        // Set before the tag check, so the copy action marks the task as backgrounded too.
        isBackgroundProcess = true;
        Object tag = view.getTag();
        if (tag instanceof String && tag.equals("done")) {
            Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            StringBuilder result = new StringBuilder();
            for (String s : retainedFragment.msgList)
                result.append(s).append("\n");
            SystemF.copyToClipboard(result.toString());
            return;
        } else {
            moveTaskToBack(true);
        }
    }

    public void notifyUpdate() {
        if (active)
            return;
        // The field is copied into a local first, and the null check runs on that copy.
        ProgressNotification n = notify;
        if (n != null)
            n.updateNotification();
    }

    public void notifyProgress(int percent) {
        if (active)
            return;
        ProgressNotification n = notify;
        if (n != null)
            n.updateProgress(percent);
    }

    public void notifyComplete() {
        if (active)
            return;
        ProgressNotification n = notify;
        if (n != null) {
            n.builder.setContentTitle(StringResources.getString(R.string.operation_completed));
            n.builder.setContentText(StringResources.getString(R.string.operation_completed));
            n.updateProgress(100);
            // opType 3 or lower opens MainActivity with "extra_library_tab" set when the type is
            // above 1; other types open FileBrowserActivity. Example: opType 2 opens MainActivity
            // with true, and opType 1 with false.
            Intent intent = new Intent(n.activity,
                    n.opType <= 3 ? MainActivity.class : FileBrowserActivity.class);
            int type = n.opType;
            if (type <= 3)
                intent.putExtra("extra_library_tab", type > 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            n.builder.setContentIntent(PendingIntent.getActivity(n.activity, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // Notification id 0 is the same one that onResume, onDestroy and the cancel dialog
            // remove.
            n.notificationManager.notify(0, n.builder.build());
        }
    }

    @Override
    public void onBackPressed() {
        // Finished work returns RESULT_OK with the intent from setResultIntent. Running work asks
        // through the dialog first, and without a dialog it cancels and returns RESULT_CANCELED.
        if (isComplete) {
            setResult(RESULT_OK, setResultIntent());
            cancelling();
            finish();
        }
        else if (cancelDialog!=null && !isFinishing())
            cancelDialog.show();
        else
        {
            cancelling();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notification helper is created for each activity instance and bound to it.
        instance = this;
        notify = new ProgressNotification(this);
        final Intent intent = getIntent();
        opType = intent.getIntExtra("cmdoptype", 0);
        TextView title;
        if (opType == 7) {
            // opType 7 keeps the screen on and uses the benchmark layout with a thread spinner.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.activity_background_benchmark);
            title = findViewById(R.id.tv_title);
            title.setText(StringResources.getString(R.string.benchmark_title));
            setThreadsSpinner();
        }
        else {
            setContentView(R.layout.activity_background_command);
            title = findViewById(R.id.tv_title);
            title.setText(R.string.btn_background);
        }
        initToolbar();
        this.setFinishOnTouchOutside(false);
        // Restores the title saved in onSaveInstanceState, overriding the titles set above.
        if (savedInstanceState != null) {
            title.setText(savedInstanceState.getString("Title"));
        }

        // A fragment found under "BckTask" means the activity was recreated during an operation,
        // so no new work is started.
        retainedFragment = (BackgroundFragment) getSupportFragmentManager().findFragmentByTag("BckTask");
        if (retainedFragment == null) {
            onProgressUpdate(0);
            retainedFragment = new BackgroundFragment();
            retainedFragment.msgList = new ArrayList<>();
            retainedFragment.msgCodes = new ArrayList<>();
            RarJni.LibCmdData cmdData = intent.getParcelableExtra("cmddata");
            if(cmdData != null) {
                showTime=cmdData.showTime;
                // opType 0 and 1 use the archive name as the result path, and other types use the
                // destination path.
                if (opType <= 1) {
                    path = cmdData.arcName;
                    if (cmdData.volSize > 0)
                        isSplit = true;
                } else
                    path = cmdData.destPath;
            }
            if (opType == 5)
            {
                String t = PathUtils.getFileName(
                        cmdData==null ? null : cmdData.arcName);
                title.setText(t);
                ((TextView) findViewById(R.id.bckcmd_subtitle)).setText(R.string.files_read);
            }
            if (opType == 8)
                title.setText(R.string.copy_title);
            if (opType == 9)
                title.setText(R.string.rename_title);
            if (opType == 10)
                title.setText(R.string.read_arc_comment);

            String warnPath=null;

            if (opType == 1 || opType == 9)
                warnPath = ExFile.requireElevation(cmdData==null ? null :
                        cmdData.arcName);
            if (opType==2 || opType==8 || opType == 6)
                warnPath = ExFile.requireElevation(cmdData==null ? null : cmdData.destPath);
            if (opType==4)
            {
                // opType 4 checks the file names when there is no archive name and the archive
                // otherwise.
                if (cmdData==null || cmdData.arcName.isEmpty())
                    warnPath = ExFile.requireElevation(cmdData==null ? null : cmdData.fileNames);
                else
                    warnPath = ExFile.requireElevation(cmdData.arcName);
            }
            // When a path needs elevation, processing is not started here; ExFile.elevate receives
            // request code 34.
            if (warnPath!=null)
                ExFile.elevate(warnPath, this, 34);
            else
                startProcessing();
        }
        else {
            // A finished operation found after recreation goes straight to the completed state.
            if (retainedFragment.isDone())
                setCloseState();
        }

        ListView lv = findViewById(R.id.bckcmd_msglist);
        // The list always scrolls to the newest message.
        lv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listAdapter = new ArrayAdapter<>(this, R.layout.listview_errmsg);
        // Makes sure the lists exist before they are copied into the adapter.
        if (retainedFragment.msgList==null) {
            retainedFragment.msgList = new ArrayList<>();
            retainedFragment.msgCodes = new ArrayList<>();
        }
        listAdapter.addAll(retainedFragment.msgList);
        lv.setAdapter(listAdapter);
        initCancelDialog();
    }

    private void initToolbar() {
        final Toolbar toolbar = findViewById(ad.mediator.channel.fan.R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
            }
            // Up navigation goes through onBackPressed, so it follows the same confirm and cancel
            // rules.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void onDestroy() {
        if (retainedFragment!=null)
        {
            // clean runs on every destroy, including recreation.
            retainedFragment.api.clean();
        }
        isSplit = false;
        isRunningProcess = false;
        instance = null;
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);

        if (notify!=null && notify.notificationManager!=null)
            notify.notificationManager.cancel(0);
        System.gc();
        super.onDestroy();
    }

    private void initCancelDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        String title = getString(R.string.note_for_you);
        AppCompatTextView txtTitle = (AppCompatTextView) confirmDialog.binding.titleText;
        txtTitle.setText(title);
        confirmDialog.setMessageText(getString(R.string.note_desc));
        confirmDialog.setNegativeButtonText(R.string.cancel);
        confirmDialog.setPositiveButtonText(R.string.btn_ok);
        cancelDialog = confirmDialog;
        cancelDialog.listener = new ConfirmDialog.ConfirmCallback() {
            // stop the running operation and leave
            @Override
            public void onCancel() {
                cancelDialog.dismiss();
                if (retainedFragment != null && !retainedFragment.isDone()) {
                    try {
                        retainedFragment.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (notify != null) {
                    // Marking the notification as paused stops onPause from rebuilding it after
                    // this finish.
                    notify.paused = true;
                    if (notify.notificationManager!=null)
                        notify.notificationManager.cancel(0);
                }

                setResult(RESULT_CANCELED);
                finish();
            }
            // keep the operation running
            @Override
            public void onAccept() {
                cancelDialog.dismiss();
            }
        };
    }

    @Subscribe
    public void onEventSplitArchive(EventSplitArchive event) {
        if (event == null)
            return;
        String path = event.getPath();
        // Null or empty paths are ignored.
        if (!TextUtils.isEmpty(path))
            splitList.add(path);
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        // While work is running and the notification isn't paused, it is set to low priority (-1),
        // alert once, and not ongoing. Tapping it opens FileBrowserActivity with
        // "k_start_background_command".
        if (retainedFragment.isRunning())
            if (notify!=null) {
                if (!notify.paused) {
                    notify.opType = opType;
                    NotificationCompat.Builder builder = notify.builder;
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setWhen(System.currentTimeMillis());
                    notify.builder.setOngoing(false);
                    notify.builder.setOnlyAlertOnce(true);
                    notify.builder.setPriority(-1);
                    Intent intent = new Intent(notify.activity, FileBrowserActivity.class);
                    intent.putExtra("k_start_background_command", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notify.builder.setContentIntent(PendingIntent.getActivity(notify.activity, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    notify.updateNotification();
                }
            }
    }

    @SuppressLint("SetTextI18n")
    public void onProgressUpdate(int percent) {
        // opType 7 skips this update.
        if (opType != 7) {
            try {
                ProgressBar bar = findViewById(R.id.bckcmd_progress);
                // Scales the percent to the bar's max, multiplying before dividing so integer math
                // doesn't drop to 0. Example: max 1000 at 37% gives 370.
                bar.setProgress(bar.getMax() * percent / 100);
                ((TextView) findViewById(R.id.bckcmd_percent)).setText(percent+"%");
                percentProgress = percent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the screen is visible again, the progress notification is removed.
        if (notify!=null && notify.notificationManager!=null) {
            notify.notificationManager.cancel(0);
        }
        active=true;
        if (reportTestSuccessOnResume) {
            reportTestSuccess(true);
            reportTestSuccessOnResume =false;
        }
        if (reportTimeOnResume) {
            reportTime(true);
            reportTimeOnResume = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current title, including the one set from the archive name for opType 5, for
        // the rebuilt activity.
        outState.putString("Title", ((TextView) findViewById(R.id.tv_title)).getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard keeps repeated starts from registering twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void reportTestSuccess(boolean dlgAlreadyShown) {
        // On a replay from onResume the time measured before the pause is kept.
        if (!dlgAlreadyShown)
            retainedFragment.timeSpent=System.currentTimeMillis()-retainedFragment.startTime;
        if (!active)
        {
            reportTestSuccessOnResume=true;
            return;
        }
        // Milliseconds are shown as seconds; 2500 ms shows as 2.5.
        String append=String.format(StringResources.getString(R.string.total_time_spent),
                retainedFragment.timeSpent / 1000.0f);
        MessageBox.show(BackgroundCommand.this, 0,
                StringResources.getString(R.string.test_finished),
                StringResources.getString(R.string.test_success)+"\n"+append,
                40);
    }

    /**
     * Returns showTime, and returns true also when the dialog is deferred, which tells
     * requestClose not to finish yet.
     */
    public boolean reportTime(boolean dlgAlreadyShown) {
        if (showTime)
        {
            if (!dlgAlreadyShown)
                retainedFragment.timeSpent = System.currentTimeMillis()-retainedFragment.startTime;
            if (!active)
            {
                reportTimeOnResume=true;
                return true;
            }
            String s = StringResources.getString(R.string.total_time);
            String s2 = String.format(StringResources.getString(R.string.total_time_spent),
                    retainedFragment.timeSpent / 1000.0f);
            MessageBox.show(this, 0, s, s2, 40);
        }
        return showTime;
    }

    public void saveLibraryData () {
        // Only opType 1 to 3 with a non-empty path are recorded.
        if ((opType == 1 || opType == 2 || opType == 3) && path != null) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // For split output each volume is recorded; the type comes from whether the base path
            // ends in "zip", otherwise 14.
            if (isSplit && !splitList.isEmpty()) {
                ArrayList<FileSubscription> fileList = new ArrayList<>();
                for (String name : splitList) {
                    FileSubscription fileEntity = null;
                    if (path.endsWith("zip"))
                        fileEntity = new FileSubscription(13, name);
                    else fileEntity = new FileSubscription(14, name);
                    fileList.add(fileEntity);
                }
                insertLibraryEntiy(fileList);
            } else {
                FileSubscription fileEntity = null;
                // The suffix checks are case-sensitive: "A.ZIP" matches neither and is recorded
                // only if it is a directory.
                if (path.endsWith("zip"))
                    fileEntity = new FileSubscription(13, path);
                else if (path.endsWith("rar"))
                    fileEntity = new FileSubscription(14, path);
                else {
                    File file = new File(path);
                    if (file.isDirectory()) {
                        fileEntity = new FileSubscription(30, path);
                    }
                }
                if (fileEntity != null)
                    insertLibraryEntiy(fileEntity);
            }
        }
        // opType 8 only posts a selection change with code 3.
        if (opType == 8)
            SelectionChangeEvent.post(3, EventBus.getDefault());
    }

    public Intent setResultIntent() {
        // Other types get null, so the result carries no data.
        if (opType == 1 || opType == 2 || opType == 3)
        {
            return new Intent();
        }
        return null;
    }

    private void insertLibraryEntiy(FileSubscription fileEntity) {
        // Only entries made for a directory path (type 30) count as extracted here, which picks
        // the notification kind below.
        final boolean extracted = fileEntity.subcribeType == 30;
        final AppDatabase appDatabase = AppDatabase.getInstance(this);
        // The insert runs on the IO scheduler, and its callbacks run on the main thread, where
        // views and flags are touched.
        appDatabase.queryDB().insertEntityRX(fileEntity)
                .subscribeOn(SchedulerHolder2.IO_SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        SelectionChangeEvent.post(5, EventBus.getDefault());
                        // A success notification needs the task to have been backgrounded and
                        // progress to have reached 100.
                        if (!extracted && percentProgress == 100 && isBackgroundProcess) {
                            final Intent intent = new Intent(getBaseContext(), MainActivity.class);
                            NotificationHelper.showNotification(getBaseContext(),
                                    intent,
                                    "channel_compress",
                                    getBaseContext().getString(R.string.noti_compress_success_title),
                                    getBaseContext().getString(R.string.noti_compress_success_message),
                                    998877,
                                    "open_library_compress");
                            isBackgroundProcess = false;
                        } else if (percentProgress == 100 && isBackgroundProcess) {
                            final Intent intent = new Intent(getBaseContext(), MainActivity.class);
                            NotificationHelper.showNotification(getBaseContext(),
                                    intent,
                                    "channel_extract",
                                    getBaseContext().getString(R.string.noti_extract_success_title),
                                    getBaseContext().getString(R.string.noti_extract_success_message),
                                    668899,
                                    "open_library_extract");
                            isBackgroundProcess = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error notifications need only the background flag, not full progress.
                        if (!extracted && isBackgroundProcess) {
                            Intent intent = new Intent(getBaseContext(), MainActivity.class);
                            intent.putExtra("file_path_compress", "");
                            NotificationHelper.showNotification(getBaseContext(),
                                    intent,
                                    "channel_compress_error",
                                    getBaseContext().getString(R.string.noti_compress_error_title),
                                    getBaseContext().getString(R.string.noti_compress_error_message),
                                    445566,
                                    "open_config_compress");
                            isBackgroundProcess = false;
                            return;
                        } else if (isBackgroundProcess) {
                            Intent intent = new Intent(getBaseContext(), MainActivity.class);
                            intent.putExtra("file_path_extract", "");
                            NotificationHelper.showNotification(getBaseContext(),
                                    intent,
                                    "channel_extract_error",
                                    getBaseContext().getString(R.string.noti_extract_error_title),
                                    getBaseContext().getString(R.string.noti_extract_error_message),
                                    337755,
                                    "open_config_extract");
                            isBackgroundProcess = false;
                        }
                        e.printStackTrace();

                    }
                });
    }

    private void insertLibraryEntiy(List<FileSubscription> fileEntity) {
        final AppDatabase appDatabase = AppDatabase.getInstance(this);
        appDatabase.queryDB().insertEntityRX(fileEntity)
                .subscribeOn(SchedulerHolder2.IO_SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Clearing isSplit after a successful insert makes a later saveLibraryData
                        // record just the single path.
                        isSplit = false;
                        SelectionChangeEvent.post(5, EventBus.getDefault());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }
                });
    }

    public void startProcessing() {
        try {
            isRunningProcess = true;
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("cmdoptype", opType);
            RarJni.LibCmdData cmdData = intent.getParcelableExtra("cmddata");
            // Missing command data is replaced by an empty one with no file names, so the fragment
            // always gets arguments.
            if (cmdData == null) {
                cmdData = new RarJni.LibCmdData();
                cmdData.fileNames = new String[0];
            }
            bundle.putParcelable("cmddata", cmdData);
            retainedFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Added without a container, the fragment has no view, and its tag is what onCreate
            // looks up after recreation.
            fragmentTransaction.add(retainedFragment, "BckTask");
            fragmentTransaction.commit();
        } catch (Exception e) {
            // Failures are printed and swallowed, so no work starts and the screen stays open.
            e.printStackTrace();
        }
    }

    public static BackgroundCommand getInstance() {
        return instance;
    }
}
