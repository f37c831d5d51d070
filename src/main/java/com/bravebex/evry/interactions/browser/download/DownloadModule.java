/*
 * Declares an empty, non-extendable class with no declared fields or methods.
 */
package com.bravebex.evry.interactions.browser.download;

public final class DownloadModule {
}
