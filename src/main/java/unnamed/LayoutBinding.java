/*
 * Holds the views of one inflated layout in a single class, with type recording which constructor
 * filled it: 0 from inflateCompressSuccess, 1 from inflateSubs, 2 from inflateFilterFile, and 3 to
 * 5 from the remaining constructors. Each static inflate method looks up its required children one
 * at a time, then either passes them to the constructor selected by argument types or throws,
 * naming the first id it did not find. The slots first to fourth hold views by position, and some
 * types also copy them into named fields. getView and getRootLayout return root for every type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class LayoutBinding implements ViewProvider {
    /**
     * Fixed per constructor; it tells a reader which slots are filled and with what.
     */
    public final int type;
    public final ConstraintLayout root;
    public final View first;
    public final View second;
    /**
     * Declared as Object rather than View because type 2 stores an EmptyStateBinding here.
     */
    public final Object third;
    public final View fourth;
    // Named views of the layouts above, set by the constructor of their type.
    public View child, ivSelectAll, layoutSortView, recyclerView, ivAvatarThumb, ivClose, tvFileInfo, tvName,
            inputAddressText, scanInputLayout;
    /**
     * Holds the EmptyStateBinding for type 2 and stays null for every other type.
     */
    public Object layoutEmpty;

    @Override
    public final View getView() {
        switch (type) {
            case 0:
                return getRootLayout();
            case 3:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Type 3: second is also exposed as inputAddressText and fourth as scanInputLayout; first and
     * third have no named alias.
     */
    public LayoutBinding(final ConstraintLayout root, final LinearLayout first, final LinearLayout third, final LinearLayout fourth, final AppCompatTextView second) {
        type = 3;
        this.root = root;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        inputAddressText = second;
        scanInputLayout = fourth;
    }

    /**
     * The layout is inflated with no parent and not attached, so the caller decides where the root
     * goes. missingId always names the view currently being looked up, so the final throw reports
     * the first absent one; e.g. if btLater is found but btnok is not, the message names btnok.
     * The found views go to the type-1 constructor: btLater into second, btnok into fourth,
     * tv_content into third, and the root into first as well.
     */
    public static LayoutBinding inflateSubs(final LayoutInflater layoutInflater) {
        final View inflate = layoutInflater.inflate(R.layout.dialog_subs, (ViewGroup) null, false);
        int missingId = R.id.btLater;
        final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.btLater);
        if (appCompatTextView != null) {
            missingId = R.id.btnok;
            final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.btnok);
            if (appCompatTextView2 != null) {
                // The cast runs only after the children are found; a root of another class throws
                // ClassCastException here.
                final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                missingId = R.id.tv_content;
                final TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_content);
                if (textView != null) {
                    return new LayoutBinding(constraintLayout, appCompatTextView, appCompatTextView2, constraintLayout, textView);
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Follows the same lookup pattern as inflateSubs. These argument types select the type-0
     * constructor, which stores btnok in second, tv_content in third and tv_title in fourth.
     */
    public static LayoutBinding inflateCompressSuccess(final LayoutInflater layoutInflater) {
        final View inflate = layoutInflater.inflate(R.layout.dialog_compress_success, (ViewGroup) null, false);
        int missingId = R.id.btnok;
        final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.btnok);
        if (appCompatTextView != null) {
            final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingId = R.id.tv_content;
            final TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_content);
            if (textView != null) {
                missingId = R.id.tv_title;
                final TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_title);
                if (textView2 != null) {
                    return new LayoutBinding(constraintLayout, appCompatTextView, constraintLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * The layout is inflated against viewGroup for its layout params but not attached. ll_empty is
     * a nested layout: its three children are looked up inside it and wrapped in an
     * EmptyStateBinding before the list itself is checked.
     */
    public static LayoutBinding inflateFilterFile(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_filter_file, viewGroup, false);
        int missingId = R.id.fl_select_all;
        final FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(inflate, R.id.fl_select_all);
        // Leaving this block, by falling through or by break, reaches the final throw with
        // missingId holding the id that was not found.
        lookup: {
            if (frameLayout != null) {
                missingId = R.id.iv_select_all;
                final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_select_all);
                if (appCompatImageView != null) {
                    missingId = R.id.ll_empty;
                    final View emptyView = ViewFinder.findChildViewById(inflate, R.id.ll_empty);
                    if (emptyView != null) {
                        // A separate id tracker for the nested layout; a missing child there is
                        // reported by the inner throw, using emptyView's resources.
                        int missingEmptyId = R.id.banner_no_file;
                        final AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(emptyView, R.id.banner_no_file);
                        if (appCompatImageView2 != null) {
                            missingEmptyId = R.id.btn_insert_new_file;
                            final TextView textView = (TextView) ViewFinder.findChildViewById(emptyView, R.id.btn_insert_new_file);
                            if (textView != null) {
                                missingEmptyId = R.id.tv_content_no_file;
                                final TextView textView2 = (TextView) ViewFinder.findChildViewById(emptyView, R.id.tv_content_no_file);
                                if (textView2 != null) {
                                    final EmptyStateBinding emptyStateBinding = new EmptyStateBinding((ConstraintLayout) emptyView, appCompatImageView2, textView, textView2);
                                    final RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rv_detail_browser);
                                    if (recyclerView != null) {
                                        return new LayoutBinding((ConstraintLayout) inflate, frameLayout, appCompatImageView, emptyStateBinding, recyclerView);
                                    }
                                    // missingId is set only after the lookup fails, then break
                                    // lets the outer throw name rv_detail_browser.
                                    missingId = R.id.rv_detail_browser;
                                    break lookup;
                                }
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(emptyView.getResources().getResourceName(missingEmptyId)));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final ConstraintLayout getRootLayout() {
        switch (type) {
            default:
                return root;
            case  3:
                return root;
            case  2:
                return root;
            case  1:
                return root;
            case  0:
                return root;
        }
    }

    /**
     * Type 4: the two images are exposed as ivAvatarThumb (first) and ivClose (third), and the two
     * texts as tvFileInfo (second) and tvName (fourth).
     */
    public LayoutBinding(final ConstraintLayout root, final AppCompatImageView first, final AppCompatImageView third, final AppCompatTextView second, final AppCompatTextView fourth) {
        type = 4;
        this.root = root;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        ivAvatarThumb = first;
        ivClose = third;
        tvFileInfo = second;
        tvName = fourth;
    }

    /**
     * Type 5: a popup holding one list.
     */
    public LayoutBinding(final ConstraintLayout root, final RecyclerView child, final int type) {
        // The list fills both first and child, and the other slots stay null.
        this.type = 5;
        this.root = root;
        this.first = child;
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.child = child;
    }

    /**
     * Type 1, used by inflateSubs; it sets no named aliases, so readers use the positional slots.
     */
    public LayoutBinding(final ConstraintLayout root, final AppCompatTextView second, final AppCompatTextView fourth, final ConstraintLayout first, final TextView third) {
        type = 1;
        this.root = root;
        this.second = second;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
    }

    /**
     * Type 0, used by inflateCompressSuccess; it has as many arguments as type 1 and is chosen by
     * its third parameter type, ConstraintLayout rather than AppCompatTextView.
     */
    public LayoutBinding(final ConstraintLayout root, final AppCompatTextView second, final ConstraintLayout first, final TextView third, final TextView fourth) {
        type = 0;
        this.root = root;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Type 2, used by inflateFilterFile; it sets all four named aliases: layoutSortView,
     * ivSelectAll, layoutEmpty and recyclerView.
     */
    public LayoutBinding(final ConstraintLayout root, final FrameLayout first, final AppCompatImageView second, final EmptyStateBinding third, final RecyclerView fourth) {
        type = 2;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        layoutSortView = first;
        ivSelectAll = second;
        layoutEmpty = third;
        recyclerView = fourth;
    }
}
