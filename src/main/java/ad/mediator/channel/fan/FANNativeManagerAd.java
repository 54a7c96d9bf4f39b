/*
 * Loads a batch of Facebook Audience Network native ads through one NativeAdsManager and reports
 * the outcome to a NativeManagerAdListener. load builds a new manager and starts the request. On
 * success, each unique ad is wrapped as a FANNativeAd and added to nativeAdList before the
 * listener is told.
 */
package ad.mediator.channel.fan;

import ad.mediator.Network;
import ad.mediator.nativeadmanager.GenericNativeManagerAd;
import ad.mediator.nativeadmanager.NativeManagerAdListener;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class FANNativeManagerAd extends GenericNativeManagerAd<FANNativeManagerOptions, FANNativeAd> {

	private NativeAdsManager nativeAdsManager;

	public FANNativeManagerAd(Context context, FANNativeManagerOptions options, NativeManagerAdListener listener) {
		super(context, options, listener);
		// The configured count is later passed to NativeAdsManager as the number of ads to
		// request.
		this.adNum = options.getAdNum();
	}

	@Override
	public void destroy() {
		super.destroy();
		if (nativeAdsManager != null) {
			// Detaching the listener stops late network callbacks from reaching a destroyed
			// instance.
			nativeAdsManager.setListener(null);
		}
		nativeAdsManager = null;
	}
	
	@Override
	public Network.Type getNetwork() {
		return Network.Type.FAN;
	}

	@Override
	public boolean isAdLoaded() {
		return nativeAdsManager != null && nativeAdsManager.isLoaded();
	}

	@Override
	public void load() {
		// Clearing the previous manager's listener keeps its pending callbacks from mixing with
		// the new request.
		if (nativeAdsManager != null) {
			nativeAdsManager.setListener(null);
		}
		nativeAdsManager = new NativeAdsManager(getContext(),
				options.getAdUnitId(), adNum);
		nativeAdsManager.setListener(new NativeAdsManager.Listener() {

			@Override
			public void onAdError(AdError e) {
				if (getListener() != null)
					((NativeManagerAdListener) getListener()).onAdFailedToLoad(FANNativeManagerAd.this,
							getNetwork(), e.getErrorMessage(), e.getErrorCode());
			}

			@Override
			public void onAdsLoaded() {
				// Calls nextNativeAd once per unique ad, so every loaded ad is wrapped exactly
				// once.
				for (int i = 0; i < nativeAdsManager
						.getUniqueNativeAdCount(); i++) {
					NativeAd nativeAd = nativeAdsManager.nextNativeAd();
					FANNativeAd fanNativeAd = new FANNativeAd(getContext(), nativeAd);
					nativeAdList.add(fanNativeAd);
				}
				if (getListener() != null)
					((NativeManagerAdListener) getListener()).onAdLoaded(FANNativeManagerAd.this);
			}
		});
		nativeAdsManager.loadAds();
	}
	
}
