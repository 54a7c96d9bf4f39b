/*
 * Holds the views of the hotspot connection screen. These are the step 1 title and message, the
 * hotspot name and password rows with their texts, a wait progress bar, the QR frame, the server
 * address text and icon, and the step 2 group, all under a ConstraintLayout root that getRoot
 * returns. The constructor only stores each view it is given.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of fragment_conection. */
public final class HotspotFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clStep2;
    public final FrameLayout flQrFrame;
    public final AppCompatImageView ivServerAddress;
    public final ProgressBar pbWaitNetwork;
    public final RelativeLayout rlHotspotName;
    public final RelativeLayout rlHotspotSharePw;
    public final AppCompatTextView tvHotspotName;
    public final AppCompatTextView tvHotspotPassword;
    public final AppCompatTextView tvServerAddress;
    public final AppCompatTextView tvStep1Message;
    public final AppCompatTextView tvStep1Title;

    /**
     * The twelve views are passed in the same order as the fields. Swapping two arguments of the
     * same type, such as any of the five AppCompatTextView arguments, still compiles but puts text
     * in the wrong view.
     */
    public HotspotFragmentBinding(ConstraintLayout root, ConstraintLayout clStep2, FrameLayout flQrFrame,
                                  AppCompatImageView ivServerAddress, ProgressBar pbWaitNetwork,
                                  RelativeLayout rlHotspotName, RelativeLayout rlHotspotSharePw,
                                  AppCompatTextView tvHotspotName, AppCompatTextView tvHotspotPassword,
                                  AppCompatTextView tvServerAddress, AppCompatTextView tvStep1Message,
                                  AppCompatTextView tvStep1Title) {
        this.root = root;
        this.clStep2 = clStep2;
        this.flQrFrame = flQrFrame;
        this.ivServerAddress = ivServerAddress;
        this.pbWaitNetwork = pbWaitNetwork;
        this.rlHotspotName = rlHotspotName;
        this.rlHotspotSharePw = rlHotspotSharePw;
        this.tvHotspotName = tvHotspotName;
        this.tvHotspotPassword = tvHotspotPassword;
        this.tvServerAddress = tvServerAddress;
        this.tvStep1Message = tvStep1Message;
        this.tvStep1Title = tvStep1Title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
