/*
 * Shows the user's spaces as a list to pick where a space should be moved, on top of the shared
 * spaces-list base class. It reads the source space's type and tag from its arguments and copies
 * them into the presenter as soon as the presenter is created, so the list and the move action
 * know which space is the source. The view hooks the base class asks for map to the toolbar, the
 * list, and the bad-connection view with its retry button in ToolbarListBinding.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist.moveto

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.spaces.ownspaceslist.BaseSpacesListFragment
import di.getInstance
import app.ui.binding.ToolbarListBinding

class MoveToSpaceListFragment :
    BaseSpacesListFragment<ToolbarListBinding>() {
    /**
     * Read lazily on first access, so the arguments must already be set, as newInstance does; a
     * missing key gives an empty string rather than null.
     */
    private val spaceType: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_SPACE_TYPE).orEmpty() }
    private val spaceTag: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_SPACE_TAG).orEmpty() }

    override fun getEmptyView(): LinearLayout? =
        binding?.badConnectionView?.container

    override fun getRecyclerView(): RecyclerView? =
        binding?.recyclerView

    override fun getToolbar(): Toolbar? =
        binding?.toolbar

    override fun getRetryButton(): Button? =
        binding?.badConnectionView?.tryAgainButton

    override fun setupToolbar() {
        getToolbar()?.run {
            // Each getter returns null while binding is null, so this block and the other view
            // hooks then do nothing.
            setupToolbar(this, true)

            isVisible = true
            title = getString(StringResourceIds.flat_space_move_to_title)
        }
    }

    override fun createBinding(): ToolbarListBinding =
        ToolbarListBinding.inflate(layoutInflater)

    /**
     * The fields are set right after the scope hands out the presenter, so that its
     * shouldHideSpace and the move call see the source space and not their empty defaults.
     */
    override fun createPresenter(): MoveToSpaceListPresenter =
        getScope().getInstance(MoveToSpaceListPresenter::class).apply {
            this.spaceType = this@MoveToSpaceListFragment.spaceType
            this.spaceTag = this@MoveToSpaceListFragment.spaceTag
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
    }

    companion object {
        private const val KEY_SPACE_TYPE = "KEY_SPACE_TYPE"
        private const val KEY_SPACE_TAG = "KEY_SPACE_TAG"

        /**
         * The only way shown to pass the source type and tag, so the lazy properties above find
         * them in the arguments.
         */
        fun newInstance(type: String, tag: String) =
            MoveToSpaceListFragment().apply {
                arguments = bundleOf(KEY_SPACE_TYPE to type, KEY_SPACE_TAG to tag)
            }
    }
}
