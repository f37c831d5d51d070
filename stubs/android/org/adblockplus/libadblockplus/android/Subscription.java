// Stand-in for libadblockplus-android's filter list description (the AdblockPlus engine is not
// served): the fields the app reads.
package org.adblockplus.libadblockplus.android;

public class Subscription {
    public String title;
    public String url;
    /** Comma-separated locale prefixes the list is meant for, e.g. "de,en"; may be null. */
    public String prefixes;

    public Subscription() {
    }

    public Subscription(String url, String title, String prefixes) {
        this.url = url;
        this.title = title;
        this.prefixes = prefixes;
    }
}
