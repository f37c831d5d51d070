/*
 * Shows a popup menu of search engines anchored to a view and passes the chosen engine to a
 * callback. The menu layout is inflated once, when the object is built. addSearchEngines fills its
 * container first, and show then wraps it in a PopupWindow. Each item's click handler dismisses
 * and clears whichever window show stored last.
 */
package com.bravebex.evry.presentation.search2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.addSearchMenuItem
import com.bravebex.flat.utils.PopupBuilder

class SearchEnginesMenuPopUp(
    private val context: Context,
    private val anchorView: View
) {
    /**
     * Null until show runs, and null again after an item click dismisses it.
     */
    var popupWindow: PopupWindow? = null
    private val menuView =
        LayoutInflater.from(context).inflate(LayoutIds.menu_context_search_engine, null)

    fun addSearchEngines(
        searchEngines: List<SearchEngine>,
        onClickListener: (SearchEngine) -> Unit,
        selectedEngine: String
    ) = apply {
        menuView.findViewById<LinearLayout>(ViewIds.searchMenuContainer)!!
            .apply {
                for (searchEngine in searchEngines) {
                    addSearchMenuItem { it.apply {
                        // An item is marked selected only when its type equals selectedEngine;
                        // with no match, none is marked.
                        setSearchEngine(searchEngine, searchEngine.type == selectedEngine)
                        setOnClickListener {
                            onClickListener.invoke(searchEngine)
                            // With ?., a click when no window is stored skips the dismiss.
                            popupWindow?.dismiss()
                            popupWindow = null
                        }
                    } }
                }
            }
    }

    fun show(direction: Int = 0) {
        // The root was inflated with no parent, so it gets content-sized params in both directions
        // here.
        menuView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Calling show again overwrites the stored reference, so item clicks then dismiss only the
        // newest window.
        popupWindow = PopupBuilder(context)
            .withContentView(menuView)
            .withAnchor(anchorView)
            .withGravity(0)
            .withBackgroundColor(Color.TRANSPARENT)
            .build()
    }

    companion object
}
