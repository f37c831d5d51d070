/*
 * Dialog screen that builds the share-and-earn tutorial fragment and passes the share text through
 * to newInstance.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialFragment

class ShareAndEarnTutorialScreen(shareText: String) : DialogScreen("ShareAndEarnTutorialFragment", {
    ShareAndEarnTutorialFragment.newInstance(shareText)
})
