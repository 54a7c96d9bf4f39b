package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A dialog built from the view that createView returns. The view is made in the constructor, so
 * a subclass's setters work before show(); the Dialog itself is made on show().
 */
public abstract class BaseDialog {
    public Context dialogContext;
    public final View view;
    public Dialog dialog;

    public BaseDialog(Context context) {
        dialogContext = context;
        view = createView();
    }

    public abstract View createView();

    public boolean isCancelable() {
        return true;
    }

    /** Runs just before the dialog shows. */
    public void updateViewVisibility() {
    }

    /** Runs once the dialog is on screen. */
    public void onShown() {
    }

    /** Runs after dismiss. */
    public void onDialogDismissed() {
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(dialogContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setOnShowListener(d -> onShown());
        }
        dialog.setCancelable(isCancelable());
        updateViewVisibility();
        dialog.show();
    }

    public void dismiss() {
        new DispatchRunnable2(this, 10).run();
    }
}
