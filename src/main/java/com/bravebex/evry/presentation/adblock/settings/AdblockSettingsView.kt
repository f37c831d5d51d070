/*
 * Contract the settings presenter drives: blocking switch state, selected subscriptions and
 * whitelisted domains.
 */
package com.bravebex.evry.presentation.adblock.settings

import com.bravebex.evry.presentation.base.MessageView
import org.adblockplus.libadblockplus.android.Subscription

interface AdblockSettingsView : MessageView {
    fun showAdBlockEnabled(enabled: Boolean)

    fun showSubscriptions(items: List<Subscription>)

    fun showDomains(items: List<String>)
}
