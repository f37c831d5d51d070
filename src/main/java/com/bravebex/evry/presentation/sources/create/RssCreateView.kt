/*
 * Declares the screen operations for adding an RSS source: loading, submit state, item list, title
 * prompt and success notice.
 */
package com.bravebex.evry.presentation.sources.create

import com.bravebex.evry.presentation.base.MessageView

interface RssCreateView : MessageView {
    fun showWidgetAdded()
    fun showTitleInput(defaultTitle: String, charsLimit: Int)
    fun showLoading()
    fun hideLoading()
    fun setSubmitEnabled(isEnabled: Boolean)
    fun setItems(items: List<WrappedRssItem>)
}
