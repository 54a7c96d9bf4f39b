package ad.mediator.nativead.template;

import ad.mediator.AdMediatorLogger;

import android.content.Context;

import unnamed.TextOptions;
import unnamed.ViewOptions;

/**
 * A native ad template: its layout and the default styling of each of its views.
 */
public abstract class GenericNativeTemplate {
    public Context context;

    public GenericNativeTemplate(Context context) {
        this.context = context;
    }

    /**
     * Builds the template's class; no template, or one without a class, gives INFEED_6 (as
     * NativeTemplate.fromString does).
     */
    public static GenericNativeTemplate init(Context context, NativeTemplate template) {
        try {
            return (template == null ? NativeTemplate.INFEED_6 : template).getClazz()
                    .getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(context).log(e);
            return new Infeed6(context);
        }
    }

    public ViewOptions getMediaViewOptions() {
        return defaultMediaViewOptions();
    }

    public abstract int getLayout();

    public abstract NativeTemplate getNativeTemplate();

    public abstract ViewOptions defaultAdViewOptions();

    public abstract ViewOptions defaultIconOptions();

    public abstract ViewOptions defaultMediaViewOptions();

    public abstract TextOptions defaultTitleOptions();

    public abstract TextOptions defaultBodyOptions();

    public abstract TextOptions defaultCtaOptions();
}
