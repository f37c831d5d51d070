package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.chat.share.ShareContentFragment

/**
 * Shares the text into a chat.
 */
class ShareScreen(shareText: String) : FragmentScreen(
    "ShareContentFragment",
    { ShareContentFragment.newInstance(shareText) }
)
