/*
 * Holds the views of the receive screen that its code touches, one field per view. The constructor
 * is given every view except the address error note, which it looks up itself under the root.
 * getRoot hands back the root FrameLayout so the screen can be attached.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** Views of fragment_receive. addressErrorView is its tv_err_note, shown for a wrong address. */
public final class ReceiveFragmentBinding implements ViewBinding {
    /**
     * The root is both the view getRoot returns and the tree searched for addressErrorView, so it
     * must already hold the inflated layout when the constructor runs.
     */
    public final FrameLayout root;
    public final ConstraintLayout errorLayout;
    public final FloatingActionButton uploadButton;
    public final FrameLayout contentLayout;
    public final AppCompatImageView scanQrView;
    public final ProgressBar progressBar;
    public final RelativeLayout scanInputLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView enableWifiView;
    public final AppCompatTextView errorMessageView;
    public final AppCompatTextView inputAddressView;
    public final View addressErrorView;

    public ReceiveFragmentBinding(FrameLayout root, ConstraintLayout errorLayout, FloatingActionButton uploadButton,
                                  FrameLayout contentLayout, AppCompatImageView scanQrView, ProgressBar progressBar,
                                  RelativeLayout scanInputLayout, RecyclerView recyclerView,
                                  AppCompatTextView enableWifiView, AppCompatTextView errorMessageView,
                                  AppCompatTextView inputAddressView) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.uploadButton = uploadButton;
        this.contentLayout = contentLayout;
        this.scanQrView = scanQrView;
        this.progressBar = progressBar;
        this.scanInputLayout = scanInputLayout;
        this.recyclerView = recyclerView;
        this.enableWifiView = enableWifiView;
        this.errorMessageView = errorMessageView;
        this.inputAddressView = inputAddressView;
        // This view is looked up rather than passed in. findViewById returns null when no view in
        // the root's tree has the id tv_err_note, and the field then stays null for every caller.
        this.addressErrorView = root.findViewById(R.id.tv_err_note);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
