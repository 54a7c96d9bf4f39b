/*
 * Builds a confirmation dialog on top of BaseDialog. createView inflates the binding and registers
 * the dialog as click listener on four text views. onClick routes the negative and positive button
 * ids to the optional ConfirmCallback. The chained setters write straight into the binding, so
 * they only work after createView has run. updateViewVisibility hides an empty title or message.
 * dismiss posts a task on the UI thread before the base dismissal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class ConfirmDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Kept because dismiss casts it to Activity and updateViewVisibility hands it to
     * KeyboardUtils.
     */
    public final Context context;
    /**
     * Null until createView succeeds; every setter and updateViewVisibility dereferences it.
     */
    public ConfirmDialogBinding binding;
    /**
     * May stay null, and then button clicks do nothing.
     */
    public ConfirmCallback listener;
    /**
     * Defaults to false, so isCancelable reports false until a caller sets it.
     */
    public boolean cancelable;

    public ConfirmDialog(final Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public final View createView()
    {
        try
        {
            // Inflates from dialogContext, inherited from BaseDialog, rather than from the context
            // field.
            binding = ConfirmDialogBinding.inflate(LayoutInflater.from(dialogContext));
            ((AppCompatTextView) binding.messageText).setOnClickListener(this);
            ((AppCompatTextView) binding.negativeButton).setOnClickListener(this);
            ((AppCompatTextView) binding.titleText).setOnClickListener(this);
            ((AppCompatTextView) binding.positiveButton).setOnClickListener(this);
            return binding.getView();
        }
        catch (Exception e)
        {
            // Any inflation or cast failure is only printed, and the caller then receives a null
            // view.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onClick(final View view)
    {
        if (view.getId() == R.id.tv_negative_button)
        {
            if (listener != null)
                listener.onCancel();
            // Returning here stops the positive-button check from running for a negative click.
            return;
        }
        if (view.getId() == R.id.tv_positive_button)
            if (listener != null)
                listener.onAccept();
    }

    @Override
    public final boolean isCancelable()
    {
        return cancelable;
    }

    @Override
    public final void updateViewVisibility()
    {
        if (((AppCompatEditText) binding.inputEditText).getVisibility() == View.VISIBLE)
        {
            // Runs only when the input field is visible; it hides the keyboard, then moves focus
            // to the field.
            KeyboardUtils.hideKeyboard(context);
            ((AppCompatEditText) binding.inputEditText).requestFocus();
        }
        // Only ever hides views, so text set after this call does not show a view again.
        if (TextUtils.isEmpty(((AppCompatTextView) binding.titleText).getText()))
            ((AppCompatTextView) binding.titleText).setVisibility(View.GONE);
        if (TextUtils.isEmpty(((AppCompatTextView) binding.messageText).getText()))
            ((AppCompatTextView) binding.messageText).setVisibility(View.GONE);
    }

    @Override
    public final void onShown()
    {

    }

    public final ConfirmDialog setMessageText(int resId)
    {
        ((AppCompatTextView) binding.messageText).setText(resId);
        return this;
    }

    public final ConfirmDialog setMessageText(final CharSequence text)
    {
        ((AppCompatTextView) binding.messageText).setText(text);
        return this;
    }

    public final ConfirmDialog setNegativeButtonText(int resId)
    {
        ((AppCompatTextView) binding.negativeButton).setText(resId);
        return this;
    }

    public final ConfirmDialog setPositiveButtonText(int resId)
    {
        ((AppCompatTextView) binding.positiveButton).setText(resId);
        return this;
    }

    @Override
    public final void dismiss()
    {
        // A context that is not an Activity throws ClassCastException, which is printed, and
        // super.dismiss still runs.
        try
        {
            ((Activity) context).runOnUiThread(new EventDispatchTask(this, 10));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.dismiss();
    }

    public final ConfirmDialog setTitleText(int resId)
    {
        ((AppCompatTextView) binding.titleText).setText(resId);
        return this;
    }

    /**
     * onAccept fires for the positive button id and onCancel for the negative one.
     */
    public interface ConfirmCallback
    {
        void onAccept();
        void onCancel();
    }
}
