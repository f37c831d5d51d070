/*
 * Dialog screen keyed "LinkMenuDialogFragment"; each instance builds the link menu dialog from its
 * link, image flag, result code, download visibility and mode.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogFragment

class LinkMenuDialogScreen(link: String, isImageLink: Boolean, resultCode: String, isDownloadVisible: Boolean, mode: Int) : DialogScreen("LinkMenuDialogFragment", {
    LinkMenuDialogFragment.newInstance(link, isImageLink, resultCode, isDownloadVisible, mode)
})
