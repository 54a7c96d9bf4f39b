/* Stand-in for AppLovin MAX (com.applovin, not served here): shows no ads. */
package com.applovin.mediation;

public interface MaxReward {
}
