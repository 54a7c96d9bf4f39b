/*
 * Supplies the styling defaults for the INFEED_6 native ad template: a layout resource looked up
 * by name, plus one options object for each ad part (the whole ad view, icon, title, body, media
 * view and call-to-action). Each default method builds a new options object on every call, so
 * callers can change the result without touching later calls. Colors and text sizes are resolved
 * by resource name through ResourceHelper against the template's context. NativeTemplate maps
 * INFEED_6 to this class, and NativeTemplate.fromString returns INFEED_6 for any style string it
 * does not recognise.
 */
package ad.mediator.nativead.template;

import android.content.Context;

import unnamed.ResourceHelper;
import unnamed.TextOptions;
import unnamed.ViewOptions;

public final class Infeed6 extends GenericNativeTemplate {

    public Infeed6(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        // The layout is resolved from its resource name at call time, not from a compiled R
        // constant.
        return ResourceHelper.getLayoutId(context, "layout_native_ad_template_infeed_style_6");
    }

    @Override
    public NativeTemplate getNativeTemplate() {
        return NativeTemplate.INFEED_6;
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
        // The icon only sets geometry here: no color or background is applied.
        options.clipToOutline = true;
        options.matchParent = true;
        return options;
    }

    @Override
    public TextOptions defaultTitleOptions() {
        TextOptions options = new TextOptions<>();
        // Title and call-to-action share the sp14 size, while the body uses the smaller sp12.
        options.setSp(ResourceHelper.getDimension(context, "ad_mediator_sp14"));
        options.alignment = 1;
        options.singleLine = true;
        options.setColor(ResourceHelper.getColor(context, "ad_mediator_color_black"));
        options.ellipsize = true;
        options.selectable = false;
        options.clipToOutline = true;
        options.matchParent = true;
        return options;
    }

    @Override
    public TextOptions defaultBodyOptions() {
        TextOptions options = new TextOptions<>();
        options.setSp(ResourceHelper.getDimension(context, "ad_mediator_sp12"));
        options.alignment = 0;
        options.singleLine = true;
        options.setColor(ResourceHelper.getColor(context, "ad_mediator_color_grey"));
        options.ellipsize = true;
        options.selectable = false;
        options.clipToOutline = true;
        options.matchParent = true;
        return options;
    }

    @Override
    public ViewOptions defaultMediaViewOptions() {
        ViewOptions options = new ViewOptions<>();
        // The media view is the only part that sets fill, and it keeps a white background like the
        // ad view.
        options.fill = true;
        options.clipToOutline = true;
        options.matchParent = true;
        options.setBackgroundColor(ResourceHelper.getColor(context, "ad_mediator_color_white"));
        return options;
    }

    @Override
    public TextOptions defaultCtaOptions() {
        TextOptions options = new TextOptions<>();
        options.setBackgroundColor(ResourceHelper.getColor(context, "ad_mediator_cta_blue"));
        options.maxLines = 5;
        options.bold = true;
        options.setSp(ResourceHelper.getDimension(context, "ad_mediator_sp14"));
        options.alignment = 1;
        options.singleLine = true;
        options.setColor(ResourceHelper.getColor(context, "ad_mediator_color_white"));
        options.ellipsize = true;
        // The call-to-action is the only part marked selectable; title and body set it to false.
        options.selectable = true;
        options.clipToOutline = true;
        options.matchParent = true;
        return options;
    }

}
