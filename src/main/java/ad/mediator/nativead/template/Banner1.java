/*
 * Gives the banner_1 template its layout resource and default styles: a white ad view, a clipped
 * icon, a bold single-line title, a grey single-line body, and a centred, bold, white-on-blue CTA.
 * Each default method builds a new options object on every call, so a caller can change one result
 * without affecting later ones. The layout, colors and sizes are fetched by name through
 * ResourceHelper with the template's context.
 */
package ad.mediator.nativead.template;

import android.content.Context;

import unnamed.ResourceHelper;
import unnamed.TextOptions;
import unnamed.ViewOptions;

/**
 * Template for the banner_1 style: one row of icon, title, body and CTA, with no media view.
 */
public final class Banner1 extends GenericNativeTemplate {

    public Banner1(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return ResourceHelper.getLayoutId(context, "layout_native_ad_template_banner_style_1");
    }

    @Override
    public NativeTemplate getNativeTemplate() {
        return NativeTemplate.BANNER_1;
    }

    @Override
    public ViewOptions defaultAdViewOptions() {
        ViewOptions options = new ViewOptions<>();
        options.setBackgroundColor(ResourceHelper.getColor(context, "ad_mediator_color_white"));
        return options;
    }

    @Override
    public ViewOptions defaultIconOptions() {
        ViewOptions options = new ViewOptions<>();
        // Clipping is set without a radius, and apply adds an outline provider only for a radius
        // above 0, so the icon clips to whatever outline its view already has.
        options.clipToOutline = true;
        return options;
    }

    @Override
    public TextOptions defaultTitleOptions() {
        TextOptions options = new TextOptions<>();
        options.setSp(ResourceHelper.getDimension(context, "ad_mediator_sp14"));
        options.singleLine = true;
        options.ellipsize = true;
        options.bold = true;
        options.setColor(ResourceHelper.getColor(context, "ad_mediator_color_black"));
        return options;
    }

    @Override
    public TextOptions defaultBodyOptions() {
        TextOptions options = new TextOptions<>();
        options.setSp(ResourceHelper.getDimension(context, "ad_mediator_sp12"));
        options.singleLine = true;
        options.ellipsize = true;
        options.setColor(ResourceHelper.getColor(context, "ad_mediator_color_grey"));
        return options;
    }

    @Override
    public ViewOptions defaultMediaViewOptions() {
        ViewOptions options = new ViewOptions<>();
        // hasMediaView false marks the missing media slot; NativeAdMediatorView.apply does not
        // read this field.
        options.hasMediaView = false;
        return options;
    }

    @Override
    public TextOptions defaultCtaOptions() {
        TextOptions options = new TextOptions<>();
        options.setBackgroundColor(ResourceHelper.getColor(context, "ad_mediator_cta_blue"));
        options.setSp(ResourceHelper.getDimension(context, "ad_mediator_sp12"));
        // 1 is the value that NativeAdMediatorView.apply centres text for.
        options.alignment = 1;
        options.singleLine = true;
        options.bold = true;
        options.setColor(ResourceHelper.getColor(context, "ad_mediator_color_white"));
        return options;
    }
}
