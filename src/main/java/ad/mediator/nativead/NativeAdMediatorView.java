/*
 * Builds and fills the view of one native ad. setTemplateStyle must come first: it inflates the
 * template's layout without attaching it, keeps references to its title, body, icon, media,
 * ad-choice, CTA and confirm views, and styles them. startShimmer attaches that layout and pulses
 * it. The setters put text and network views into it, reset empties and detaches it, and destroy
 * does both. The text and CTA setters use the cached views directly, so they need setTemplateStyle
 * to have run.
 */
package ad.mediator.nativead;

import ad.mediator.R;
import ad.mediator.nativead.template.GenericNativeTemplate;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.TextOptions;
import unnamed.ViewOptions;

/**
 * Hosts a native ad in the layout of its template. The mappers take the template's views from
 * here and put the network's own views into its icon, media and ad-choice slots.
 */
public class NativeAdMediatorView extends FrameLayout {
    /**
     * Root of the inflated template. It is null until setTemplateStyle runs and may sit in another
     * parent, which reset removes it from.
     */
    private ViewGroup layoutAd;
    private TextView adTitle;
    private TextView adBody;
    /**
     * The icon, media and ad-choice fields are containers, not content: put adds the network's own
     * views into them.
     */
    private ViewGroup adIcon;
    private ViewGroup adMediaView;
    private ViewGroup layoutAdChoice;
    private Button adCallToAction;
    private Button adCallToActionConfirm;
    /**
     * Row holding the confirm CTA; reset and onAdClicked hide it.
     */
    private View layoutConfirm;

    public NativeAdMediatorView(Context context) {
        this(context, null);
    }

    public NativeAdMediatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the template's layout and styles its views: the app's options where given, else the
     * template's defaults.
     */
    public void setTemplateStyle(GenericNativeTemplate template, NativeAdViewOptions options) {
        // Drops this view's children from any earlier call before a new layout is inflated.
        removeAllViews();
        // attachToRoot is false, so the layout is not shown yet; startShimmer adds it when it has
        // no parent.
        layoutAd = (ViewGroup) LayoutInflater.from(getContext()).inflate(template.getLayout(), this, false);
        // findViewById returns null for ids the template's layout lacks. apply and put skip null
        // views, but the text and CTA setters do not.
        adTitle = layoutAd.findViewById(R.id.native_ad_title);
        adBody = layoutAd.findViewById(R.id.native_ad_body);
        adIcon = layoutAd.findViewById(R.id.native_ad_icon);
        adMediaView = layoutAd.findViewById(R.id.native_ad_media);
        layoutAdChoice = layoutAd.findViewById(R.id.native_ad_choice);
        adCallToAction = layoutAd.findViewById(R.id.native_ad_cta);
        adCallToActionConfirm = layoutAd.findViewById(R.id.native_ad_cta_confirm);
        layoutConfirm = layoutAd.findViewById(R.id.native_ad_layout_confirm);

        boolean hasOptions = options != null;
        // Only the ad view and the icon can be restyled by the app's options; title, body, CTA and
        // media always use the template's defaults. For example, options with only iconOptions set
        // still give the root the template's background.
        apply(hasOptions && options.adViewOptions != null ? options.adViewOptions : template.defaultAdViewOptions(), layoutAd);
        apply(hasOptions && options.iconOptions != null ? options.iconOptions : template.defaultIconOptions(), adIcon);
        apply(template.defaultTitleOptions(), adTitle);
        apply(template.defaultBodyOptions(), adBody);
        apply(template.defaultCtaOptions(), adCallToAction);
        // The confirm button gets the same style as the main CTA.
        apply(template.defaultCtaOptions(), adCallToActionConfirm);
        // getMediaViewOptions is used rather than defaultMediaViewOptions, so a template can
        // override it.
        apply(template.getMediaViewOptions(), adMediaView);
    }

    /**
     * radius and elevation are in dp and are multiplied by density; the text size is in sp. For
     * example, radius 8 at density 2.5 gives a 20 px corner outline.
     */
    private static void apply(ViewOptions options, View view) {
        if (options == null || view == null) return;
        if (options.backgroundColor != null) view.setBackgroundColor(options.backgroundColor);
        float density = view.getResources().getDisplayMetrics().density;
        // The outline uses the view's size each time it is asked for, so the rounding follows
        // later resizes. It clips only when clipToOutline is true.
        if (options.radius > 0) {
            final float radius = options.radius * density;
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
        }
        if (options.elevation > 0) view.setElevation(options.elevation * density);
        // Set on every call, so a false value also turns off clipping left on by an earlier style.
        view.setClipToOutline(options.clipToOutline);
        // Only the width changes, and only on a view that already has layout params.
        if (options.matchParent && view.getLayoutParams() != null) view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        // Text styling needs both TextOptions and a TextView; for any other pair, such as a
        // ViewGroup slot, styling stops here.
        if (!(options instanceof TextOptions) || !(view instanceof TextView)) return;
        TextOptions text = (TextOptions) options;
        TextView textView = (TextView) view;
        if (text.sp > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.sp);
        if (text.color != null) textView.setTextColor(text.color);
        // alignment 1 centres the text; any other value gives start-aligned, vertically centred
        // text.
        textView.setGravity(text.alignment == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        // singleLine wins. maxLines is used only when singleLine is false and maxLines is above 0.
        if (text.singleLine) textView.setSingleLine(true);
        else if (text.maxLines > 0) textView.setMaxLines(text.maxLines);
        if (text.ellipsize) textView.setEllipsize(TextUtils.TruncateAt.END);
        // Keeps the current typeface family and adds bold. A false flag never removes bold already
        // set.
        if (text.bold) textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    /**
     * Shows the empty template, pulsing, until an ad is mapped or the load fails.
     */
    public void startShimmer() {
        // Adds the layout only when it has no parent, so repeated calls don't add it twice.
        if (layoutAd != null && layoutAd.getParent() == null) addView(layoutAd);
        // Fades between full and 40% opacity, 800 ms each way, reversing until stopShimmer clears
        // it.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopShimmer() {
        clearAnimation();
    }

    /**
     * Empties the template and takes it out of any wrapper, so a mapper can wrap it again.
     */
    public void reset() {
        // removeAllViews detaches layoutAd only when this view is its parent; the next steps
        // handle any other parent.
        removeAllViews();
        if (layoutAd == null) return;
        if (layoutAd.getParent() != null) ((ViewGroup) layoutAd.getParent()).removeView(layoutAd);
        // Null text and null slot views empty every field, so a reused template keeps nothing of
        // the last ad.
        setAdTitle(null);
        setAdBody(null);
        setAdCallToAction(null);
        setAdIcon(null);
        setAdMediaView(null);
        setAdChoice(null);
        // This has no null check, so the template's layout must contain native_ad_layout_confirm.
        layoutConfirm.setVisibility(GONE);
    }

    public void destroy() {
        // Stops the pulse first, then empties and detaches the template.
        stopShimmer();
        reset();
    }

    public void onAdClicked() {
        // Null-checked, so this can run before setTemplateStyle.
        if (layoutConfirm != null) layoutConfirm.setVisibility(GONE);
    }

    /**
     * Replaces a slot's content, leaving at most one view in it; null just empties the slot, and a
     * null slot is skipped.
     */
    private static void put(ViewGroup slot, View view) {
        if (slot == null) return;
        slot.removeAllViews();
        if (view != null) slot.addView(view);
    }

    public void setAdTitle(String title) {
        adTitle.setText(title);
    }

    public void setAdBody(String body) {
        adBody.setText(body);
    }

    public void setAdCallToAction(String text) {
        // Both buttons get the same text, so the confirm CTA matches the main one.
        adCallToAction.setText(text);
        adCallToActionConfirm.setText(text);
    }

    public void setAdIcon(View view) {
        put(adIcon, view);
    }

    public void setAdMediaView(View view) {
        put(adMediaView, view);
    }

    public void setAdChoice(View view) {
        put(layoutAdChoice, view);
    }

    public ViewGroup getLayoutAd() {
        return layoutAd;
    }

    public TextView getAdTitle() {
        return adTitle;
    }

    public TextView getAdBody() {
        return adBody;
    }

    public ViewGroup getAdIcon() {
        return adIcon;
    }

    public ViewGroup getAdMediaView() {
        return adMediaView;
    }

    public ViewGroup getLayoutAdChoice() {
        return layoutAdChoice;
    }

    public Button getAdCallToAction() {
        return adCallToAction;
    }

    public Button getAdCallToActionConfirm() {
        return adCallToActionConfirm;
    }

    public View getLayoutConfirm() {
        return layoutConfirm;
    }
}
