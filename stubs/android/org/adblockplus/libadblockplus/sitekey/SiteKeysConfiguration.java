// Stand-in for libadblockplus's site-key settings (the AdblockPlus engine is not served).
package org.adblockplus.libadblockplus.sitekey;

public class SiteKeysConfiguration {
    private volatile boolean forceChecks;

    public boolean getForceChecks() {
        return forceChecks;
    }

    public void setForceChecks(boolean forceChecks) {
        this.forceChecks = forceChecks;
    }
}
