/*
 * Handles picks in the compression method list of an AdvancedArcOptionsFragment: a selection
 * stores the index in its compSpinner, shows the chosen label and closes the popup, while removals
 * are ignored.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config;

import androidx.annotation.Nullable;

import unnamed.ActionDispatcher2;
import unnamed.CartActions;

public final class MethodPickerListener implements CartActions.CartActionListener {
    public final AdvancedArcOptionsFragment config;

    public MethodPickerListener(final AdvancedArcOptionsFragment config) {
        this.config = config;
    }

    @Override
    public final void onItemRemoved(@Nullable String option, int index) {
    }

    @Override
    public final void onItemSelected(@Nullable String option, int index) {
        // Any pending listener request is cancelled before the pick is applied, and the cast
        // requires the listener to be an ActionDispatcher2.
        if (this.config.listener != null) {
            ((ActionDispatcher2) this.config.listener).cancelRequest();
        }
        // The index is stored first so getSelectedItem below returns the newly picked label.
        this.config.compSpinner.selectedIndex = index;
        this.config.binding.compressionValueView.setText(this.config.compSpinner.getSelectedItem());
        this.config.compSpinner.dismissPopup();
    }
}
