/*
 * Supplies the user agent from the fragment's lite-auth interactor, read fresh on each call and
 * turned into a string by toStringOrEmpty.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.extensions.toStringOrEmpty

internal class LiteAuthUserAgentProvider(
    private val fragment: BrowserFragment
): (() -> String) {
    override fun invoke(): String = fragment.getLiteAuthBravebexInteractor()
        .getUserAgent()
        .toStringOrEmpty()
}
