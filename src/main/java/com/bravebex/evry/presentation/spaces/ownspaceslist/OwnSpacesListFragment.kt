/*
 * Concrete own-spaces screen that inflates ToolbarListBinding and maps its toolbar, recycler view,
 * bad-connection container and retry button onto the base fragment's getters. While binding is
 * null, each getter returns null, and the base fragment then skips that view.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist

import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarListBinding

open class OwnSpacesListFragment : BaseSpacesListFragment<ToolbarListBinding>(), OwnSpacesListView {
    override fun createBinding(): ToolbarListBinding = ToolbarListBinding.inflate(layoutInflater)

    override fun getRecyclerView(): RecyclerView? = binding?.recyclerView

    override fun getToolbar(): Toolbar? = binding?.toolbar

    override fun getRetryButton(): Button? = binding?.badConnectionView?.tryAgainButton

    override fun getEmptyView(): LinearLayout? = binding?.badConnectionView?.container

    override fun getScreenName(): String = "OwnSpacesListFragment"

    companion object {
        fun newInstance(): OwnSpacesListFragment = OwnSpacesListFragment()
    }
}
