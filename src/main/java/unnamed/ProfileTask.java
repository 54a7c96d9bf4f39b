package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.ralnevex.rar.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ProfilesAddDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;

/**
 * One small object serves several callback interfaces. Each method casts target and argument to
 * the types it expects, so an instance only works through the interface it was built for.
 */
public final class ProfileTask implements ActionQueue.Action,
        SynchronizationGuard.CriticalSection, ListenerSet.Event, OnCompleteListener, Continuation, EmitterAction,
        EmitterSource {

    /**
     * Only invoke reads type.
     */
    public final int type;

    public final Object target;

    public final Object argument;

    public ProfileTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        // Target must be an Uploader and argument a Map, or the cast throws ClassCastException.
        return Uploader.oOooooo((Uploader) this.target, (Map) this.argument);
    }

    @Override
    public final void invoke(Object obj) {
        // Types 2 to 6 pick an analytics event. The argument cast must match that event's payload.
        switch (type) {
            case 2: {
                AnalyticsCollector.oOOOoOo((AnalyticsListener.EventTime) this.target, (PlaybackException) this.argument,
                        (AnalyticsListener) obj);
                break;
            }
            case 3: {
                AnalyticsCollector.ooooooO((AnalyticsListener.EventTime) this.target, (VideoSize) this.argument,
                        (AnalyticsListener) obj);
                break;
            }
            case 4: {
                AnalyticsCollector.ooOoooo((AnalyticsListener.EventTime) this.target, (String) this.argument,
                        (AnalyticsListener) obj);
                break;
            }
            case 5: {
                AnalyticsCollector.OoOoOOo((AnalyticsListener.EventTime) this.target, (MediaLoadData) this.argument,
                        (AnalyticsListener) obj);
                break;
            }
            case 6: {
                AnalyticsCollector.oOOoooo((AnalyticsListener.EventTime) this.target, (Exception) this.argument,
                        (AnalyticsListener) obj);
                break;
            }
            // Every other type lands here, including 0 and 1, and expects DecoderCounters.
            default: {
                AnalyticsCollector.OooOooo((AnalyticsListener.EventTime) this.target, (DecoderCounters) this.argument,
                        (AnalyticsListener) obj);
                break;
            }
        }
    }

    @Override
    public final void onFilesLoaded(Emitter emitter) {
        FilterFileActivity activity = (FilterFileActivity) target;
        FileEntry archiveItem = (ArchiveItem) argument;

        List<ListItem> first = activity.loadedItems.first;
        // A null or empty loaded list emits nothing, so the emitter gets neither success nor
        // error.
        if (first != null && !first.isEmpty()) {
            ArrayList list = new ArrayList();
            for (ListItem listItem : first) {
                // Keeps only the direct children of the archive path. TextUtils.equals treats two
                // nulls as equal.
                if (TextUtils.equals(listItem.getParent(), archiveItem.path)) {
                    list.add(listItem);
                }
            }
            List fileItems = DisplayUtils2.toFileItems(list);
            ((SingleCreate.SingleCreateEmitter) emitter).signalSuccess(fileItems);
        }
    }

    @Override
    public final void deleteProfile(CompletionEmitter emitter) {
        // Target must be a Context for the database lookup, and argument is the profile name to
        // delete.
        Context context = (Context) target;

        int i = ProfilesAddDialog.initialValue;
        AppDatabase.getInstance(context).queryDB().deleteProfileByName((String) argument);
    }

    @Override
    public final void onComplete(Task task) {
        // Target must be an EnhancedIntentService and argument an Intent.
        EnhancedIntentService.ooooooo((EnhancedIntentService)target, (Intent)argument, (Task)task);
    }

    @Override
    public final Object then(Task task) {
        // Target must be a Context and argument an Intent. The task result is returned as is.
        return FcmBroadcastProcessor.OOooooo((Context)target, (Intent)argument, (Task)task);
    }
}
