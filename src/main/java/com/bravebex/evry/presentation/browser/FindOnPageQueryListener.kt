/*
 * Runs find-in-page on the presenter for every text change and again on submit.
 */
package com.bravebex.evry.presentation.browser

import androidx.appcompat.widget.SearchView

class FindOnPageQueryListener(
    private val fragment: BrowserFragment
): SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        fragment.presenter.searchInPage(newText)
        // Reports the change as handled only when the text is non-empty.
        return newText.isNotEmpty()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.presenter.searchInPage(query)
        // Returning false lets the SearchView carry out its default submit action.
        return false
    }

}
