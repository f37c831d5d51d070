/*
 * Shows a leaderboard screen: a list of other users, a separate panel for the current user with a
 * place badge and round avatar, and loading and no-connection states. The presenter drives it
 * through the LeaderboardView callbacks (setItems, showLoading, showLeaderInfo, hideEmptyState,
 * showNoConnectionError). User actions go back to the presenter: swipe-to-refresh and the retry
 * button call refresh, taps on a row or on the current-user panel call onItemClicked, and toolbar
 * back calls onBackPressed. The adapter is tied to the view lifecycle, so each recreated view gets
 * a fresh adapter bound to the same presenter.
 */
package com.bravebex.evry.presentation.gamification

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.flat.utils.ImageUrls
import com.bravebex.mobile.R
import com.squareup.picasso.Picasso
import databinding.LeaderboardBinding
import di.PresenterProvider
import image.CropCircleTransformation

class LeaderboardFragment :
    BaseMoxyFragment<LeaderboardBinding>(),
    LeaderboardView {

    companion object {
        fun newInstance(): LeaderboardFragment {
            return LeaderboardFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: LeaderboardPresenter

    @ProvidePresenter
    fun createPresenter(): LeaderboardPresenter = PresenterProvider.getInstance(
        scope,
        LeaderboardPresenter::class,
    )

    /**
     * Created lazily once per view lifecycle, so it must not be touched before the view exists;
     * rows report taps straight to the presenter.
     */
    private val adapter by viewLifecycleLazy { LeaderboardAdapter(presenter::onItemClicked) }

    override fun createBinding(): LeaderboardBinding = LeaderboardBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is optional in the binding, so setup is skipped when it is absent.
        bindingOrNull()?.toolbar?.let { toolbar ->
            setupToolbar(toolbar, true)
            toolbar.title = getString(R.string.flat_leaderboard_title)
            toolbar.setNavigationOnClickListener(::onToolbarBackClicked)
        }

        setupRecyclerView()
        addListeners()
    }

    private fun addListeners() {
        binding {
            swipeRefreshLayout.setOnRefreshListener {
                // The pull spinner is stopped at once, so refresh progress is shown through the
                // adapter's loading state instead.
                swipeRefreshLayout.isRefreshing = false
                presenter.refresh()
            }
            // Retry on the full-screen error panel uses the same reload path as swipe-to-refresh.
            noConnectionLayout.retryButton.setOnClickListener {
                presenter.refresh()
            }
        }
    }

    private fun setupRecyclerView() {
        bindingOrNull()?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
    }

    private fun onToolbarBackClicked(v: View) {
        onBackPressed()
    }

    private fun onLeaderClicked(leaderInfo: LeaderboardItem, view: View) {
        presenter.onItemClicked(leaderInfo)
    }

    /**
     * A successful result always restores the list and hides the error panel, even after an
     * earlier connection error.
     */
    override fun setItems(items: List<LeaderboardItem>) {
        binding {
            recyclerView.showView()
            noConnectionLayout.container.hideView()
        }
        // The total count is set before the items, so the adapter knows the full size when it
        // binds the new rows.
        adapter.setTotalCount(items.size)
        adapter.setItems(items)
    }

    override fun showLoading() {
        binding {
            recyclerView.showView()
            noConnectionLayout.container.hideView()
            // With no rows yet and the pull indicator still spinning, the adapter's loading row is
            // not added, so two progress indicators are not shown at once.
            if (adapter.currentItems().isEmpty() && swipeRefreshLayout.isRefreshing) {
                return@binding
            }
            adapter.setLoading(true)
        }
    }

    override fun showLeaderInfo(leaderInfo: LeaderboardItem) {
        // Fills the current user's panel; the click opens the same profile screen as a list row.
        bindingOrNull()?.leaderLayout?.let { binding ->
            binding.containerLayout.isVisible = true
            binding.containerLayout.setOnClickListener { onLeaderClicked(leaderInfo, it) }
            binding.nameTextView.text = leaderInfo.user.name
            binding.levelTextView.text = String.format(
                context.getString(R.string.flat_gamification_level_template),
                leaderInfo.level
            )
            binding.experienceTextView.text = leaderInfo.user.experience.toString()
            binding.backgroundLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.backgroundTabsAndNavBars
                )
            )

            // Ranks 1 to 3 get a place icon and a gold, silver or bronze level background. Rank 0,
            // which the presenter uses when the user has no place, shows the empty-place text. Any
            // other rank, such as 17, shows "17" as text with the plain background.
            when (leaderInfo.rank) {
                1 -> {
                    binding.leaderPlaceIcon.isVisible = true
                    binding.leaderPlaceTextView.isVisible = false
                    binding.leaderPlaceIcon.setImageResource(R.drawable.ic_first_place)
                    binding.levelTextView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_user_level_gold
                    )
                }
                2 -> {
                    binding.leaderPlaceIcon.isVisible = true
                    binding.leaderPlaceTextView.isVisible = false
                    binding.leaderPlaceIcon.setImageResource(R.drawable.ic_second_place)
                    binding.levelTextView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_user_level_silver
                    )
                }
                3 -> {
                    binding.leaderPlaceIcon.isVisible = true
                    binding.leaderPlaceTextView.isVisible = false
                    binding.leaderPlaceIcon.setImageResource(R.drawable.ic_third_place)
                    binding.levelTextView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_user_level_bronze
                    )
                }
                0 -> {
                    binding.leaderPlaceIcon.isVisible = false
                    binding.leaderPlaceTextView.isVisible = true
                    binding.leaderPlaceTextView.text = context.getText(R.string.flat_gamification_leaderboard_empty_place)
                    binding.levelTextView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_user_level
                    )
                }
                else -> {
                    binding.leaderPlaceIcon.isVisible = false
                    binding.leaderPlaceTextView.isVisible = true
                    binding.leaderPlaceTextView.text = leaderInfo.rank.toString()
                    binding.levelTextView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_user_level
                    )
                }
            }

            // The avatar URL is built from the user id and a fixed 0 argument, then loaded
            // asynchronously into the panel.
            val requestCreator = Picasso.get().load(
                ImageUrls.getImageUrl(
                    leaderInfo.user.id,
                    0
                )
            )
            val placeholder = context.getDrawableById(R.drawable.ic_profile_placeholder)
            // A missing placeholder drawable falls back to no placeholder instead of failing the
            // request.
            if (placeholder != null) {
                requestCreator.placeholder(placeholder)
            } else {
                requestCreator.noPlaceholder()
            }
            requestCreator
                .transform(CropCircleTransformation())
                .fit()
                .centerCrop()
                .into(binding.avatarImageView)
        }
    }

    /**
     * Hides the whole current-user panel; called when the leaders contain no current user.
     */
    override fun hideEmptyState() {
        bindingOrNull()?.leaderLayout?.root?.isVisible = false
    }

    override fun showNoConnectionError() {
        // The adapter is flagged first in both branches, so its rows show the error state when
        // rows exist.
        with(adapter) {
            setConnectionError(true)
            binding {
                // With rows on screen, the list stays visible, its last row is rebound to show the
                // error, and a message is shown. With no rows, the full-screen panel with the
                // retry button replaces the list.
                if (dataSize() > 0) {
                    refreshItem(lastPosition())
                    noConnectionLayout.container.hideView()
                    recyclerView.showView()
                    showMessage(R.string.flat_bad_connection_message)
                } else {
                    noConnectionLayout.container.showView()
                    recyclerView.hideView()
                }
            }
        }
    }

    /**
     * Returns true so the event is treated as handled here; the presenter leaves the screen
     * through the router.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun getScreenName(): String = "`9685D6FE7013C66EE36F1AD5619BB3D858E983BDB3C2FBCB98D1E7C12E9673EB"
}
