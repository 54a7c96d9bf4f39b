package unnamed;

import androidx.viewpager.widget.ViewPager;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;

/**
 * Keeps the filter screen's current tab, which the cart and the empty state act on.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FilterFileActivity activity;

    public PageChangeListener(FilterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPosition = position;
    }
}
