/*
 * Callbacks the presenter uses to render the domain list, reset the input and toggle adding.
 */
package com.bravebex.evry.presentation.adblock.whitelist

import com.bravebex.evry.presentation.base.MessageView

interface WhiteListedDomainsView : MessageView {
    fun showDomains(items: List<String>)
    fun clearDomainInput()
    fun setAddButtonState(isValid: Boolean)
}
