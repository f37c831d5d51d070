/*
 * Builds the add-widget screen as a Moxy-backed frame layout whose presenter is obtained from the
 * app injector. Setup styles the search field, then wires header, button and "view all" clicks to
 * presenter navigation calls. Each content section reports its own loading state back to the
 * presenter. A search query is fanned out to every section. Teardown releases the search
 * subscription.
 */
package com.bravebex.evry.presentation.widgets.addwidget.layout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.R
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.infrastructure.FdLog
import app.ui.binding.LayoutAddWidgetBinding
import di.getInstance

class AddWidgetLayout(
    context: Context,
    attrs: AttributeSet,
) : BaseMoxyFrameLayout<LayoutAddWidgetBinding>(context, attrs), AddWidgetView {

    @InjectPresenter
    lateinit var presenter: AddWidgetPresenter

    @ProvidePresenter
    fun injectPresenter(): AddWidgetPresenter = appInjector.getInstance(AddWidgetPresenter::class)

    override fun getViewBinding() =
        LayoutAddWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initLayout() {
        super.initLayout()
        withBinding {
            // A styling failure is logged and swallowed, so layout setup continues with the search
            // field's default text style.
            try {
                searchView.setSearchTextStyle(
                    searchView.resources.getDimensionPixelSize(R.dimen.textsize_medium).toFloat(),
                    searchView.context.getColorById(R.color.textColorSecondary),
                )
            } catch (e: Exception) {
                FdLog.errorWithThrowable(
                    "AddWidgetLayout",
                    "There is an exception exist in searchView ${e.message}",
                    e,
                )
            }
        }
    }

    override fun setQuery(query: String) {
        // Every section gets the identical query, so a section added to the binding also needs its
        // own call here.
        withBinding {
            allSourcesLayout.setQuery(query)
            topicsLayout.setQuery(query)
            aiTicketsLayout.setQuery(query)
            aiPlatformsLayout.setQuery(query)
            categoriesLayout.setQuery(query)
        }
    }

    override fun showLoading(isLoading: Boolean, type: WidgetType) {
        withBinding {
            // Only the ALL_SOURCES, TOPICS and TICKETS types share the loading overlay and
            // shimmer; for example, showLoading(false, TOPICS) hides both and stops the animation,
            // while any other type changes nothing.
            when (type) {
                WidgetType.ALL_SOURCES,
                WidgetType.TOPICS,
                WidgetType.TICKETS -> {
                    loadingView.root.setViewVisible(isLoading)
                    addWidget.shimmerView.setViewVisible(isLoading)
                    if (isLoading) {
                        addWidget.shimmerView.startShimmer()
                    } else {
                        addWidget.shimmerView.stopShimmer()
                    }
                }
                else -> Unit
            }
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        withBinding {
            editFeedsButton.setOnClickListener { presenter.openCategories() }
            editExtensionsButton.setOnClickListener { presenter.openTickets() }
            myFeedsHeader.onMoreClickListener = { presenter.openCategories() }

            allSourcesHeader.onTitleClickListener = { presenter.openAiTopFeeds() }
            allSourcesHeader.onMoreClickListener = { presenter.openAiTopFeeds() }
            allSourcesLayout.onViewAllClickListener = { presenter.openAiTopFeeds() }
            // Each section's callback passes its own WidgetType through to onLoadingChanged.
            allSourcesLayout.onContentLoadingListener = { isLoading, type ->
                presenter.onLoadingChanged(isLoading, type)
            }

            topicsHeader.onTitleClickListener = { presenter.openTopics() }
            topicsHeader.onMoreClickListener = { presenter.openTopics() }
            topicsLayout.onViewAllClickListener = { presenter.openTopics() }
            topicsLayout.onContentLoadingListener = { isLoading, type ->
                presenter.onLoadingChanged(isLoading, type)
            }

            aiTicketsHeader.onTitleClickListener = { presenter.openAllSources() }
            aiTicketsHeader.onMoreClickListener = { presenter.openAllSources() }
            aiTicketsLayout.onContentLoadingListener = { isLoading, type ->
                presenter.onLoadingChanged(isLoading, type)
            }

            aiPlatformsHeader.onTitleClickListener = { presenter.openMyFeeds() }
            aiPlatformsHeader.onMoreClickListener = { presenter.openMyFeeds() }

            // The search view's queries are handed to the presenter here; disposeSearch in
            // onDestroy is the matching release.
            presenter.searchByObservable(searchView)
        }
    }

    override fun onDestroy() {
        withBinding {
            // The focus listener is cleared and the search released before super.onDestroy, while
            // the binding is still reachable.
            searchView.setOnQueryTextFocusChangeListener(null)
        }
        presenter.disposeSearch()

        super.onDestroy()
    }

    companion object
}
