// Stand-in for libadblockplus-android's settings helpers (the AdblockPlus engine is not served).
package org.adblockplus.libadblockplus.android.settings;

import android.content.Context;

import org.adblockplus.libadblockplus.android.Subscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {
    /** Locale code to the language's name in the current locale, e.g. "de" to "German". */
    public static Map<String, String> getLocaleToTitleMap(Context context) {
        Map<String, String> titles = new HashMap<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!locale.getLanguage().isEmpty()) {
                titles.put(locale.getLanguage(), locale.getDisplayLanguage());
            }
        }
        return titles;
    }

    /** The available subscriptions whose URLs were chosen, in the available order. */
    public static List<Subscription> chooseSelectedSubscriptions(Collection<Subscription> available, Collection<String> selectedUrls) {
        List<Subscription> selected = new ArrayList<>();
        for (Subscription subscription : available) {
            if (selectedUrls.contains(subscription.url)) {
                selected.add(subscription);
            }
        }
        return selected;
    }
}
