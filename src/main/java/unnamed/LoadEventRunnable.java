/*
 * Captures one ExoPlayer load event with its dispatcher, listener, load info and media data, so
 * that it can be delivered later on whatever thread runs it.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadEventRunnable implements Runnable {
    public final int eventType;
    public final LoadEventInfo loadInfo;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final MediaLoadData mediaLoadData;

    public LoadEventRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, int i) {
        this.eventType = i;
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        // eventType 0 routes to EventDispatcher.ooOoooo and every other value to oOooooo. Both get
        // the same four captured arguments, so the constructor's last argument only picks which
        // one is called.
        switch (this.eventType) {
            case 0:
                MediaSourceEventListener.EventDispatcher.ooOoooo(this.dispatcher, this.listener, this.loadInfo, this.mediaLoadData);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.oOooooo(this.dispatcher, this.listener, this.loadInfo, this.mediaLoadData);
                return;
        }
    }
}
