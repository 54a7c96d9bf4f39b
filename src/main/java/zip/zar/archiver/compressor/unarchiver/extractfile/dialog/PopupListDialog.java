/*
 * Shows a popup list in an activity with no title bar and a hidden action bar. Work that needs
 * measured sizes is handed to a global layout listener on the list container. Back navigation goes
 * through a static bridge so helper classes can reach the superclass back handling.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;
import unnamed.PopupLayoutListener;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * An activity that displays a popup list.
 */
public class PopupListDialog extends BaseActivity {

    static final public int initialValue = Activity.RESULT_CANCELED;
    /**
     * Starts at 0, the first row, and is public so the listener classes can read or change it.
     */
    public int selectedPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup_list);
        final androidx.appcompat.app.ActionBar androidxActionBar;
        if ((androidxActionBar = getSupportActionBar()) != null) {
            androidxActionBar.hide();
        }
        findViewById(R.id.folder_path_info).setOnClickListener(new ClickHandler2(this, 6));
        final LinearLayout popupLayout = findViewById(R.id.popuplist_linearlayout);
        final ViewTreeObserver vto = popupLayout.getViewTreeObserver();

        // Global layout callbacks run after a layout pass, so the listener sees the container's
        // real measured size.
        vto.addOnGlobalLayoutListener( new PopupLayoutListener(this,popupLayout));

        View folderPathInfoView = findViewById(R.id.folder_path_info);
        if(folderPathInfoView != null){
            // A view holds only one click listener, so this replaces the ClickHandler2 set above
            // whenever the view exists.
            folderPathInfoView.setOnClickListener(new ClickDispatcher(this, 4));
        }

    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * superOnBackPressed is private, so this static method lets other classes trigger the default
     * back behaviour.
     */
    public static void callSuperOnBackPressed(PopupListDialog dialog) {
        dialog.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
