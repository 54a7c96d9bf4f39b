/*
 * Shows a list of string options in a popup anchored to a view, through a RecyclerView whose
 * adapter is a CartActions. The constructor inflates the layout once and keeps it in binding.
 * Callers set options, labelText, optionCallback, multiSelect and wideLayout before showPopup,
 * which reads them to build a new PopupWindow and adapter, sizes the window and places it from the
 * anchor's screen position. dismissPopup and isShowing act on the last window created.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class OptionPopup {
    public Context context;
    public View anchorView;
    public PopupWindow popupWindow;
    public CartActions adapter;
    public CartActions.CartActionListener optionCallback;
    public List<String> options;
    public LayoutBinding binding;
    public int selectedIndex;
    public String labelText;
    public boolean wideLayout;
    public boolean multiSelect;

    /**
     * Throws NullPointerException naming the missing id if the inflated layout lacks the list
     * view, so a broken layout fails at construction rather than at first show.
     */
    public OptionPopup(Context context, View viewAnchor) {
        this.context = context;
        anchorView = viewAnchor;
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_config_option, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(popupView, R.id.rcv_option_pdf_file);
        if (recyclerView == null) {
            String resourceName = popupView.getResources().getResourceName(R.id.rcv_option_pdf_file);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new LayoutBinding((ConstraintLayout) popupView, recyclerView, 1);
    }

    public final void showPopup(boolean isMainOption) {
        // While a popup is visible, a repeat call does nothing; once dismissed, the next call
        // builds a fresh window and adapter around the same inflated root.
        if (isShowing()) {
            return;
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView((ConstraintLayout) binding.root);
        // Wide mode ignores the anchor's width: for example, a 1080 px screen with dp28 at 84 px
        // gives 2 * 84 + 360 = 528 px.
        if (wideLayout) {
            int dp28 = (int) context.getResources().getDimension(R.dimen.dp28);
            float screenWidth = DisplayUtils2.getScreenWidth(context);
            popupWindow.setWidth(dp28 * 2 + (int) (screenWidth / 3.0F));
        } else {
            int width = anchorView.getWidth();
            popupWindow.setWidth(width);
        }
        // -2 is WRAP_CONTENT, so the height follows the list's content.
        popupWindow.setHeight(-2);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        PopupWindow popupWindowLocal = popupWindow;
        Context ctx = context;
        popupWindowLocal.setBackgroundDrawable(ContextCompat.getDrawable(ctx, R.drawable.bg_transparrent));
        CartActions cartActions = new CartActions(context);
        adapter = cartActions;
        cartActions.label = labelText;
        cartActions.listener = optionCallback;
        ((RecyclerView) binding.child).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) binding.child).setAdapter(adapter);
        adapter.setOptions(options, multiSelect);
        if (popupWindow == null) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int anchorY = location[1];
        int anchorX = location[0];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int halfHeight = displayMetrics.heightPixels / 2;
        int halfWidth = displayMetrics.widthPixels / 2;
        ((RecyclerView) binding.child).measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = ((RecyclerView) binding.child).getMeasuredHeight();
        int measuredWidth = ((RecyclerView) binding.child).getMeasuredWidth();
        // Shift the popup to the left when the main option anchor is in the right half of the screen
        int offsetX = -(anchorView.getWidth() * 2) - measuredWidth;
        // The left shift is kept only when isMainOption is true and anchorX is at or past half the
        // screen width; anchor width 100 and list width 400 give offsetX -600.
        if (!isMainOption || anchorX < halfWidth) {
            offsetX = 0;
        }
        // Show above the anchor when it sits in the lower half of the screen
        if (anchorY > halfHeight) {
            PopupWindow popup = popupWindow;
            View anchor = anchorView;
            // Lifting by the anchor height plus the list height puts the popup's bottom at the
            // anchor's top; an anchor of 120 px and a list of 500 px give a y offset of -620.
            popup.showAsDropDown(anchor, offsetX, -anchor.getHeight() - measuredHeight);
        } else {
            popupWindow.showAsDropDown(anchorView, offsetX, 0);
        }
    }

    /**
     * Returns the empty string instead of throwing when options is null or selectedIndex is out of
     * range, after printing the stack trace.
     */
    public final String getSelectedItem() {
        try {
            return options.get(selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps the reference, so isShowing reports false afterwards and showPopup can open again.
     */
    public final void dismissPopup() {
        PopupWindow popupWindowLocal = popupWindow;
        if (popupWindowLocal != null) {
            popupWindowLocal.dismiss();
        }
    }

    public final boolean isShowing() {
        PopupWindow popupWindowLocal = popupWindow;
        return popupWindowLocal != null && popupWindowLocal.isShowing();
    }
}
