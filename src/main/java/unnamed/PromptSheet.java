/*
 * A bottom sheet dialog fragment whose view comes from a single layout. Its close icon is wired to
 * a ClickHandler2 built from this fragment and the code 20.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * The thank-you sheet that the settings screen shows once after feedback was sent.
 */
public class PromptSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prompt_sheet, container, false);
        // The layout must contain iv_prompt_close; otherwise findViewById returns null and this
        // line throws.
        view.findViewById(R.id.iv_prompt_close).setOnClickListener(new ClickHandler2(this, 20));
        return view;
    }
}
