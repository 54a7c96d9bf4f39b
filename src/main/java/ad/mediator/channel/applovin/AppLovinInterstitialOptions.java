package ad.mediator.channel.applovin;

import ad.mediator.options.GenericOptions;

public class AppLovinInterstitialOptions extends GenericOptions<AppLovinInterstitialOptions> {

    public static AppLovinInterstitialOptions create(){
        return new AppLovinInterstitialOptions();
    }
}
