/*
 * Custom frame layout showing social feed sources in a vertical grid with a close button, handing
 * every click to AddSocialFeedItemPresenter. initLayout wires the RecyclerView and close button.
 * The presenter sends close back through onCloseClick, which forwards it to whoever set
 * onCloseClickListener.
 */
package com.bravebex.evry.presentation.home.feed.view.addsocial

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import di.PresenterProvider
import binding.AddSocialFeedItemBinding
import com.bravebex.evry.IntegerRes
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import ui.feed.SocialFeedAdapter

class AddSocialFeedItemView(context: Context) :
    BaseMoxyFrameLayout<AddSocialFeedItemBinding>(context), AddSocialFeedItemMvpView {

  /**
   * Lazy so the presenter method references are bound when the grid is first set up, not at
   * construction, when presenter is still unassigned.
   */
  private val adapter by lazy {
    SocialFeedAdapter(
        presenter::onSocialItemClicked,
        presenter::onBrowseAllClicked
    )
  }

  lateinit var presenter: AddSocialFeedItemPresenter

  var onCloseClickListener: (() -> Unit)? = null

  override fun initLayout() {
    super.initLayout()
    initRecyclerView()
    bindClickListeners()
  }

  private fun bindClickListeners() {
    binding?.apply {
      closeButton?.setOnClickListener { presenter.onCloseClick() }
    }
  }

  private fun initRecyclerView() {
    binding?.apply {
      recyclerView?.also { recyclerView ->
        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            recyclerView.resources.getInteger(IntegerRes.platform_and_widgets_column),
            RecyclerView.VERTICAL,
            false
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
      }
    }
  }

  override fun getViewBinding(): AddSocialFeedItemBinding {
    val inflater = LayoutInflater.from(context)
    // attachToParent is true, so the inflated layout becomes this view's child.
    return AddSocialFeedItemBinding.inflate(inflater, this, true)
  }

  fun createPresenter() = PresenterProvider
      .getInstance(appInjector, AddSocialFeedItemPresenter::class)

  override fun onCloseClick() {
    onCloseClickListener?.invoke()
  }
}
