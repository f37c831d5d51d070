// Stand-in for the AppLovin MAX ad SDK (an ad service: no ads are fetched or shown).
package com.applovin.mediation;

/** The answer of the stand-in to every ad request: the network has no ad to fill it. */
public final class NoFillError implements MaxError {
    public static final int NO_FILL = 204;

    @Override
    public int getCode() {
        return NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No fill";
    }
}
