/*
 * Empty, final and without members, it only introduces a type name.
 */
package com.bravebex.evry.interactions.browser.defaults;

public final class BrowserDefaultsMarkerG {
}
