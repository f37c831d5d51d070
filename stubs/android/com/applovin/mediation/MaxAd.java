// Stand-in for the AppLovin MAX ad SDK (an ad service: no ads are fetched or shown).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
