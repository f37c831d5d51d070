/*
 * Shows the feed-category picker screen: a list of categories to toggle, a switch for the news
 * home widget, a save action and a description of the minimum selection. It draws whatever state
 * FeedCategoriesPresenter pushes through CategoriesView. It passes item clicks, switch changes,
 * save taps and back presses back to that presenter. The adapter and switch listener are built on
 * first access, after the presenter has been injected.
 */
package com.bravebex.evry.presentation.home.feed.categories

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.FeedCategory
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import app.ui.binding.FragmentFeedCategoriesBinding
import di.getInstance

class FeedCategoriesFragment : BaseMoxyFragment<FragmentFeedCategoriesBinding>(), CategoriesView {
    @InjectPresenter
    lateinit var presenter: FeedCategoriesPresenter

    @ProvidePresenter
    fun createPresenter(): FeedCategoriesPresenter =
        scope.getInstance(FeedCategoriesPresenter::class)

    /**
     * Each clicked FeedCategory goes to the presenter, which builds a new list and sends it back
     * through setItems.
     */
    private val feedCategoriesAdapter by disposableLazy { CategoriesAdapter(presenter::onCategoryClicked) }
    /**
     * Kept in a field so setCategoriesEnabled can re-attach this same instance after changing the
     * switch state.
     */
    private val topNewsCheckedListener by disposableLazy { CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.onTopNewsChecked(isChecked) } }

    override fun createBinding(): FragmentFeedCategoriesBinding = FragmentFeedCategoriesBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter answers through setMinCategoriesCount, which fills or hides
        // descriptionTextView.
        presenter.showMinCategoriesDescription()

        withBinding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            saveTextView.setOnClickListener { presenter.onSaveCategoriesClicked() }
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            setAdapter(feedCategoriesAdapter)
            setLayoutManager(LinearLayoutManager(context))
            val animator: SimpleItemAnimator = DefaultItemAnimator()
            // Without this, replacing an item with its copy whose isEnable is flipped would play a
            // cross-fade change animation.
            animator.supportsChangeAnimations = false
            setItemAnimator(animator)
        }
    }

    override fun setItems(items: List<FeedCategory>) {
        // The presenter sends a fresh list on every toggle rather than changing items in place.
        feedCategoriesAdapter.items = items
    }

    /**
     * The save button and progress bar take turns in the same spot; hideLoading reverses both
     * steps.
     */
    override fun showLoading() {
        withBinding {
            saveTextView.hideView()
            progressBar.showView()
        }
    }

    override fun hideLoading() {
        withBinding {
            progressBar.hideView()
            saveTextView.showView()
        }
    }

    override fun setMinCategoriesCount(minCategoriesCount: Int) {
        binding?.descriptionTextView?.run {
            // A minimum of zero or less hides the description entirely.
            if (minCategoriesCount > 0) {
                // The %descriptionColor% placeholder is replaced with the primary text color as
                // hex first. String.format then inserts the count, and the result is parsed as
                // HTML.
                val description = getString(StringResourceIds.flat_customize_for_you_feed_description)
                    .replace("%descriptionColor%", context.colorToHex(ColorResources.textColorPrimary))

                this.showView()

                text = HtmlUtils.parseHtml(
                    String.format(
                        description,
                        minCategoriesCount,
                    )
                )
            } else {
                this.hideView()
            }
        }
    }

    override fun setCategoriesEnabled(isEnabled: Boolean) {
        withBinding {
            // The listener is detached while the state is set so it is not reported back
            showTopNewsItem.getSwitchView()?.run {
                setOnCheckedChangeListener(null)
                isChecked = isEnabled
                setOnCheckedChangeListener(topNewsCheckedListener)
            }
        }
    }

    override fun setSubmitEnabled(isEnable: Boolean) {
        binding?.saveTextView?.run {
            // The disabled look uses the 40% alpha button color, and clicks are disabled as well.
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isEnable)
                        ColorResources.backgroundColoredButton
                    else
                        ColorResources.backgroundColoredButtonAlpha40
                )
            )
            setEnabled(isEnable)
        }
    }

    override fun getScreenName(): String =
        "FeedCategoriesFragment"

    /**
     * Returning true marks the back press as handled, so leaving the screen depends on
     * presenter.emit.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    companion object
}
