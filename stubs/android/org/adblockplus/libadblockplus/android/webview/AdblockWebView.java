// Stand-in for libadblockplus-android's AdblockWebView (the AdblockPlus engine is not served): a
// plain WebView that takes the engine provider, site-key settings and an events listener, and
// blocks nothing.
package org.adblockplus.libadblockplus.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.adblockplus.libadblockplus.android.AdblockEngineProvider;
import org.adblockplus.libadblockplus.sitekey.SiteKeysConfiguration;

public class AdblockWebView extends WebView {
    private AdblockEngineProvider provider;
    private SiteKeysConfiguration siteKeysConfiguration;
    private EventsListener eventsListener;

    public AdblockWebView(Context context) {
        super(context);
    }

    public AdblockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdblockWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProvider(AdblockEngineProvider provider) {
        this.provider = provider;
    }

    public void setSiteKeysConfiguration(SiteKeysConfiguration siteKeysConfiguration) {
        this.siteKeysConfiguration = siteKeysConfiguration;
    }

    /**
     * This stub stores the listener but never calls it, unlike the library's AdblockWebView, which
     * reports each blocked or allowlisted load to it.
     */
    public void setEventsListener(EventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public interface EventsListener {
        void onResourceLoadingBlocked(String url);

        void onResourceLoadingAllowlisted(String url);
    }
}
