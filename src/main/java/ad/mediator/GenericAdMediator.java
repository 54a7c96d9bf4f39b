/*
 * Runs one ad placement across several networks in priority order, falling back to the next
 * network whenever one fails. A Builder collects per-network options, the priority list and
 * placement settings, and the mediator then walks adPriority through currentAdIndex. Each entry
 * resolves to a Network, and createAd makes a fresh ad for it. Ad callbacks arrive here, are
 * logged and are forwarded to the mediator's listener. A failure either moves on to the next
 * network and reloads, or ends the attempt and resets. A click cap, read from AdMediator's options
 * and counted in PrefUtil, blocks load for a period after too many clicks.
 */
package ad.mediator;

import ad.mediator.options.AdMediatorOptions;
import ad.mediator.options.GenericOptions;
import ad.mediator.options.LimitOptions;
import ad.mediator.util.PrefUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
abstract public class GenericAdMediator<T extends GenericAd, L extends GenericAdMediatorListener>
        implements GenericAdListener<T> {

    private static final String TAG = "AdMediator";

    /**
     * Event suffixes appended to the logged event name, for example "..._click".
     */
    public final String SUCCESS = "success";
    public final String IMPRESS = "impress";
    public final String CLICK = "click";
    public final String DISMISS = "dismiss";
    public final String ERROR = "error";

    /**
     * Mediator-level failure codes. onAdFailedToLoad treats them as final and resets instead of
     * trying another network, and log drops the network from the event name for ALL_FAIL and
     * PLACEMENT_DISABLE.
     */
    public final static int ERROR_CODE_ALL_FAIL = 100001;
    public final static int ERROR_CODE_PLACEMENT_DISABLE = 100002;
    public final static int ERROR_CODE_LIMITED = 100003;
    public final static int ERROR_CODE_EMPTY_AD_PRIORITY = 100004;

    public WeakReference<Context> weakReference;
    public List<Network.Type> adPriority;
    /**
     * Index in adPriority of the network being tried; dispatch advances it and reset sets it back
     * to 0.
     */
    public int currentAdIndex;
    public Network network;
    public Network.Type networkType;
    /**
     * Per-network options from the Builder; a network is tried only if it has an entry here whose
     * isEnabled is true.
     */
    public Map<Network.Type, GenericOptions> options;
    /**
     * Network that reset returns to. It comes from the Builder's channel, which setAdPriority sets
     * to the first listed network.
     */
    public Network.Type initNetworkType;
    public T ad;
    public L listener;

    public boolean isEnabled;
    public String adPlacementName;

    public AdMediatorOptions adMediatorOptions;
    public PrefUtil prefUtil;
    public LimitOptions limitImpOptions;

    public GenericAdMediator(Context context) {
        currentAdIndex = 0;
        weakReference = new WeakReference<>(context);
    }

    /**
     * Copies the Builder's settings and resolves the starting network, logging any exception
     * rather than throwing it. prefUtil and adMediatorOptions stay null when there is no context
     * or AdMediator was never initialized, and load then skips the click cap.
     */
    public GenericAdMediator(Builder builder) {
        currentAdIndex = 0;
        try {
            weakReference = builder.weakReference;

            if (getContext() != null) {
                prefUtil = PrefUtil.getInstance(getContext());
            }

            if (AdMediator.getInstance() != null) {
                adMediatorOptions = AdMediator.getInstance().getOptions();
            }

            this.isEnabled = builder.isEnabled;
            this.limitImpOptions = builder.limitImpOptions;
            this.options = builder.options;
            this.initNetworkType = builder.initNetworkType;
            this.adPriority = builder.adPriority;
            this.listener = (L) builder.listener;

            setNetworkType(this.initNetworkType);

            this.adPlacementName = builder.adPlacementName;
            // An empty name only produces an error log; the mediator is still built and its event
            // names carry an empty placement.
            if (TextUtils.isEmpty(this.adPlacementName)) {
                Log.e(TAG, "GenericAdMediator: AdPlacementName must be set");
            }
        } catch (Exception e) {
            AdMediatorLogger.getInstance(getContext()).log(e);
        }
    }

    abstract public T createAd();

    /**
     * The listener is detached before destroy so the ad being torn down cannot call back into this
     * mediator.
     */
    public void destroy() {
        if (ad != null) {
            ad.setListener(null);
            ad.destroy();
        }
        setListener(null);
    }

    /**
     * Moves to the next entry and switches to its network, or returns false once past the end,
     * leaving the index at adPriority.size() until reset. Example: with [ADMOB, FAN] at index 0,
     * the first call selects FAN and returns true; the second makes the index 2 and returns false.
     */
    public boolean dispatch() {
        currentAdIndex++;
        if (currentAdIndex >= adPriority.size()) return false;

        setNetworkType(adPriority.get(currentAdIndex));
        return true;
    }

    public Context getContext() {
        return weakReference != null ? weakReference.get() : null;
    }

    public T getAd() {
        return ad;
    }

    public String getAdPlacementName() {
        return adPlacementName;
    }

    public List<Network.Type> getAdPriority() {
        return adPriority;
    }

    /**
     * With includeNetwork true and network type ADMOB this gives "admob_" + getType() + "_"; with
     * false it gives only getType() + "_".
     */
    public String getEventPrefix(boolean includeNetwork) {
        return (includeNetwork ? (networkType.getName() + "_") : "") + getType() + "_";
    }

    public Network.Type getInitNetworkType() {
        return initNetworkType;
    }

    public L getListener() {
        return listener;
    }

    public Network.Type getNetworkType() {
        return networkType;
    }

    abstract public String getType();

    public boolean isAdLoaded() {
        return ad != null && ad.isAdLoaded();
    }

    /**
     * False for a null network type, a network with no options entry, or one whose options are
     * disabled.
     */
    public boolean isValid() {
        return networkType != null && options.containsKey(networkType) && options.get(networkType).isEnabled();
    }

    /**
     * Checks run in order: disabled placement, empty priority, click cap, then skipping invalid
     * networks. Each of these failures goes through onAdFailedToLoad with a final code, which
     * resets the mediator. Exceptions are logged and not rethrown.
     */
    public void load() {
        try {
            if (!isEnabled) {
                onAdFailedToLoad(this.ad, networkType, "This ad placement is disabled", ERROR_CODE_PLACEMENT_DISABLE);
                return;
            }

            if (adPriority.size() == 0) {
                onAdFailedToLoad(ad, networkType, "Empty ad priority", ERROR_CODE_EMPTY_AD_PRIORITY);
                return;
            }

            if (adMediatorOptions != null && prefUtil != null) {
                LimitOptions limitOptions = this.adMediatorOptions.getLimitClickOptions();
                if (limitOptions.isEnabled()) {
                    long limitedTime = prefUtil.getLastClickLimitedTime();
                    // Converts the cap period into milliseconds using its own time unit. Example:
                    // a 30-minute period is 1,800,000 ms, so a cap reached 10 minutes ago (600,000
                    // ms) still blocks, and the load fails with ERROR_CODE_LIMITED.
                    long difference = limitOptions.getTimeUnit().toMillis((limitOptions.getPeriod()));
                    if (System.currentTimeMillis() - limitedTime < difference) {
                        onAdFailedToLoad(ad, networkType, "Ad limited", ERROR_CODE_LIMITED);
                        return;
                    }
                }
            }


            // Steps past networks without enabled options; running off the end of adPriority
            // reports ERROR_CODE_ALL_FAIL.
            while (!isValid()) {
                if (!dispatch()) {
                    onAdFailedToLoad(ad, networkType, "All ads channel are disabled/failed to load", ERROR_CODE_ALL_FAIL);
                    return;
                }
            }
            // processAd destroys any previous ad and asks the subclass for a new one for the
            // current network; a null result ends the call without loading.
            processAd();
            if (ad != null) {
                ad.load();
            }
        } catch (Exception e) {
            AdMediatorLogger.getInstance(getContext()).log(e);
        }

    }

    /**
     * Logs an event with no error; code 0 keeps the network in the event name.
     */
    public void log(String event) {
        log(event, null, 0);
    }

    @Override
    public void onAdClicked(T generic) {
        // Counts clicks in PrefUtil. When the count reaches the limit, it stores the current time,
        // which load compares against the period, and restarts the count. Example: with limit 3
        // and a stored count of 2, this click makes 3, records now and stores 0.
        if (prefUtil != null && adMediatorOptions != null && this.adMediatorOptions.getLimitClickOptions().isEnabled()) {
            int limitClickCount = this.adMediatorOptions.getLimitClickOptions().getLimit();
            int currentLimitClickCount = prefUtil.getCurrentLimitCount() + 1;
            prefUtil.setCurrentLimitCount(currentLimitClickCount);
            if (currentLimitClickCount >= limitClickCount) {
                prefUtil.setLastClickLimitedTime(System.currentTimeMillis());
                prefUtil.setCurrentLimitCount(0);
            }
        }
        log(CLICK);
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdFailedToLoad(T generic, Network.Type type, String errorMessage, int code) {
        // Logs and notifies the listener before choosing the next step, so the listener sees each
        // network's failure, not only the final one.
        log(ERROR, errorMessage, code);
        if (listener != null) {
            listener.onAdFailedToLoad(this, type, errorMessage, code);
        }
        // Final mediator codes reset to the starting network. Any other code comes from a network
        // ad, so the next network is loaded. When none remain, this method calls itself with
        // ERROR_CODE_ALL_FAIL, which notifies again and resets. Example: with [ADMOB, FAN], ADMOB
        // fails and FAN loads; if FAN fails, dispatch returns false and ALL_FAIL is reported.
        if (code == ERROR_CODE_ALL_FAIL
                || code == ERROR_CODE_PLACEMENT_DISABLE
                || code == ERROR_CODE_LIMITED
                || code == ERROR_CODE_EMPTY_AD_PRIORITY) {
            reset();
        } else if (dispatch()) {
            load();
        } else {
            onAdFailedToLoad(generic, type, "All ads channel are disabled/failed to load", ERROR_CODE_ALL_FAIL);
        }
    }

    @Override
    public void onAdImpression(T generic) {
        log(IMPRESS);
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onAdLoaded(T generic) {
        log(SUCCESS);
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Clears this listener and the ad's, so the ad no longer calls this mediator and nothing is
     * forwarded; unlike destroy, the ad itself is kept.
     */
    public void releaseListener() {
        this.listener = null;
        if (ad != null) {
            ad.setListener(null);
        }
    }

    public void reload() {
        reset();
        load();
    }

    /**
     * Restarts the fallback walk at index 0 with initNetworkType, which is the first priority
     * entry unless the channel was set separately.
     */
    public void reset() {
        currentAdIndex = 0;
        setNetworkType(initNetworkType);
    }

    public void setAdPlacementName(String adPlacementName) {
        this.adPlacementName = adPlacementName;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * Resolves the Network by reflection on every change, so network always matches networkType.
     * It is null when Network.fromType cannot create the class.
     */
    public void setNetworkType(Network.Type type) {
        networkType = type;
        network = Network.fromType(getContext(), networkType);
    }

    public void log(String event, String errorMessage, int errorCode) {
        // Mediator-wide failures have no single network, so their event name leaves it out.
        // Example: placement "home", network FAN, a click gives "fan_" + getType() +
        // "_home_click".
        boolean addNetworkToEventName = (errorCode != ERROR_CODE_ALL_FAIL && errorCode != ERROR_CODE_PLACEMENT_DISABLE);
        String eventName = getEventPrefix(addNetworkToEventName) + adPlacementName + "_" + event;
        String errMsg = (errorMessage == null) ? "" : ("errorMessage: " + errorMessage + " - errorCode: " + errorCode);
        AdMediatorLogger.getInstance(getContext()).log(eventName, errMsg);

        // The detailed log entry uses the current ad's unit id when it is non-empty, and an empty
        // string otherwise.
        String logAdUnitId;
        if (ad != null && !TextUtils.isEmpty(ad.getOptions().getAdUnitId())) {
            logAdUnitId = ad.getOptions().getAdUnitId();
        } else {
            logAdUnitId = "";
        }

        AdMediatorLogger.getInstance(getContext()).log(getType(), networkType.getName(), adPlacementName, event, logAdUnitId, errMsg);
    }

    /**
     * The old ad's listener is cleared before destroy, so its late callbacks are not routed to
     * this mediator and cannot start another fallback step.
     */
    private void processAd() {
        if (ad != null) {
            ad.setListener(null);
            ad.destroy();
        }
        ad = createAd();
    }

    /**
     * Fluent builder shared by the concrete mediators; B is the concrete builder type, so each
     * setter returns it for chaining.
     */
    @SuppressWarnings("rawtypes")
    public static abstract class Builder<
            M extends GenericAdMediator,
            B extends Builder,
            L extends GenericAdMediatorListener
            > {
        public WeakReference<Context> weakReference;
        public boolean isEnabled;
        public String adPlacementName;
        public LimitOptions limitImpOptions;
        public Map<Network.Type, GenericOptions> options;
        public Network.Type initNetworkType;
        public List<Network.Type> adPriority;
        public L listener;

        /**
         * Always throws, so a builder can only be made with a context.
         */
        public Builder() {
            throw new RuntimeException("Can not create Builder!");
        }

        /**
         * Defaults: enabled, impression limit off, no network options, priority ADMOB then FAN
         * starting at ADMOB, and an empty placement name. With no options set, every network is
         * invalid and load reports ERROR_CODE_ALL_FAIL.
         */
        public Builder(Context context) {
            weakReference = new WeakReference<>(context);
            isEnabled = true;
            limitImpOptions = LimitOptions.create()
                    .enable(false);
            options = new HashMap<>();
            adPriority = new ArrayList<Network.Type>() {{
                add(Network.Type.ADMOB);
                add(Network.Type.FAN);
            }};
            this.initNetworkType = adPriority.get(0);
            adPlacementName = "";
        }

        abstract public M build();

        /**
         * A second call for the same network replaces the earlier options; the same holds for each
         * per-network setter below.
         */
        public <T extends GenericOptions> B setAdMobOptions(T options) {
            this.options.put(Network.Type.ADMOB, options);
            return (B) this;
        }

        public B setAdPlacementName(String adPlacementName) {
            this.adPlacementName = adPlacementName;
            return (B) this;
        }

        public <T extends GenericOptions> B setAppLovinOptions(GenericOptions options) {
            this.options.put(Network.Type.APPLOVIN, options);
            return (B) this;
        }

        /**
         * Parses a comma-separated, case-insensitive list, trimming each name; unknown names are
         * logged and dropped. Example: "FAN, foo ,admob" gives [FAN, ADMOB] with channel FAN. An
         * empty string, or one with no known name, keeps the previous priority.
         */
        public B setAdPriority(String adPriority) {
            if (!adPriority.isEmpty()) {
                List<Network.Type> tmp = new LinkedList<>();
                String[] array = adPriority.split(",");
                for (String name : array) {
                    try {
                        tmp.add(Network.Type.fromString(name.trim()));
                    } catch (Exception e) {
                        AdMediatorLogger.getInstance(this.weakReference.get()).log(e);
                    }
                }
                if (tmp.size() > 0) {
                    this.adPriority = tmp;
                    this.setChannel(tmp.get(0));
                }
            }
            return (B) this;
        }

        public B setChannel(Network.Type channel) {
            this.initNetworkType = channel;
            return (B) this;
        }

        public B setEnabled(boolean enabled) {
            this.isEnabled = enabled;
            return (B) this;
        }

        public <T extends GenericOptions> B setFANOptions(T options) {
            this.options.put(Network.Type.FAN, options);
            return (B) this;
        }

        public <T extends GenericOptions> B setIronSourceOptions(T options) {
            this.options.put(Network.Type.IRONSOURCE, options);
            return (B) this;
        }

        public B setLimitImpOptions(LimitOptions limitOptions) {
            limitImpOptions = limitOptions;
            return (B) this;
        }

        public B setListener(L listener) {
            this.listener = listener;
            return (B) this;
        }

        public <T extends GenericOptions> B setPangleOptions(GenericOptions options) {
            this.options.put(Network.Type.PANGLE, options);
            return (B) this;
        }

        public <T extends GenericOptions> B setUnityOptions(T options) {
            this.options.put(Network.Type.UNITY, options);
            return (B) this;
        }
    }
}
