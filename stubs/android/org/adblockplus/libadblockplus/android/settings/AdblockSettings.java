// Stand-in for libadblockplus-android's AdblockSettings (the AdblockPlus engine is not served): the
// user's ad-block choices as the settings storage keeps them.
package org.adblockplus.libadblockplus.android.settings;

import org.adblockplus.libadblockplus.android.Subscription;

import java.util.ArrayList;
import java.util.List;

public class AdblockSettings {
    private volatile boolean adblockEnabled = true;
    private volatile boolean acceptableAdsEnabled = true;
    private List<Subscription> availableSubscriptions = new ArrayList<>();
    private List<Subscription> selectedSubscriptions = new ArrayList<>();
    private List<String> allowlistedDomains;

    public boolean isAdblockEnabled() {
        return adblockEnabled;
    }

    public void setAdblockEnabled(boolean adblockEnabled) {
        this.adblockEnabled = adblockEnabled;
    }

    public boolean isAcceptableAdsEnabled() {
        return acceptableAdsEnabled;
    }

    public void setAcceptableAdsEnabled(boolean acceptableAdsEnabled) {
        this.acceptableAdsEnabled = acceptableAdsEnabled;
    }

    public List<Subscription> getAvailableSubscriptions() {
        return availableSubscriptions;
    }

    public void setAvailableSubscriptions(List<Subscription> availableSubscriptions) {
        this.availableSubscriptions = availableSubscriptions;
    }

    public List<Subscription> getSelectedSubscriptions() {
        return selectedSubscriptions;
    }

    public void setSelectedSubscriptions(List<Subscription> selectedSubscriptions) {
        this.selectedSubscriptions = selectedSubscriptions;
    }

    public List<String> getAllowlistedDomains() {
        return allowlistedDomains;
    }

    public void setAllowlistedDomains(List<String> allowlistedDomains) {
        this.allowlistedDomains = allowlistedDomains;
    }
}
