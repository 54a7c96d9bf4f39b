/*
 * One click listener class serves three controls of ArcNameGeneralFragment, chosen by mode: 0 runs
 * the browse action, 1 folds or unfolds the advanced options, and any other value toggles masking
 * of the password field.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

public final class ConfigClickListener implements View.OnClickListener {
    public final int mode;
    public final ArcNameGeneralFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                host.btnbrowse_clicked(v);
                return;
            // Flips optionsExpanded, swaps the arrow icon and shows or hides the activity's
            // advanced container; the visibility step is skipped when no listener is attached.
            case 1:
                final ArcNameGeneralFragment f = host;
                boolean optionsExpanded = f.optionsExpanded;
                boolean expanded = !optionsExpanded;
                f.optionsExpanded = expanded;
                f.binding.tvAdvanced.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.ic_config_back : R.drawable.ic_config_next, 0);
                ArcNameListener arcNameListener = f.arcNameListener;
                if (arcNameListener != null) {
                    ((GetArcNameActivity) arcNameListener).viewBinding.advancedContainer.setVisibility(f.optionsExpanded ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            default:
                final ArcNameGeneralFragment o = host;
                boolean isNameAuto = o.isNameAuto;
                boolean toggled = !isNameAuto;
                o.isNameAuto = toggled;
                o.binding.ivPasswordType.setImageResource(toggled ? R.drawable.ic_config_eyeshow : R.drawable.ic_config_eyehide);
                // When isNameAuto is true the text is masked and the eye-show icon appears; null
                // shows the text plainly.
                o.binding.edtPasswordName.setTransformationMethod(o.isNameAuto ? new PasswordTransformationMethod() : null);
                CharSequence text = o.binding.edtPasswordName.getText();
                // Puts the cursor back at the end of the text after the transformation changes.
                if (text != null) {
                    o.binding.edtPasswordName.setSelection(text.length());
                    return;
                }
        }
    }

    public ConfigClickListener(ArcNameGeneralFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
