/*
 * Collects the start-up settings as a fluent builder: create gives everything off, and each setter
 * changes its fields and returns this for chaining. Only AdMob, the click limit and the logger
 * have setters here. Through the methods shown, the FAN, AppLovin, Unity and dialog flags stay
 * false and unityAppId stays null.
 */
package ad.mediator.options;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide options passed to AdMediator.initialize. Channels start only when enabled here;
 * the click limit is off until limitClickOptions sets one.
 */
public class AdMediatorOptions {
    private boolean initGad = false;
    /**
     * Empty rather than null until withAdMob replaces it, so the getter returns a list even when
     * AdMob is off.
     */
    private List<String> gadTestIds = new ArrayList<>();
    private boolean initFAN = false;
    private boolean initAppLovin = false;
    private boolean initUnity = false;
    private String unityAppId;
    private boolean unityTestMode = false;
    /**
     * Each instance starts with its own LimitOptions.create(); limitClickOptions replaces it with
     * the caller's object.
     */
    private LimitOptions limitClickOptions = LimitOptions.create();
    private boolean showInterAlertDialog = false;
    private boolean showNativeConfirmDialog = false;
    private boolean loggerEnabled = false;

    public static AdMediatorOptions create() {
        return new AdMediatorOptions();
    }

    /**
     * Starts the AdMob channel, with these devices as test devices.
     */
    public AdMediatorOptions withAdMob(List<String> testIds) {
        initGad = true;
        // The caller's list is stored as is, not copied, so later changes to it show through
        // getGadTestIds.
        gadTestIds = testIds;
        return this;
    }

    public AdMediatorOptions limitClickOptions(LimitOptions limitOptions) {
        limitClickOptions = limitOptions;
        return this;
    }

    public AdMediatorOptions enableLogger(boolean enable) {
        // AdMediatorLogger checks this before writing each event line; exceptions are logged
        // whatever its value.
        loggerEnabled = enable;
        return this;
    }

    public boolean isInitGad() {
        return initGad;
    }

    public List<String> getGadTestIds() {
        return gadTestIds;
    }

    public boolean isInitFAN() {
        return initFAN;
    }

    public boolean isInitAppLovin() {
        return initAppLovin;
    }

    public boolean isInitUnity() {
        return initUnity;
    }

    public String getUnityAppId() {
        return unityAppId;
    }

    public boolean isUnityTestMode() {
        return unityTestMode;
    }

    public LimitOptions getLimitClickOptions() {
        return limitClickOptions;
    }

    public boolean isShowInterAlertDialog() {
        return showInterAlertDialog;
    }

    public boolean isShowNativeConfirmDialog() {
        return showNativeConfirmDialog;
    }

    public boolean isLoggerEnabled() {
        return loggerEnabled;
    }
}
