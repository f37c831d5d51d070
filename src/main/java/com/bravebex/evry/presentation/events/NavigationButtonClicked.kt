/*
 * Passes the fragment's open-spaces argument to the presenter as a pending scroll-to-top; when it
 * is true, also moves the pager to page zero and refreshes the tabs.
 */
package com.bravebex.evry.presentation.events

import app.ui.binding.UserEventsBinding

private class NavigationButtonClicked(private val fragment: UserEventsFragment) : (UserEventsBinding) -> Unit {
    override fun invoke(binding: UserEventsBinding) {
        val openSpaces = fragment.arguments?.let {
            it.getBoolean("KEY_OPEN_SPACES")
        } ?: return
        fragment.presenter.setPendingScrollToTop(openSpaces)
        if (openSpaces) {
            fragment.showLoading()
            binding.tabLayout.refreshTabs()
        }
    }
}
