/*
 * View binding shared by three layouts, each with its own constructor that maps that layout's
 * views onto one set of generic fields and records its layout in layoutType. Field names follow
 * layout 0. In the other two layouts the same field holds a different kind of view, such as a seek
 * bar in pickerView or a text view in progressBar. Code that reads a field must check layoutType
 * before casting it to a specific view class. getRoot and getRootView return rootView for every
 * layout type.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class FilePickerBinding implements ViewBinding {
    // Which of the three layouts this binding holds; each constructor sets its own value.
    public final int layoutType;
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    /**
     * Declared as View because each layout puts a different kind here: SmartFilePickerView in
     * layout 0, FrameLayout in layout 1, AppCompatSeekBar in layout 2.
     */
    public final View pickerView;
    /**
     * AppCompatEditText in layout 0, FrameLayout in layout 1, AppCompatImageView in layout 2.
     */
    public final View searchField;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView actionIcon;
    /**
     * LinearLayout in layout 0, RelativeLayout in layout 1, AppCompatImageView in layout 2.
     */
    public final View emptyContainer;
    /**
     * LinearLayout in layout 0, RecyclerView in layout 1, TextView in layout 2.
     */
    public final View listContainer;
    /**
     * ProgressBar in layout 0, AppCompatTextView in layout 1, TextView in layout 2.
     */
    public final View progressBar;
    /**
     * RecyclerView in layouts 0 and 1, TextView in layout 2.
     */
    public final View listView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Layout 0: pickerView is a SmartFilePickerView, searchField an edit text, listView a
     * RecyclerView, progressBar a ProgressBar and subtitleText the sort label.
     */
    public FilePickerBinding(ConstraintLayout rootview,ConstraintLayout contentLayout,SmartFilePickerView pickerView,AppCompatEditText searchField,AppCompatImageView backIcon,AppCompatImageView closeIcon,AppCompatImageView actionIcon,LinearLayout emptyContainer,LinearLayout listContainer,ProgressBar progressBar,RecyclerView listView,AppCompatTextView sortTypeText,AppCompatTextView titleText) {
        this.layoutType = 0;
        this.rootView = rootview;
        this.contentLayout = contentLayout;
        this.pickerView = pickerView;
        this.searchField = searchField;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.actionIcon = actionIcon;
        this.emptyContainer = emptyContainer;
        this.listContainer = listContainer;
        this.progressBar = progressBar;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = sortTypeText;
    }

    /**
     * Layout 2: searchField and emptyContainer get image views, and listContainer, progressBar and
     * listView get text views. searchField comes after the three icons here, so argument order
     * differs from layout 0.
     */
    public FilePickerBinding(ConstraintLayout rootView,ConstraintLayout contentLayout,AppCompatSeekBar pickerView,AppCompatImageView backIcon,AppCompatImageView closeIcon,AppCompatImageView actionIcon,AppCompatImageView searchField,AppCompatImageView emptyContainer,TextView listContainer,TextView progressBar,TextView listView,TextView titleText,TextView subtitleText) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pickerView = pickerView;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.actionIcon = actionIcon;
        this.searchField = searchField;
        this.emptyContainer = emptyContainer;
        this.listContainer = listContainer;
        this.progressBar = progressBar;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Layout 1: listView comes before listContainer, and both are RecyclerViews. progressBar is a
     * text view passed last, after the title and subtitle.
     */
    public FilePickerBinding(ConstraintLayout rootView,ConstraintLayout contentLayout,FrameLayout pickerView,AppCompatImageView backIcon,AppCompatImageView closeIcon,AppCompatImageView actionIcon,FrameLayout searchField,RelativeLayout emptyContainer,RecyclerView listView,RecyclerView listContainer,AppCompatTextView titleText,AppCompatTextView subtitleText,AppCompatTextView progressBar) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pickerView = pickerView;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.actionIcon = actionIcon;
        this.searchField = searchField;
        this.emptyContainer = emptyContainer;
        this.listView = listView;
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        // Goes through getRootView so both accessors give the same view.
        switch (this.layoutType) {
            case 0:
                return getRootView();
            case 1:
                return getRootView();
            default:
                return getRootView();
        }
    }

    public final ConstraintLayout getRootView() {
        switch (this.layoutType) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
