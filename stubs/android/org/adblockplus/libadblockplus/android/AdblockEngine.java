// Stand-in for libadblockplus-android's AdblockEngine (the AdblockPlus filtering engine is not
// served and is not rebuilt): it keeps the state the app sets (enabled flag, acceptable ads, the
// chosen filter lists, allowlisted domains) and recommends the lists that were preloaded into it.
// It blocks nothing.
package org.adblockplus.libadblockplus.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdblockEngine {
    private final List<Subscription> recommended;
    private final Set<String> subscriptionUrls = new LinkedHashSet<>();
    private final Set<String> allowlistedDomains = new LinkedHashSet<>();
    private volatile boolean enabled = true;
    private volatile boolean acceptableAdsEnabled = true;

    AdblockEngine(Collection<String> preloadedUrls) {
        recommended = new ArrayList<>();
        for (String url : preloadedUrls) {
            recommended.add(new Subscription(url, url.substring(url.lastIndexOf('/') + 1), null));
        }
        subscriptionUrls.addAll(preloadedUrls);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAcceptableAdsEnabled(boolean enabled) {
        this.acceptableAdsEnabled = enabled;
    }

    public boolean isAcceptableAdsEnabled() {
        return acceptableAdsEnabled;
    }

    public synchronized void setSubscriptions(Collection<String> urls) {
        subscriptionUrls.clear();
        subscriptionUrls.addAll(urls);
    }

    public synchronized List<String> getSubscriptionUrls() {
        return new ArrayList<>(subscriptionUrls);
    }

    public Subscription[] getRecommendedSubscriptions() {
        return recommended.toArray(new Subscription[0]);
    }

    public synchronized void initAllowlistedDomains(List<String> domains) {
        allowlistedDomains.clear();
        allowlistedDomains.addAll(domains);
    }

    public synchronized void removeDomainAllowlistingFilter(String domain) {
        allowlistedDomains.remove(domain);
    }

    public synchronized boolean isDomainAllowlisted(String domain) {
        return allowlistedDomains.contains(domain);
    }
}
