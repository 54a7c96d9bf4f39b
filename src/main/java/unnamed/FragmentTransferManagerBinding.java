/*
 * Holds the views of the transfer manager screen: an upload floating button and a RecyclerView
 * inside a FrameLayout root. getRoot returns that root so the screen can attach it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of fragment_transfer_manager. */
public final class FragmentTransferManagerBinding implements ViewBinding {
    public final FrameLayout root;
    public final FloatingActionButton fabUpload;
    public final RecyclerView recyclerView;

    public FragmentTransferManagerBinding(FrameLayout root, FloatingActionButton fabUpload, RecyclerView recyclerView) {
        this.root = root;
        this.fabUpload = fabUpload;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
