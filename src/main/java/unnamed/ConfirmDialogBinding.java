/*
 * Holds the views of the dialog_confirm layout, found once by inflate so callers reach them as
 * typed fields instead of looking up ids. getView hands the root to whatever shows the binding
 * through ViewProvider.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Views of dialog_confirm: title, message, an input (hidden unless a caller shows it) and the
 * two buttons.
 */
public final class ConfirmDialogBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatEditText inputEditText;
    public final AppCompatTextView negativeButton;
    public final AppCompatTextView positiveButton;

    public ConfirmDialogBinding(ConstraintLayout rootView, AppCompatTextView titleText, AppCompatTextView messageText,
                                AppCompatEditText inputEditText, AppCompatTextView negativeButton,
                                AppCompatTextView positiveButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.inputEditText = inputEditText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root is not attached anywhere and the
        // caller must add it where the dialog needs it.
        View view = inflater.inflate(R.layout.dialog_confirm, null, false);
        // The root is cast to ConstraintLayout, so the layout's top element must be one. Each
        // findViewById result is cast to its parameter's type at this call, so an id on a
        // different kind of view fails here with ClassCastException, and an id absent from the
        // layout leaves that field null.
        return new ConfirmDialogBinding((ConstraintLayout) view,
                view.findViewById(R.id.tv_confirm_title),
                view.findViewById(R.id.tv_confirm_message),
                view.findViewById(R.id.et_confirm_input),
                view.findViewById(R.id.tv_negative_button),
                view.findViewById(R.id.tv_positive_button));
    }

    @Override
    public View getView() {
        return rootView;
    }
}
