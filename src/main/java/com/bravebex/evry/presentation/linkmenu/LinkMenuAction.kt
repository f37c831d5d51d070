/*
 * Link menu results: a cancel, or a download carrying a URL.
 */
package com.bravebex.evry.presentation.linkmenu

sealed class LinkMenuAction {
    object Cancel : LinkMenuAction()

    data class DownloadLink(
        val link: String
    ) : LinkMenuAction()
}
