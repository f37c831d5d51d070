/*
 * Wires two lists to ReactionsPresenter. One is a horizontal row of reaction filters whose
 * selection goes to setReactions. The other is a two-column grid of resources that calls refresh
 * when it asks for more, and openResource on a click. The presenter answers through the view
 * methods, which switch the grid adapter's loading flag and the error and login panels.
 * showResources hides both panels before it sets the total and the items.
 */
package com.bravebex.evry.presentation.profile.reactions

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.Resource
import app.feed.SocialReaction
import app.ui.binding.ProfileReactionsBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance
import kotlin.LazyThreadSafetyMode

/**
 * The resources a profile reacted to, filtered by the reactions picked in the row above the list.
 */
class ReactionsFragment : BaseMoxyFragment<ProfileReactionsBinding>(), ReactionsView {

  /**
   * JvmName renames the property's getter so it does not clash with getPresenter below, which
   * would otherwise have the same JVM signature.
   */
  @get:JvmName("boundPresenter")
  lateinit var presenter: ReactionsPresenter

  private val reactionsAdapter = ReactionsAdapter()
  /**
   * Lazy because requireContext throws before the fragment is attached; NONE skips synchronization
   * of the first access.
   */
  private val resourcesAdapter by lazy(LazyThreadSafetyMode.NONE) { ReactionsAdapter2(requireContext()) }

  /**
   * ReactionsPresenterBinder asks for the presenter here.
   */
  fun getPresenter(): ReactionsPresenter = getInstance(scope, ReactionsPresenter::class)

  override fun createBinding(): ProfileReactionsBinding = ProfileReactionsBinding.inflate(layoutInflater)

  override fun getScreenName(): String = "ReactionsFragment"

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    withBinding {
      reactionsAdapter.items = SocialReaction.all
      reactionsAdapter.onSelectionChanged = { presenter.setReactions(it) }
      reactionsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      reactionsView.adapter = reactionsAdapter

      resourcesAdapter.setItemClickListener { presenter.openResource(it) }
      recyclerView.layoutManager = GridLayoutManager(context, 2)
      recyclerView.adapter = resourcesAdapter
      // Scrolling the grid to its end calls refresh; the retry button below calls reload instead.
      resourcesAdapter.setRequestMoreListener { presenter.refresh() }
      resourcesAdapter.enableAutoRequest()
      badConnection.tryAgainButton.setOnClickListener { presenter.reload() }
    }
  }

  override fun showEmpty() = withBinding {
    badConnection.root.hideView()
    anonymousUserText.hideView()
  }

  override fun showLoading() {
    resourcesAdapter.setLoading(true)
  }

  override fun showReactions(items: List<SocialReaction>) = reactionsAdapter.setSelectedItems(items)

  override fun showResources(items: List<Resource>, total: Int) {
    showEmpty()
    resourcesAdapter.setTotalItems(total)
    resourcesAdapter.items = items
  }

  override fun showError() = withBinding {
    resourcesAdapter.setLoading(false)
    badConnection.root.showView()
  }

  override fun showLogin() = withBinding {
    resourcesAdapter.setLoading(false)
    anonymousUserText.showView()
  }
}
