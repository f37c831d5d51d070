// Stand-in for libadblockplus-android's AdblockHelper (the AdblockPlus engine is not served): the
// process-wide holder of the engine provider and the settings storage.
package org.adblockplus.libadblockplus.android.settings;

import android.content.Context;

import org.adblockplus.libadblockplus.android.AdblockEngineProvider;
import org.adblockplus.libadblockplus.sitekey.SiteKeysConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdblockHelper {
    private static final AdblockHelper INSTANCE = new AdblockHelper();

    private final List<String> preloadedUrls = new ArrayList<>();
    private final SiteKeysConfiguration siteKeysConfiguration = new SiteKeysConfiguration();
    private AdblockEngineProvider provider;
    private AdblockSettingsStorage storage;

    public static AdblockHelper get() {
        return INSTANCE;
    }

    public synchronized boolean isInit() {
        return provider != null;
    }

    /**
     * This stub ignores basePath, unlike the library's AdblockHelper, which gives it to the engine
     * as the folder for its files; here the engine writes nothing to disk.
     */
    public synchronized AdblockHelper init(Context context, String basePath, String preferenceName) {
        storage = new AdblockSettingsStorage(context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE));
        provider = new AdblockEngineProvider(preloadedUrls);
        return this;
    }

    /** The filter lists bundled as raw resources, by URL; the engine recommends these. */
    public synchronized AdblockHelper preloadSubscriptions(String preferenceName, Map<String, Integer> urlToResourceId) {
        preloadedUrls.addAll(urlToResourceId.keySet());
        return this;
    }

    public synchronized AdblockEngineProvider getProvider() {
        if (provider == null) throw new IllegalStateException("AdblockHelper.init was not called");
        return provider;
    }

    public synchronized AdblockSettingsStorage getStorage() {
        if (storage == null) throw new IllegalStateException("AdblockHelper.init was not called");
        return storage;
    }

    public SiteKeysConfiguration getSiteKeysConfiguration() {
        return siteKeysConfiguration;
    }
}
