/*
 * Runs the two-page library screen. One page lists compressed files and the other lists extracted
 * files; both are LibraryListFragment instances. The screen also has a title bar that becomes a
 * search box, a sort popup, a native ad banner and the smart file picker's cart. inflateBinding
 * checks the layout and builds the binding. setupViews stores that binding as the presenter, runs
 * init to build the popup and both fragments, loads the banner, and may post a delayed task when
 * launched after an action. Search text, page changes, sort choices and file-change events from
 * the event bus are then routed to one or both fragments.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.library;

import ad.mediator.GenericAdMediator;
import ad.mediator.channel.applovin.AppLovinNativeOptions;
import ad.mediator.channel.fan.FANNativeOptions;
import ad.mediator.nativead.NativeAdMediator;
import ad.mediator.nativead.NativeAdMediatorView;
import ad.mediator.nativead.NativeAdViewOptions;
import ad.mediator.nativead.template.NativeTemplate;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity;
import unnamed.ViewFinder;
import unnamed.LibraryContract;
import unnamed.LibraryPresenter;
import unnamed.PopupBinding;
import unnamed.EventDispatchTask;
import unnamed.ViewOptions;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DisplayUtils2;
import unnamed.PagerAdapterBase;
import unnamed.ViewProvider;
import unnamed.EditorActionKeyboardHider;
import unnamed.FileChangeEvent;
import unnamed.AdConfig;
import unnamed.KeyboardUtils;
import unnamed.FilePickerEvent;
import unnamed.AdPriorities;
import unnamed.ActionClickListener;
import unnamed.NavClickListener;
import unnamed.LibraryClickListener;
import unnamed.CartManageCallback;
import androidx.core.content.ContextCompat;
import ad.mediator.nativead.NativeAdMediatorListenerImpl;
import unnamed.LibraryReloadTask;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.RemoteConfig;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public class LibraryActivity extends BaseActivity<LibraryPresenter> implements TextWatcher, ViewPager.OnPageChangeListener, LibraryItemAdapter.OnItemActionListener, LibraryContract.View {
    /**
     * Pager position of the compressed page. The shared click-listener classes also receive it as
     * their second argument: 0 for the toolbar controls, ZERO_INDEX + 1 for the popup items.
     */
    public static final int ZERO_INDEX = 0;
    public PopupWindow sortPopup;
    public LibraryListFragment extractedFragment;
    public LibraryListFragment compressedFragment;
    /**
     * Read from the launch intent in setupViews and set back to false once the delayed task is
     * posted.
     */
    public boolean actionCompletePending;
    /**
     * Only read from the intent when actionCompletePending is true; it picks which delayed task
     * setupViews posts.
     */
    public boolean openExtractedTab;
    /**
     * In the code here this is only ever set to false, which happens on every page change.
     */
    public boolean searchMode;
    /**
     * Created with the activity. Every callback it still holds is dropped in onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * Starts true to match page 0. onTextChanged uses it to choose which page's adapter receives
     * the search text.
     */
    public boolean compressedTabSelected = true;
    /**
     * Holds the same object as binding, assigned in setupViews.
     */
    public LibraryContract presenter;
    /**
     * The banner's current mediator. It is destroyed before loadBanner replaces it and again in
     * onDestroy.
     */
    public NativeAdMediator nativeAdMediator;

    @Override
    public final ViewProvider inflateBinding() {
        // The layout is inflated with no parent, and its root is cast to ConstraintLayout below,
        // so the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.fragment_library, null, false);
        // Each required child is looked up in turn; the first missing one is reported
        int missingId = R.id.cl_tool;
        // cl_tool and ll_app_bar are only checked for presence and are not passed to the binding.
        if (ViewFinder.findChildViewById(view, R.id.cl_tool) != null) {
            missingId = R.id.ed_search;
            AppCompatEditText edSearch = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.ed_search);
            if (edSearch != null) {
                missingId = R.id.iv_back;
                AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    missingId = R.id.iv_search;
                    AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_search);
                    if (ivSearch != null) {
                        missingId = R.id.layout_smart_file_picker;
                        SmartFilePickerView smartFilePicker = (SmartFilePickerView) ViewFinder.findChildViewById(view,
                                R.id.layout_smart_file_picker);
                        if (smartFilePicker != null) {
                            missingId = R.id.ll_app_bar;
                            if (ViewFinder.findChildViewById(view, R.id.ll_app_bar) != null) {
                                missingId = R.id.ll_sort_type;
                                LinearLayout llSortType = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_sort_type);
                                if (llSortType != null) {
                                    missingId = R.id.nativeBanner;
                                    NativeAdMediatorView nativeBanner = (NativeAdMediatorView) ViewFinder.findChildViewById(view,
                                            R.id.nativeBanner);
                                    if (nativeBanner != null) {
                                        missingId = R.id.smt_toolbar;
                                        SmartTabLayout smtToolbar = (SmartTabLayout) ViewFinder.findChildViewById(view, R.id.smt_toolbar);
                                        if (smtToolbar != null) {
                                            missingId = R.id.tv_sort_type;
                                            AppCompatTextView tvSortType = (AppCompatTextView) ViewFinder.findChildViewById(view,
                                                    R.id.tv_sort_type);
                                            if (tvSortType != null) {
                                                missingId = R.id.tv_title;
                                                AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(view,
                                                        R.id.tv_title);
                                                if (tvTitle != null) {
                                                    missingId = R.id.viewAds;
                                                    RelativeLayout viewAds = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                            R.id.viewAds);
                                                    if (viewAds != null) {
                                                        missingId = R.id.vp_browser_content;
                                                        ViewPager vpBrowserContent = (ViewPager) ViewFinder.findChildViewById(view,
                                                                R.id.vp_browser_content);
                                                        if (vpBrowserContent != null) {
                                                            // The twelve views must be passed in the order the
                                                            // LibraryPresenter constructor expects. That object
                                                            // then serves as the screen's binding.
                                                            return new LibraryPresenter((ConstraintLayout) view, edSearch, ivBack,
                                                                    ivSearch, smartFilePicker, llSortType, nativeBanner, smtToolbar,
                                                                    tvSortType, tvTitle, viewAds, vpBrowserContent);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID tried, which is the first one found missing. getResourceName
        // turns it into the full "package:type/entry" name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the sort popup, wires click listeners and creates both fragments. setupViews runs this
     * before anything that touches the fragment fields.
     */
    public final void init() {
        PopupBinding popupBinding = PopupBinding.inflate(getLayoutInflater());
        // Screen width, used to size the popup.
        final float width = DisplayUtils2.getScreenWidth(this);
        sortPopup = new PopupWindow(this);
        sortPopup.setContentView(popupBinding.getRoot());
        int popupMargin = (int) getResources().getDimension(R.dimen.dp20);
        // Popup width is a third of the screen width plus three dp20 margins. For example, a
        // 1080-pixel screen with dp20 = 60 pixels gives 360 + 180 = 540 pixels.
        sortPopup.setWidth((int) (width / 3) + 3 * popupMargin);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches plus focus let the popup close on a tap outside it or on back.
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparrent));
        // The popup items reuse the same three listener classes as the toolbar controls, but with
        // index ZERO_INDEX + 1 instead of ZERO_INDEX.
        popupBinding.firstItem.setOnClickListener(new LibraryClickListener(this, ZERO_INDEX + 1));
        ((AppCompatTextView) popupBinding.thirdItem).setOnClickListener(new ActionClickListener(this, ZERO_INDEX + 1));
        ((AppCompatTextView) popupBinding.secondItem).setOnClickListener(new NavClickListener(this, ZERO_INDEX + 1));
        binding.tvTitle.setText(R.string.home_library);
        // The activity is its own TextWatcher, so typing in the search box reaches onTextChanged.
        binding.edSearch.addTextChangedListener(this);
        binding.edSearch.setOnEditorActionListener(EditorActionKeyboardHider.INSTANCE);
        // compressMode and adapterListener are set before the pager adds the fragment.
        // LibraryListFragment.onCreate copies adapterListener into its adapter, and onViewCreated
        // reads compressMode.
        compressedFragment = new LibraryListFragment();
        compressedFragment.compressMode = true;
        compressedFragment.adapterListener = this;
        extractedFragment = new LibraryListFragment();
        extractedFragment.compressMode = false;
        extractedFragment.adapterListener = this;

        // A limit of 2 keeps both pages, and so both adapters, alive. Sort, rename and refresh
        // calls therefore reach the page that is not showing.
        binding.vpBrowserContent.setOffscreenPageLimit(2);
        // The pager adapter returns the fragment fields, so those must be assigned above first.
        binding.vpBrowserContent.setAdapter(new LibraryPagerAdapter(getSupportFragmentManager()));
        binding.vpBrowserContent.addOnPageChangeListener(this);
        binding.smtToolbar.setViewPager(binding.vpBrowserContent);
        binding.llSortType.setOnClickListener(new NavClickListener(this, ZERO_INDEX));
        binding.ivSearch.setOnClickListener(new LibraryClickListener(this, ZERO_INDEX));
        binding.ivBack.setOnClickListener(new ActionClickListener(this, ZERO_INDEX));

        binding.layoutSmartFilePicker.setOnCartManageActionCallback(new CartManageCallback(this));
        // Sets the cart's initial state once its callback is in place.
        binding.layoutSmartFilePicker.updateCartState();
    }


    /**
     * Serves the two fragments built in init. Position 0 is the compressed page and any other
     * position is the extracted page; getCount fixes the number of pages at 2.
     */
    public final class LibraryPagerAdapter extends PagerAdapterBase {

        public LibraryPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(final int position) {
            if (position == ZERO_INDEX) {
                return compressedFragment;
            } else {
                return extractedFragment;
            }
        }

        @Override
        public final CharSequence getPageTitle(final int position) {
            if (position == ZERO_INDEX) {
                return getString(R.string.library_tab_compressed);
            } else {
                return getString(R.string.library_tab_extracted);
            }

        }

        @Override
        public final int getCount() {
            return 2;
        }
    }

    public final void loadBanner() {
        // Premium users get no banner, and no mediator is created.
        if (AdConfig.instance.premium) return;

        final AppLovinNativeOptions appLovinNativeOptions = AppLovinNativeOptions.create()
                .setAdUnitId("YOUR_APPLOVIN_AD_UNIT_ID")
                .setEnabled(true);

        final FANNativeOptions fanOptions = FANNativeOptions.create()
                .setEnabled(true)
                .setAdUnitId("YOUR_FAN_PLACEMENT_ID");

        NativeAdMediator
                .Builder mediator = new NativeAdMediator
                .Builder(this).setAppLovinOptions(appLovinNativeOptions)
                .setFANOptions(fanOptions)
                .setEnabled(RemoteConfig.get().isEnableAds(4))
                .setAdPlacementName("nt_banner_library").setAdView(binding.nativeBanner).setNativeTemplate(NativeTemplate.BANNER_1).setAdPriority(AdPriorities.forPlacement("p_nt_library"))
                .setListener(new NativeAdMediatorListenerImpl() {

                    @Override
                    public void onAdClicked(NativeAdMediator nativeAdMediator) {
                        loadBanner();
                    }
                });

        // Options for the ad's main view; the icon gets its own rounded options below.
        ViewOptions mainMediaConfig = new ViewOptions<>();
        mainMediaConfig.radius = 1;
        mainMediaConfig.clipToOutline = true;
        mainMediaConfig.matchParent = true;
        mainMediaConfig.elevation = 2;

        ViewOptions iconConfig = new ViewOptions<>();
        iconConfig.radius = 20;
        iconConfig.clipToOutline = true;

        NativeAdViewOptions<?> options = NativeAdViewOptions.create()
                .setAdViewOptions(mainMediaConfig)
                .setIconOptions(iconConfig);

        // The old mediator is destroyed first so only one stays live for the banner view.
        if (nativeAdMediator != null) {
            nativeAdMediator.destroy();
        }
        nativeAdMediator = mediator.setNativeTemplateOptions(options).build();
        nativeAdMediator.load();
    }

    @Override
    public final void setupViews() {
        // The binding gets the activity as its view before it is stored as the presenter and
        // before init uses it.
        binding.view = this;
        presenter = binding;
        init();
        loadBanner();
        // With no intent the flags keep their current values, false on first run, so nothing is
        // posted.
        if (getIntent() != null) {
            actionCompletePending = getIntent().getBooleanExtra("extra_library_action_complete", false);
            // Returns when the extra is missing or false. In that case the cart refresh and flag
            // reset below are skipped.
            if (!actionCompletePending) {
                return;
            }
            openExtractedTab = getIntent().getBooleanExtra("extra_library_tab", false);
        }
        if (actionCompletePending) {
            // Both branches wait 150 ms. The extracted flag posts EventDispatchTask with 15;
            // otherwise LibraryReloadTask with 12 is posted.
            if (openExtractedTab) {
                if (handler != null) {
                    handler.postDelayed(new EventDispatchTask(this, 15), 150);
                }
            } else {
                if (handler != null) {
                    handler.postDelayed(new LibraryReloadTask(this, 12), 150);
                }
            }
            if (binding != null) {
                binding.layoutSmartFilePicker.updateCartState();
            }
            // Cleared so the flags do not act again.
            actionCompletePending = false;
            openExtractedTab = false;
        }
    }

    /**
     * Codes 1, 2 and 3 set the label to name, size and time. Any other value leaves the label as
     * it was but is still passed to both fragments, and the popup closes in every case.
     */
    public final void applySortType(final int sortType) {
        if (sortType == 3) {
            binding.tvSortType.setText(R.string.sort_by_time);
        }
        if (sortType == 1) {
            binding.tvSortType.setText(R.string.sort_by_name);
        }
        if (sortType == 2) {
            binding.tvSortType.setText(R.string.sort_by_size);
        }
        if (extractedFragment != null) {
            extractedFragment.sortItems(sortType);
        }
        if (compressedFragment != null) {
            compressedFragment.sortItems(sortType);
        }
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binding != null) {
            // Forwards the result to the picker after the base class has seen it.
            binding.layoutSmartFilePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean useEventBus() {
        // Opts into the event bus so the @Subscribe methods below receive events.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback, so the delayed tasks from setupViews
            // cannot run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (nativeAdMediator != null) {
            nativeAdMediator.destroy();
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(final int state) {

    }

    @Override
    public final void onPageSelected(final int position) {
        // Set first, so the text reset below clears the filter of the newly selected page's
        // adapter.
        compressedTabSelected = (position == 0);
        // Every page change leaves search mode: the title is shown again, the search box is hidden
        // and emptied, and the keyboard closes.
        searchMode = false;
        binding.tvTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        binding.tvTitle.setText(R.string.home_library);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.edSearch.setVisibility(View.GONE);
        // Emptying the box fires onTextChanged with empty text, which calls filter("").
        binding.edSearch.setText("");
        binding.ivSearch.setImageResource(R.drawable.ic_search);
        binding.ivSearch.setVisibility(View.VISIBLE);
        binding.ivSearch.setSelected(false);
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on each resume, so premium status gained while away hides the ad area on return.
        if (AdConfig.instance.premium) {
            binding.viewAds.setVisibility(View.GONE);
        }
    }

    /** Loads both lists again. */
    @Override
    public final void reload() {
        // Each fragment reloads through updateActionButton. The null checks cover calls made
        // before init has run.
        if (compressedFragment != null) {
            compressedFragment.updateActionButton();
        }
        if (extractedFragment != null) {
            extractedFragment.updateActionButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(final FileChangeEvent event) {
        if (event == null) {
            return;
        }
        // The cart state is refreshed for every non-null event, whatever its type.
        if (binding != null) {
            binding.layoutSmartFilePicker.updateCartState();
        }

        // Type 2 reloads both lists from their source.
        if (event.type == 2) {
            if (compressedFragment != null) {
                compressedFragment.updateActionButton();
            }
            if (extractedFragment != null) {
                extractedFragment.updateActionButton();
            }
        } else {
            String newPath = event.newPath;
            String oldPath = event.oldPath;
            // With both paths set, for example "/d/a.zip" to "/d/b.zip", each fragment renames the
            // matching entry in place. If either path is empty, both adapters only refresh what
            // they already hold.
            if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
                if (compressedFragment != null) {
                    compressedFragment.renameItem(oldPath, newPath);
                }
                if (extractedFragment != null) {
                    extractedFragment.renameItem(oldPath, newPath);
                }
            } else {
                if (extractedFragment != null && extractedFragment.adapter != null) {
                    extractedFragment.adapter.refresh();
                }
                if (compressedFragment != null && compressedFragment.adapter != null) {
                    compressedFragment.adapter.refresh();
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the page that is showing is filtered; the other page keeps its current filter.
        LibraryListFragment currentFragment = compressedTabSelected ? compressedFragment : extractedFragment;
        // Null or empty text calls filter(""), which clears the search.
        if (s == null || s.length() == 0) {
            if (currentFragment != null && currentFragment.adapter != null) {
                currentFragment.adapter.filter("");
            }
            return;
        }
        // The keyword is lowercased before it is passed to the adapter.
        String keyword = s.toString().toLowerCase();
        if (currentFragment != null && currentFragment.adapter != null) {
            currentFragment.adapter.filter(keyword);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFragmentFilePicker(FilePickerEvent event) {

    }
}
