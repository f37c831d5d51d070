// Stand-in for libadblockplus-android's WebViewCounters (the AdblockPlus engine is not served):
// counts the blocked and allowlisted loads an AdblockWebView reports and passes each new count on.
package org.adblockplus.libadblockplus.android.webview;

public class WebViewCounters {
    public interface EventsListener {
        void onBlockedChanged(int newValue);

        void onAllowlistedChanged(int newValue);
    }

    public static AdblockWebView.EventsListener bindAdblockWebView(final EventsListener listener) {
        return new AdblockWebView.EventsListener() {
            private int blocked;
            private int allowlisted;

            @Override
            public void onResourceLoadingBlocked(String url) {
                listener.onBlockedChanged(++blocked);
            }

            @Override
            public void onResourceLoadingAllowlisted(String url) {
                listener.onAllowlistedChanged(++allowlisted);
            }
        };
    }
}
