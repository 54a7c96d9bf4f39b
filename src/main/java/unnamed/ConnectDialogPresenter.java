package unnamed;

import android.content.Context;
import android.view.View;

/** The dialog that asks for a transfer server's address; its views are in the binding. */
public final class ConnectDialogPresenter extends BaseDialog {
    public ConnectDialogPresenter(Context context, DialogConnectBinding binding) {
        super(context);
        ((android.view.ViewGroup) view).addView(binding.getRoot());
    }

    @Override
    public View createView() {
        return new android.widget.FrameLayout(dialogContext);
    }
}
