/*
 * The contract the presenter uses to push categories and messages.
 */
package com.bravebex.evry.presentation.sources.ai.categories

import com.bravebex.evry.presentation.base.MessageView

interface SourceCategoryView : MessageView {
    fun setItems(items: List<SourceCategory>)
}
