/*
 * Declares what a category-picking screen supports: enabling categories and submit, a loading
 * indicator, a minimum-count display and the category list.
 */
package com.bravebex.evry.presentation.home.feed.categories

import com.bravebex.evry.model.local.entity.FeedCategory
import com.bravebex.evry.presentation.base.MessageView

interface CategoriesView : MessageView {

    fun setCategoriesEnabled(isEnabled: Boolean)

    fun setSubmitEnabled(isEnable: Boolean)

    fun showLoading()

    fun hideLoading()

    fun setMinCategoriesCount(minCategoriesCount: Int)

    fun setItems(items: List<FeedCategory>)
}
