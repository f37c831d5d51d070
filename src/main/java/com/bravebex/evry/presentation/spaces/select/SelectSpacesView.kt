/*
 * Screen contract the select-spaces presenter drives: the loading spinner, items with their
 * adjusted total, errors and submit progress.
 */
package com.bravebex.evry.presentation.spaces.select

import com.bravebex.evry.presentation.base.MessageView
import selection.SelectedSpaceWrapper

interface SelectSpacesView : MessageView {
    fun showLoading()
    fun showItems(items: List<SelectedSpaceWrapper>, total: Int)
    fun showError()
    fun showProgress()
    fun hideProgress()
}
