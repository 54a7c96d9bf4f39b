/*
 * Serves download-service requests by forwarding them to a shared DownloadTaskManager, and reads
 * task records straight from the manager's database for progress and status queries. Foreground
 * calls go through a weak reference to the service. On each start command, the binder hands itself
 * to the process-wide service handler.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DownloadServiceBinder extends FileDownloadIpcService.IpcServiceStub implements DownloadServiceApi {
    public final DownloadTaskManager manager;
    public final WeakReference<FileDownloadService> serviceRef;

    public interface ServiceAttacher {
        void attach(DownloadServiceBinder downloadServiceBinder);
    }

    @Override
    public final boolean pause(int i) {
        boolean z;
        DownloadTaskManager taskManager = this.manager;
        // Locking the manager keeps the pool lookup from interleaving with other code synchronized
        // on the same manager.
        synchronized (taskManager) {
            z = taskManager.taskPool.pause(i);
        }
        return z;
    }

    @Override
    public final long getTotal(int i) {
        return this.manager.getTotal(i);
    }

    @Override
    public final boolean isIdle() {
        return this.manager.isIdle();
    }

    @Override
    public final void registerCallback(DownloadCallback callback) {
    }

    @Override
    public final long getSofar(int i) {
        FileDownloadModel model = this.manager.database.find(i);
        // An id with no stored record reads as 0 instead of failing.
        if (model == null) {
            return 0L;
        }
        return model.oOoOooo;
    }

    @Override
    public final void unregisterCallback(DownloadCallback callback) {
    }

    @Override
    public final void stopForeground(boolean removeNotification) {
        Reference<FileDownloadService> reference = this.serviceRef;
        // Does nothing when the reference is null or the service has already been collected.
        if (reference != null && reference.get() != null) {
            this.serviceRef.get().stopForeground(removeNotification);
        }
    }

    @Override
    public final void clearAllTaskData() {
        this.manager.database.clear();
    }

    @Override
    public final void startForeground(int i, Notification notification) {
        Reference<FileDownloadService> reference = this.serviceRef;
        // Same guard as stopForeground: with no live service, no call is made.
        if (reference != null && reference.get() != null) {
            this.serviceRef.get().startForeground(i, notification);
        }
    }

    @Override
    public final void start(String str, String str2, boolean z, int i, int i2, int i3, boolean z2, FileDownloadHeader fileDownloadHeader, boolean z3) {
        this.manager.start(str, str2, z, i, i2, i3, z2, fileDownloadHeader, z3);
    }

    @Override
    public final boolean checkDownloading(String str, String str2) {
        return this.manager.checkDownloading(str, str2);
    }

    @Override
    public final byte getStatus(int i) {
        FileDownloadModel model = this.manager.database.find(i);
        // An unknown id reports status 0.
        if (model == null) {
            return (byte) 0;
        }
        return model.Ooooooo();
    }

    @Override
    public final boolean setMaxNetworkThreadCount(int i) {
        return this.manager.setMaxNetworkThreadCount(i);
    }

    @Override
    public final boolean clearTaskData(int i) {
        return this.manager.clearTaskData(i);
    }

    /**
     * The service is held weakly, so this binder does not keep it alive.
     */
    public DownloadServiceBinder(WeakReference<FileDownloadService> weakReference, DownloadTaskManager taskManager) {
        this.serviceRef = weakReference;
        this.manager = taskManager;
    }

    /**
     * Returns no IBinder.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onStartCommand(Intent intent, int i, int i2) {
        // Looks up the process-wide handler and passes this binder to it through the
        // ServiceAttacher cast.
        ServiceHandler handler = ServiceProxy.Holder.INSTANCE.handler;
        ((ServiceAttacher) ((handler instanceof IpcServiceHandler ? handler : null))).attach(this);
    }

    @Override
    public final void pauseAll() {
        this.manager.pauseAll();
    }
}
