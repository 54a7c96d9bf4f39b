/*
 * Relays fragment lifecycle events up a chain of parent fragments, then over a list of registered
 * callbacks. Each dispatch method first reads the manager's oOooOoo fragment. When that fragment
 * is non-null, the same event goes to the OoOOooo dispatcher of that fragment's parent manager
 * with onlyRecursive set to true, so the event climbs one level per call until a manager has no
 * such fragment. Only then is the local callback list walked. With onlyRecursive true, each
 * callback is only null-checked; with false and at least one callback, the first iteration throws
 * NullPointerException, because throw null throws one, after the ancestors have already been
 * notified.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards fragment lifecycle events to the parent fragment manager's dispatcher and to the registered callbacks.
 */
public final class FragmentLifecycleDispatcher {

    /**
     * Copy-on-write, so each loop walks a snapshot and callbacks added or removed during a
     * dispatch cause no ConcurrentModificationException. A null entry makes requireNonNull throw
     * NullPointerException.
     */
    public final CopyOnWriteArrayList<FragmentCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Manager whose oOooOoo field decides whether an event is relayed upward; the attach events
     * also read its ooooOoo field.
     */
    public final FragmentManager fragmentManager;

    /**
     * Has no members, so entries matter only through the null check and the throw in the loops.
     */
    public static final class FragmentCallback {
    }

    /**
     * Keeps only the manager; the callback list starts empty.
     */
    public FragmentLifecycleDispatcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Relays the fragment and the same bundle object to each ancestor before the local loop runs.
     */
    public final void dispatchPreCreated(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            // Always passes true, so ancestors only null-check their callbacks and never reach the
            // throw.
            parent.getParentFragmentManager().OoOOooo.dispatchPreCreated(fragment, bundle, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                // Reached on the first callback whenever onlyRecursive is false, so the loop never
                // gets past one entry.
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * Follows the same order as every other dispatch method, relay first and then the loop,
     * carrying only the fragment.
     */
    public final void dispatchStopped(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchStopped(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * The event is relayed upward before the local callbacks are looked at, so ancestors receive
     * it even if the local loop throws.
     */
    public final void dispatchDestroyed(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchDestroyed(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * Handled like dispatchDestroyed, but relayed as the view-destroyed event at each level.
     */
    public final void dispatchViewDestroyed(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchViewDestroyed(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * Each ancestor relays further before running its own loop, so callback loops run from the
     * farthest ancestor inward and end with this dispatcher's list.
     */
    public final void dispatchPaused(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchPaused(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * The same bundle object is passed to every ancestor along with the fragment.
     */
    public final void dispatchSaveInstanceState(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchSaveInstanceState(fragment, bundle, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * The context lookup runs first, so manager.ooooOoo must be non-null or the call throws
     * NullPointerException before anything is relayed.
     */
    public final void dispatchAttached(Fragment fragment, boolean onlyRecursive) {
        FragmentManager manager = this.fragmentManager;
        Context context = manager.ooooOoo.ooOoooo;
        Fragment parent = manager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchAttached(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * Has the same ooooOoo precondition as dispatchAttached.
     */
    public final void dispatchPreAttached(Fragment fragment, boolean onlyRecursive) {
        FragmentManager manager = this.fragmentManager;
        Context context = manager.ooooOoo.ooOoooo;
        Fragment parent = manager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchPreAttached(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * The start event is relayed and looped in the same way as the others.
     */
    public final void dispatchStarted(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchStarted(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * The bundle travels with the fragment to each ancestor.
     */
    public final void dispatchCreated(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchCreated(fragment, bundle, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * Carries the fragment's view and bundle upward along with the fragment.
     */
    public final void dispatchViewCreated(Fragment fragment, View view, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchViewCreated(fragment, view, bundle, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * The detach event carries no extra data besides the fragment.
     */
    public final void dispatchDetached(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchDetached(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * With no oOooOoo fragment, the call reduces to the local loop.
     */
    public final void dispatchResumed(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchResumed(fragment, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }

    /**
     * Carries the bundle upward in the same way as dispatchCreated.
     */
    public final void dispatchActivityCreated(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.oOooOoo;
        if (parent != null) {
            parent.getParentFragmentManager().OoOOooo.dispatchActivityCreated(fragment, bundle, true);
        }
        for (FragmentCallback fragmentCallback : this.callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(fragmentCallback);
                throw null;
            }
            Objects.requireNonNull(fragmentCallback);
        }
    }
}
