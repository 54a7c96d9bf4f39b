/*
 * A queue built from linked segments, where _cur points at the segment in use. poll, offer and
 * close each try their operation on that segment first. When the segment has nothing left, refuses
 * to close, or signals a move-on, the thread swings _cur to the segment's successor with a
 * compare-and-set and retries. The segments do the actual storage.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
   /**
    * Kept volatile and typed Object because UPDATER compare-and-sets it by name.
    */
   private volatile Object _cur = new Segment(8, false);
   public static final AtomicReferenceFieldUpdater UPDATER;


   public final E poll() {
      while (true) {
         Segment current = (Segment)this._cur;
         Object item = current.takeFirst();
         // EMPTY means this segment has nothing left to hand out, so the queue advances to the
         // successor and tries again.
         if (item != Segment.EMPTY) {
            return (E) item;
         }

         AtomicReferenceFieldUpdater updater = UPDATER;
         Segment second = current.next();

         // Retries the swap only while _cur still holds current. If another thread has already
         // moved it, the outer loop just rereads _cur.
         while(!updater.compareAndSet(this, current, second)) {
            if (updater.get(this) != current) {
               break;
            }
         }
      }
   }

   public final void close() {
      while (true) {
         Segment current = (Segment)this._cur;
         if (current.close()) {
            return;
         }

         AtomicReferenceFieldUpdater updater = UPDATER;
         Segment second = current.next();

         while(!updater.compareAndSet(this, current, second)) {
            if (updater.get(this) != current) {
               break;
            }
         }
      }
   }

   public final boolean offer(E element) {
      while (true) {
         Segment current = (Segment)this._cur;
         // 0: added, 1: move on to the next segment and retry, 2: rejected
         switch(current.offer(element)) {
            case 0:
               return true;
            case 1:
               AtomicReferenceFieldUpdater updater = UPDATER;
               Segment second = current.next();

               while(!updater.compareAndSet(this, current, second)) {
                  if (updater.get(this) != current) {
                     break;
                  }
               }
               break;
            case 2:
               return false;
         }
      }
   }

   /**
    * Reports only the current segment's count.
    */
   public final int size() {
      return ((Segment)this._cur).size();
   }

   static {
      UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
   }
}
