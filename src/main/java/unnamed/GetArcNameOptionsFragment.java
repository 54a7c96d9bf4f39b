/*
 * Fragment that shows archiving option check boxes for GetArcNameActivity. onAttach keeps the host
 * activity. onCreateView inflates the layout and builds the binding from five required check
 * boxes. onViewCreated copies the activity's options into three of those boxes and attaches a
 * change listener to each of the three. The binding is the state these steps share, so
 * onCreateView must have succeeded before onViewCreated runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

public class GetArcNameOptionsFragment extends BaseFragment {
    public GetArcNameOptionsBinding binding;
    public GetArcNameActivity activity;


    public static final int INITIAL_STATE = 0b0000_0000_0;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to GetArcNameActivity, so a host of another type throws
        // ClassCastException. A context that is not an Activity leaves the field unset.
        if (context instanceof Activity) activity = (GetArcNameActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_getarcname_option, container, false);
        // Every option check box is required; the id of the first missing one is reported.
        int missingId = R.id.cb_blake2;
        CheckBox cbBlake2 = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_blake2);
        if (cbBlake2 != null) {
            missingId = R.id.cb_create_separate;
            CheckBox cbCreateSeparate = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_create_separate);
            if (cbCreateSeparate != null) {
                missingId = R.id.cb_name_mask;
                CheckBox cbNameMask = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_name_mask);
                if (cbNameMask != null) {
                    missingId = R.id.cb_showtime;
                    CheckBox cbShowTime = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_showtime);
                    if (cbShowTime != null) {
                        missingId = R.id.cb_testarchived;
                        CheckBox cbTestArchived = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_testarchived);
                        if (cbTestArchived != null) {
                            ScrollView root = (ScrollView) view;
                            // The ScrollView root is passed twice: once as the root and once as
                            // the last view argument.
                            binding = new GetArcNameOptionsBinding(root, cbBlake2, cbCreateSeparate, cbNameMask,
                                    cbShowTime, cbTestArchived, root);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GetArcNameActivity activity = this.activity;
        // Errors while applying the options are printed and swallowed, so the listeners below are
        // still attached.
        try {
            GetArcNameOptionsBinding b  ;
            if ((b =  binding)!=null) {
                ArchivingOptions i = activity.options;
                // The BLAKE2 box is offered only when arcFormat is 0 and rar4 is off. For example,
                // arcFormat 0 with rar4 true leaves the box unchecked, disabled and at half
                // opacity, whatever blake2 holds.
                boolean blake2Enabled = i.arcFormat == 0 && !i.rar4;
                ((CheckBox) b.cbBlake2).setChecked(i.blake2 && blake2Enabled);
                ((CheckBox) binding.cbBlake2).setEnabled(blake2Enabled);
                ((CheckBox) binding.cbBlake2).setAlpha(blake2Enabled ? 1 : 0.5f);
                ((CheckBox) binding.cbTestArchived).setChecked(i.testArchived);
                ((CheckBox) binding.cbShowTime).setChecked(i.showTime);
            }
        }catch (Exception e){e.printStackTrace();}

        // Each of the three boxes gets its own CheckedChangeListener, built with this fragment and
        // argument 1. The name-mask and create-separate boxes get no listener here.
        for (CheckBox v : new CheckBox[]{(CheckBox) binding.cbTestArchived, (CheckBox) binding.cbBlake2, (CheckBox) binding.cbShowTime})
            try {v.setOnCheckedChangeListener(new CheckedChangeListener(this,1));
            }catch (Exception e){e.printStackTrace();}


    }

    @Override
    public final void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }
}
