package ad.mediator.nativead.template;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * We can store types of native templates here
 */
public enum NativeTemplate {

    BANNER_1("banner_1"),
    BANNER_2("banner_2"),
    INFEED_2("infeed_2"),
    INFEED_3("infeed_3"),
    INFEED_1("infeed_1"),
    INFEED_4("infeed_4"),
    INFEED_5("infeed_5"),
    INFEED_6("infeed_6");

    private final String style;

    NativeTemplate(String style) {
        this.style = style;
    }

    /**
     * Only templates that have a layout are listed; getClazz returns null for the others, and
     * GenericNativeTemplate.init then uses INFEED_6.
     */
    private static final Map<NativeTemplate, Class<? extends GenericNativeTemplate>> templateStyleClassMap = new HashMap<NativeTemplate, Class<? extends GenericNativeTemplate>>() {
        {
            put(BANNER_1, Banner1.class);
            put(INFEED_6, Infeed6.class);
        }
    };

    /**
     * Matching ignores case. An unknown or null style falls back to INFEED_6 instead of failing,
     * so a misspelled style quietly gets that template.
     */
    @NonNull
    public static NativeTemplate fromString(String style) {
        for (NativeTemplate t : values()) {
            if (t.style.equalsIgnoreCase(style)) return t;
        }
        return INFEED_6;
    }

    public Class<? extends GenericNativeTemplate> getClazz() {
        return templateStyleClassMap.get(this);
    }
}
