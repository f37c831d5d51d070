/*
 * Supplies the feed screen's views from its binding to the shared feed base class, and builds or
 * reads the argument bundle that carries a feed id. Each view accessor reads the binding on every
 * call, so it yields null whenever the binding is null. The companion helpers share one bundle
 * key, so arguments made by createArguments can be read back by getFeedId.
 */
package com.bravebex.evry.presentation.home.feed

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FeedBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.components.base.ScrollEventListener
import com.bravebex.evry.presentation.home.base.BaseFeedFragment

class FeedFragment : BaseFeedFragment<FeedBinding>(), FeedView, FeedPromptView, ScrollEventListener {

  override fun getScreenName(): String =
    "FeedFragment"

  override fun createBinding(): FeedBinding {
    return FeedBinding.inflate(layoutInflater)
  }

  /**
   * The bad-connection container doubles as the feed layout, and its try-again button is the empty
   * action button below. The invite button and emptyLayout, by contrast, both come from the
   * invite-friends layout.
   */
  override val feedLayout: LinearLayout?
    get() = binding?.badConnectionView?.container

  override val refreshLayout: ThemedSwipeRefreshLayout?
    get() = binding?.refreshLayout

  override val inviteButton: Button?
    get() = binding?.inviteFriendsLayout?.inviteFriendsButton

  override val emptyLayout: ConstraintLayout?
    get() = binding?.inviteFriendsLayout?.rootLayout

  override val recyclerView: RecyclerView?
    get() = binding?.recyclerView

  override val shimmerLayout: ShimmerFrameLayout?
    get() = binding?.feedResourceShimmer?.shimmer

  override val emptyActionButton: Button?
    get() = binding?.badConnectionView?.tryAgainButton

  companion object {

    fun createArguments(feedId: String): Bundle {
      return bundleOf("KEY_FEED_ID" to feedId)
    }

    /**
     * Returns null when there are no arguments or when the key was never set.
     */
    fun getFeedId(arguments: Bundle?): String? {
      return arguments?.getString("KEY_FEED_ID")
    }

    /**
     * The bundle is attached as-is, so callers should pass one built by createArguments for
     * getFeedId to find the id.
     */
    fun newInstance(bundle: Bundle?): FeedFragment {
      return FeedFragment()
        .also { it.arguments = bundle }
    }
  }
}
