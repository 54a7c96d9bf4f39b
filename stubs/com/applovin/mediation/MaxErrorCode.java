/* Stand-in for AppLovin MAX (com.applovin, not served here): the error code a failed load reports. */
package com.applovin.mediation;

public interface MaxErrorCode {
    int UNSPECIFIED = -1;
}
