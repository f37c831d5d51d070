/*
 * Menu row created only from code, with no attribute constructor, that shows one search engine's
 * icon and title plus a check mark when that engine is the selected one.
 */
package com.bravebex.evry.components.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.ContextMenuSearchItemBinding
import com.bravebex.evry.components.base.BaseBindingView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.search2.SearchEngine

class SearchMenuItem(context: Context) : BaseBindingView<ContextMenuSearchItemBinding>(context) {

    override fun getViewBinding(): ContextMenuSearchItemBinding {
        return ContextMenuSearchItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Nothing custom is read, since the row is configured solely through setSearchEngine.
     */
    override fun loadAttrs(attrs: AttributeSet) {
        // None
    }

    fun setSearchEngine(engine: SearchEngine, isSearchEngineSelected: Boolean) {
        withBinding {
            iconImageView.setImageResource(engine.iconResId)
            textView.setText(engine.titleResId)
            // Call again with a new flag to move the selection mark; the method does not track
            // other rows.
            selectedImageView.setViewVisible(isSearchEngineSelected)
        }
    }
}
