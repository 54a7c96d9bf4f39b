/*
 * Fragment that links image requests to its own lifecycle and joins a tree of such fragments. The
 * tree's root is the fragment Glide's request manager retriever returns for the top-level fragment
 * manager. On attach it climbs to the top-most ancestor, registers with that root, and is added to
 * the root's child set unless it is the root itself. Start, stop and destroy are forwarded to its
 * FragmentLifecycle, and both detach and destroy remove it from the root's set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import java.util.HashSet;

public class LifecycleRequestFragment extends Fragment {
    /**
     * Listener whose toString identifies the owning fragment.
     */
    public final FragmentLifecycleListener fragmentListener = new

    FragmentLifecycleListener();
    public final FragmentLifecycle lifecycle;
    /**
     * Fragments registered under this one while it acts as root; children add themselves here
     * during registration.
     */
    public final HashSet childRequestFragments;
    public ImageRequestManager requestManager;
    /**
     * Root this fragment is registered with, or null once unregistered.
     */
    public LifecycleRequestFragment parentRequestFragment;
    /**
     * Fallback parent reported when getParentFragment returns null; cleared on detach.
     */
    public Fragment parentHint;

    public final class FragmentLifecycleListener implements Encoder {

        @Override
        public final String toString() {
            return super.toString() + "{fragment=" + LifecycleRequestFragment.this + "}";
        }
    }

    public LifecycleRequestFragment() {
        final FragmentLifecycle fragmentLifecycle = new FragmentLifecycle();
        this.lifecycle = fragmentLifecycle;
        this.childRequestFragments = new HashSet();
    }

    /**
     * Idempotent: once the parent link is null, further calls do nothing.
     */
    public final void unregisterFromParent() {
        final LifecycleRequestFragment parentRequestFragment = this.parentRequestFragment;
        if (parentRequestFragment != null) {
            parentRequestFragment.childRequestFragments.remove(this);
            this.parentRequestFragment = null;
        }
    }

    public final Fragment getActualParentFragment() {
        final Fragment parentFragment = this.getParentFragment();
        if (parentFragment == null) {
            return this.parentHint;
        }
        return parentFragment;
    }

    public final void registerWithRequestManagerFragment(final Context context, final FragmentManager fragmentManager) {
        // Drops any earlier registration first, so registering again does not leave the fragment
        // in an old root's set.
        this.unregisterFromParent();
        final LifecycleRequestFragment rootFragment = Glide.get(context).requestManagerRetriever.ooOoooo(fragmentManager);
        this.parentRequestFragment = rootFragment;
        // A fragment that is itself the root is not added to its own child set.
        if (!this.equals(rootFragment)) {
            this.parentRequestFragment.childRequestFragments.add(this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Walk up to the top-most parent fragment.
        Fragment getParentFragment = this;
        // Climbs to the outermost ancestor so registration uses the top-level fragment manager.
        while (getParentFragment.getParentFragment() != null) {
            getParentFragment = getParentFragment.getParentFragment();
        }
        final FragmentManager tmpFragmentManager = getParentFragment.getFragmentManager();
        // A detached ancestor has no manager, so registration is skipped with a warning.
        if (tmpFragmentManager == null) {
            if (Log.isLoggable("SupportRMFragment", 5)) {
                Log.w("SupportRMFragment", "Unable to register fragment with root, ancestor detached");
            }
            return;
        }

        try {
            this.registerWithRequestManagerFragment(this.getContext(), tmpFragmentManager);
        } catch (IllegalStateException ex) {
            if (Log.isLoggable("SupportRMFragment", 5)) {
                Log.w("SupportRMFragment", "Unable to register fragment with root", ex);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The lifecycle is notified before this fragment is removed from its root's set.
        this.lifecycle.onDestroy();
        this.unregisterFromParent();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // After detach, parent lookups and toString rely on getParentFragment alone.
        this.parentHint = null;
        this.unregisterFromParent();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.lifecycle.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.lifecycle.onStop();
    }

    @Override
    public final String toString() {
        return super.toString() + "{parent=" + this.getActualParentFragment() + "}";
    }
}
