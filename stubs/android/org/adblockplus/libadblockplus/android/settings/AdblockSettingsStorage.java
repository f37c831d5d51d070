// Stand-in for libadblockplus-android's settings storage (the AdblockPlus engine is not served):
// keeps AdblockSettings as JSON in the app's shared preferences under the name given to
// AdblockHelper.init, with the counts of the selected filter lists and allowlisted domains under
// "subscriptions" and "allowlisted_domains", the keys the app watches for changes.
package org.adblockplus.libadblockplus.android.settings;

import java.util.List;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class AdblockSettingsStorage {
    private static final String KEY = "settings";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    AdblockSettingsStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static AdblockSettings getDefaultSettings(Context context) {
        return new AdblockSettings();
    }

    /** The stored settings, or null when none were saved. */
    public AdblockSettings load() {
        String json = preferences.getString(KEY, null);
        return json == null ? null : gson.fromJson(json, AdblockSettings.class);
    }

    public void save(AdblockSettings settings) {
        List<String> domains = settings.getAllowlistedDomains();
        preferences.edit().putString(KEY, gson.toJson(settings))
            .putInt("subscriptions", settings.getSelectedSubscriptions().size())
            .putInt("allowlisted_domains", domains == null ? 0 : domains.size()).apply();
    }
}
