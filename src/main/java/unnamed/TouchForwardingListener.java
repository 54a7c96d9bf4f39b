package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Forwards touch events from a {@link View} to a popup.
 * <p>
 * On {@link MotionEvent#ACTION_DOWN}, the listener schedules disallowing intercept on the
 * source's parent after {@link ViewConfiguration#getTapTimeout()} milliseconds, and a
 * long-press check that may start forwarding.
 * <p>
 * When the popup window is showing, the listener will forward motion events
 * from the source view until it receives a {@link MotionEvent#ACTION_UP} or
 * {@link MotionEvent#ACTION_CANCEL}.
 */
public abstract class TouchForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
   /** Id of the pointer being tracked. */
   public int activePointerId;
   /** The view for which this listener times touch events. */
   public final View view;
   /**
    * Distance a move may stray past each edge of the view before forwarding is considered.
    */
   public final float touchSlop;
   /** Pending runnable used to disallow parent touch interception. */
   public DisallowInterceptRunnable disallowInterceptRunnable;
   /** Pending runnable that starts forwarding on a long press. */
   public ForwardingLongPressRunnable longPressRunnable;
   /**
    * True while events are being sent to the popup list.
    */
   public boolean forwarding;
   /** Timeout before disallowing intercept on the source's parent. */
   public final int tapTimeout;

   /** Timeout before forwarding LongPress events */
   public final int longPressTimeout;
   /** Temporary array for translating coordinates between views. */
   public final int[] location = new int[2];

   /**
    * Drops forwarding state and any pending intercept request once the view leaves the window.
    */
   public final void onViewDetachedFromWindow(View v) {
      this.forwarding = false;
      this.activePointerId = -1;
      DisallowInterceptRunnable disallowInterceptRunnable = this.disallowInterceptRunnable;
      if (disallowInterceptRunnable != null) {
         this.view.removeCallbacks(disallowInterceptRunnable);
      }
   }

   public final class DisallowInterceptRunnable implements Runnable {
      @Override
      public void run() {
         ViewParent parent = view.getParent();
         if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
         }
      }
   }

   /**
    * Creates a new forwarding listener that listens for touch events on the
    * specified view and forwards the event to a popup returned by {@link
    * #getPopup()}.
    *
    * @param view the view being observed for touch events
    */
   public TouchForwardingListener(View view) {
      super();
      this.view = view;
      view.setLongClickable(true);
      view.addOnAttachStateChangeListener(this);
      ViewConfiguration vc = android.view.ViewConfiguration.get(view.getContext());
      touchSlop = vc.getScaledTouchSlop();
      tapTimeout = android.view.ViewConfiguration.getTapTimeout();
      // Midway between the tap and long-press timeouts. For example, 100 ms and 500 ms give 300
      // ms.
      longPressTimeout = (android.view.ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
   }

   /**
    * Returns the popup to which this listener is forwarding events.
    */
   public abstract PopupWidget getPopup();

   /**
    * Called when forwarding would like to start being able to forward
    * events.
    *
    * @return {@code true} to force forwarding to start,
    * {@code false} to prevent forwarding
    */
   public abstract boolean canStartForwarding();

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // Returning forwarding || wasForwarding still consumes the event that ends forwarding.
      boolean wasForwarding = this.forwarding;
      boolean forwarding;

      if (wasForwarding) {
         View src = this.view;
         PopupWidget popup = this.getPopup();
         boolean handled = false;
         if (popup != null && popup.isShowing()) {
            DropDownListView popSrc = (DropDownListView)popup.getListView();

            if (popSrc != null && popSrc.isShown()) {
               // Convert event to popup dropDownList tracker and forward event.
               MotionEvent popSrc2 = MotionEvent.obtainNoHistory(event);
               src.getLocationOnScreen(location);
               popSrc2.offsetLocation(location[0], location[1]);
               popSrc.getLocationOnScreen(location);
               popSrc2.offsetLocation(-location[0], -location[1]);
               boolean handledPopSrc = popSrc.forwardEvent(popSrc2, activePointerId);
               popSrc2.recycle();

               final int action = event.getActionMasked();
               // UP or CANCEL always counts as unhandled, so forwarding stops once the gesture
               // ends.
               handled = handledPopSrc && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            }
         }

         // dismissPopup always returns true, so any unhandled event dismisses the popup and ends
         // forwarding.
         if (!handled && dismissPopup()) {
            forwarding = false;
         } else {
            forwarding = true;
         }

      } else {
         View src = this.view;
         // do we need to start forwarding?

         boolean enabled = src.isEnabled();
         boolean startForwarding = false;

         if (enabled) {
            final int action = event.getActionMasked();

            switch (action) {
               case MotionEvent.ACTION_DOWN:
                  // Remembers the first pointer so that moves track the same finger.
                  this.activePointerId = event.getPointerId(0);
                  if (this.disallowInterceptRunnable == null) {
                     this.disallowInterceptRunnable = new DisallowInterceptRunnable();
                  }
                  // The parent may still intercept, for example to scroll, until the tap timeout
                  // passes.
                  src.postDelayed(this.disallowInterceptRunnable, this.tapTimeout);

                  if (this.longPressRunnable == null) {
                     this.longPressRunnable = new ForwardingLongPressRunnable();
                  }

                  src.postDelayed(this.longPressRunnable, this.longPressTimeout);
                  break;
               case MotionEvent.ACTION_MOVE:
                  final int pointerIndex = event.findPointerIndex(this.activePointerId);
                  // Moves whose tracked pointer is gone are ignored.
                  if (pointerIndex >= 0) {
                     final float pointerX = event.getX(pointerIndex);
                     final float pointerY = event.getY(pointerIndex);
                     final float slop = this.touchSlop;
                     // Bounds are local and padded by slop on every side. For example, a width of
                     // 200 with a slop of 16 accepts x in [-16, 216).
                     boolean inside = pointerX >= -slop && pointerY >= -slop && pointerX < ((src.getRight() - src.getLeft()) + slop)
                             && pointerY < (src.getBottom() - src.getTop() + slop);
                     if (!inside) {
                        this.cancelCallbacks();
                        // After the drag leaves the view, the parent stops intercepting so the
                        // rest of the gesture arrives here.
                        src.getParent().requestDisallowInterceptTouchEvent(true);
                        startForwarding = true;
                     }
                  }
                  break;
               case MotionEvent.ACTION_CANCEL:
               case MotionEvent.ACTION_UP:
                  this.cancelCallbacks();
                  break;
            }
         }

         // canStartForwarding is asked only after the pointer has left the padded bounds.
         forwarding = startForwarding && this.canStartForwarding();

         if (forwarding) {
            // Make sure we cancel any ongoing source event stream.
            long now = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            this.view.onTouchEvent(e);
            e.recycle();
         }
      }

      this.forwarding = forwarding;
      return forwarding || wasForwarding;
   }

   /** Dismisses the popup if it is showing. */
   public boolean dismissPopup() {
      final PopupWidget popup = this.getPopup();
      if (popup != null && popup.isShowing()) {
         popup.dismiss();
      }
      // Always returns true, whether or not a popup was showing.
      return true;
   }

   /**
    * Removes both pending runnables. Runnables that were never created are skipped.
    */
   public final void cancelCallbacks() {
      ForwardingLongPressRunnable longPressRunnable = this.longPressRunnable;
      if (longPressRunnable != null) {
         this.view.removeCallbacks(longPressRunnable);
      }

      DisallowInterceptRunnable disallowInterceptRunnable = this.disallowInterceptRunnable;
      if (disallowInterceptRunnable != null) {
         this.view.removeCallbacks(disallowInterceptRunnable);
      }
   }

   @Override
   public final void onViewAttachedToWindow(View v) {

   }

   public final class ForwardingLongPressRunnable implements Runnable {
      @Override
      public void run() {
          cancelCallbacks();
          final View src = view;
          // The long press starts forwarding only when the view is enabled and not long-clickable.
          if (!src.isEnabled() || src.isLongClickable()) {
             return;
          }
          if (canStartForwarding()) {
             src.getParent().requestDisallowInterceptTouchEvent(true);
             long now = SystemClock.uptimeMillis();
             MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
             src.onTouchEvent(e);
             e.recycle();
             // Set from the runnable, so the next touch event takes the forwarding branch.
             forwarding = true;
          }
      }
   }
}
