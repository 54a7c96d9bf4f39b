/*
 * Handles a pick in the volume-unit popup. It first cancels any pending request on the fragment's
 * listener, then stores the chosen index on the fragment's spinner. Last, it shows the spinner's
 * selected item in the unit view and closes the popup. Removals are ignored.
 */
package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;

/**
 * The volume-size unit popup (B, KB, MB, GB) of AdvancedArcOptionsFragment.
 */
public final class VolUnitListener implements CartActions.CartActionListener {
    public final AdvancedArcOptionsFragment fragment;

    public VolUnitListener(AdvancedArcOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String option, int index) {
        if (fragment.listener != null) {
            ((ActionDispatcher2) fragment.listener).cancelRequest();
        }
        fragment.volUnitSpinner.selectedIndex = index;
        fragment.binding.volUnitView.setText(fragment.volUnitSpinner.getSelectedItem());
        fragment.volUnitSpinner.dismissPopup();
    }

    @Override
    public void onItemRemoved(String option, int index) {
    }
}
