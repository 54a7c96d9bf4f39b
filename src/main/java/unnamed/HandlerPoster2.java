/*
 * Delivers EventBus events on this handler's looper thread. enqueue adds an event under the lock
 * and sends a message only when no drain is already running. handleMessage drains the queue,
 * invoking each subscriber in turn. handlerActive, guarded by this, is the flag the two methods
 * share.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public final class HandlerPoster2 extends Handler {
    public final EventQueue queue;
    public final int maxMillisInLoop;
    public final EventBus subscriber;
    public boolean handlerActive;

    public HandlerPoster2(EventBus subscriber, Looper looper) {
        super(looper);
        this.subscriber = subscriber;
        // Time budget, in milliseconds, for one drain pass before control is given back to the
        // looper.
        maxMillisInLoop =10;
        queue = new EventQueue();
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            long startTime = SystemClock.uptimeMillis();
            while (true) {
                PostedEvent pendingPost = queue.poll();
                if (pendingPost == null) {
                    // The second poll runs under the lock. An enqueue that races the first empty
                    // check is then either picked up here or sees handlerActive false and sends a
                    // new message.
                    synchronized (this) {
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            break;
                        }
                    }
                }
                subscriber.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - startTime;
                // Once the budget is spent, a fresh message continues the drain later, and the
                // flag stays true so enqueue sends no duplicate message.
                if (timeInMethod >= maxMillisInLoop) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    handlerActive = true;
                    return;
                }
            }
            handlerActive = false;
        } catch (Throwable e) {
            // Clearing the flag on failure lets the next enqueue start a new drain.
            handlerActive = false;
            throw e;
        }
    }

    public final void enqueue(CacheKey subscription, Object event) {
        PostedEvent pendingPost = PostedEvent.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }
}
