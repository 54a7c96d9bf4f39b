package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks the row a FileBrowser just scrolled to: type 1 shows the row pressed and posts type 0,
 * which releases it 500 ms later.
 */
public final class ProgressTextRunnable implements Runnable {

    public final FileBrowser browser;
    public final int position;
    public final int type;

    public ProgressTextRunnable(FileBrowser browser, int position, int type) {
        this.browser = browser;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = this.browser.recyclerView.getLayoutManager();
        // A row that is not laid out (scrolled away meanwhile) is left alone.
        View row = layoutManager == null ? null : layoutManager.findViewByPosition(this.position);
        if (row == null) {
            return;
        }
        switch (this.type) {
            case 0:
                row.setPressed(false);
                return;
            default:
                row.setPressed(true);
                this.browser.recyclerView.postDelayed(new ProgressTextRunnable(this.browser, this.position, 0), 500);
                return;
        }
    }
}
