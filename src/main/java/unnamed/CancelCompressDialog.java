/*
 * Shows a cancelable dialog that asks whether to stop or continue a compression. Its inflated
 * layout has two text buttons, each given a click handler built from this dialog with code 3.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class CancelCompressDialog extends BaseDialog {
	/**
	 * Callbacks for the two choices, set by the caller.
	 */
	public Listener listener;

	@Override
	public final boolean isCancelable() {
		return true;
	}

	@Override
	public final View createView() {
		// Inflated with no parent, so the layout's root parameters are not applied to a container.
		final View inflate = View.inflate(dialogContext, R.layout.dialog_cancel_compress, null);
		((TextView) inflate.findViewById(R.id.tv_exti_compress)).setOnClickListener(new ClickHandler(this, 3));
		((TextView) inflate.findViewById(R.id.tv_contiune_compress)).setOnClickListener(new ClickDispatcher(this, 3));
		return inflate;
	}

	public final void onStart() {
	}

	public final void onStop() {
	}

	public CancelCompressDialog(final Context context) {
		super(context);
	}

	public interface Listener {
		void onCancel();

		void onContinue();
	}
}
