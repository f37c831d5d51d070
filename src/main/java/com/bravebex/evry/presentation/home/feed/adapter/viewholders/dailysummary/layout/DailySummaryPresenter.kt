/*
 * Drives the daily summary card. When the first view attaches, it fetches the user's display name,
 * the default ticker quotes and the FinWize user, and it keeps observing AI summary categories.
 * Each distinct category list selects its first category and loads that category's summaries. The
 * first summary supplies the main points and resource id sent to the view, and the rest are kept
 * as subcategory items. A click opens the AI summary chat for a resource, first sending signed-out
 * users through a sign-in sheet.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.adapter.SubcategoryItem
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import java.util.UUID

class DailySummaryPresenter(
    private val router: Router,
    private val tickerInteractor: TickerService,
    private val screensInteractor: ScreensInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val aiSummaryInteractor: AiSummaryInteractor,
    private val finWizeUserInteractor: FinWizeUserInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val authBravebexInteractor: AuthBravebexInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<DailySummaryView>(errorHandler) {

    /**
     * Latest FinWize user from observeUser, overwritten on every emission; null until the first
     * one arrives.
     */
    private var finWizeUser: FinWizeUser? = null
    /**
     * All main points of the current first summary; the view receives only the first five, plus
     * this list's size.
     */
    private var mainPoints: List<String> = emptyList()
    /**
     * Summaries after the first for the current category, replaced on each successful load.
     */
    private var summaries: List<SubcategoryItem> = emptyList()
    private var categories: List<CategoryOption> = emptyList()
    /**
     * Holds the first summary's resource id rather than a category key, and is passed to the view
     * as resourceId.
     */
    private var selectedCategory: String = ""
    private var isCategorySwitching = false

    private fun getFinWizeProfile() {
        compositeSubscribeObservableDefault(
            finWizeUserInteractor
                .observeUser()
                .withDefaults(schedulers),
            onNext = {
                finWizeUser = it
            },
        )
    }

    private fun getPrivateUserProfile() {
        compositeSubscribeSingleDefault(
            userProfileInteractor
                .getCurrentUserProfile()
                .withDefaults(schedulers),
            onSuccess = {
                viewState.showUserName(it.displayNameText)
            },
        )
    }

    /**
     * Requests the fixed default ticker set once; the quotes go straight to the view and are not
     * stored.
     */
    private fun getYahooQuoteNet() {
        compositeSubscribeSingleDefault(
            tickerInteractor
                .getQuotesByTickets(YahooQuoteNet.defaultTickers())
                .withDefaults(schedulers),
            onSuccess = {
                viewState.showYahooQuotes(it)
            },
        )
    }

    /**
     * Each emission becomes a pair of the first category and the option list, with only that
     * category marked selected.
     */
    private fun observeDailySummaryCategories() {
        val categoriesFlow = aiSummaryInteractor
            .observeDailySummaryCategories()
            .map {
                // An empty list still reaches onCategorySelected, with an empty key and no
                // options, so summaries are still requested.
                if (it.isNotEmpty()) {
                    val category = it[0].category
                    // Options that share the first item's category are all marked selected, not
                    // just the first one.
                    val categories = it.map {
                        CategoryOption(
                            it.category,
                            it.subCategoryIds,
                            it.titleRes,
                            it.category == category,
                        )
                    }
                    category to categories
                } else {
                    "" to emptyList()
                }
            }
            .distinctUntilChanged()

        // distinctUntilChanged compares the pair structurally, so an identical category list does
        // not refetch summaries; each new list resets the choice to its first category.
        compositeSubscribeFlowableDefault(
            categoriesFlow.withDefaults(schedulers),
            onNext = { (category, categories) ->
                this.categories = categories
                onCategorySelected(category)
            }
        )
    }

    /**
     * Re-marks the options so that only those equal to the given category are selected, then loads
     * that category's summaries.
     */
    private fun onCategorySelected(category: String) {
        categories = categories.map {
            it.copy(isSelected = it.category == category)
        }
        compositeSubscribeSingleDefault(
            aiSummaryInteractor
                .getDailySummaries(category)
                .map {
                    // For summaries [A with 8 points and resource r1, B (s2, r2), C (s3, r3)],
                    // this yields A's 8 points, r1, and the items (s2, r2) and (s3, r3); the view
                    // then gets 5 points, a total of 8, and r1.
                    if (it.isNotEmpty()) {
                        val mainPoints = it[0].mainPoints
                        // The first summary is the main one; the rest become subcategory items.
                        var summaryId = ""
                        // The index-0 branch records the main summary's resource id as a side
                        // effect and drops that summary from the list.
                        val subcategories = it.mapIndexedNotNull { index, item ->
                            if (index == 0) {
                                summaryId = item.resourceId
                                null
                            } else {
                                SubcategoryItem(
                                    item.subcategoryId,
                                    item.resourceId
                                )
                            }
                        }
                        Triple(mainPoints, summaryId, subcategories)
                    } else {
                        Triple(emptyList(), "", emptyList())
                    }
                }
                .withDefaults(schedulers),
            onSuccess = {
                mainPoints = it.first
                selectedCategory = it.second
                isCategorySwitching = false
                viewState.showMainPoints(
                    mainPoints.take(5),
                    mainPoints.size,
                    selectedCategory
                )
                summaries = it.third
            },
        )
    }

    /**
     * Loads the resource first so the chat destination gets its id and title; navigation happens
     * only if the load succeeds.
     */
    private fun showAiSummaryChat(resourceId: String) {
        compositeSubscribeSingleDefault(
            resourcesInteractor
                .loadResource(resourceId)
                .withDefaults(schedulers),
            onSuccess = {
                router.navigateTo(
                    AiSummaryChatDestination.create(
                        resourceId = it.id,
                        title = it.title.toStringOrEmpty()
                    )
                )
            },
        )
    }

    fun onItemClicked(resourceId: String) {
        if (!authBravebexInteractor.isLoggedIn()) {
            // The same fresh token goes to both showScreen and the sheet, tying this sign-in
            // request to its own result.
            val token = UUID.randomUUID().toString()
            // Only an Idle result opens the chat; any other sign-in state ends without navigation.
            compositeSubscribeSingleDefault(
                screensInteractor
                    .showScreen(token, SigninBottomSheetScreen(token))
                    .withDefaults(schedulers),
                onSuccess = {
                    when (it) {
                        is SigninState.Idle -> showAiSummaryChat(resourceId)
                    }
                }
            )
        } else {
            showAiSummaryChat(resourceId)
        }
    }

    /**
     * The four loads start in this order but complete independently; the category observer keeps
     * emitting afterwards.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getPrivateUserProfile()
        getFinWizeProfile()
        getYahooQuoteNet()
        observeDailySummaryCategories()
    }

    companion object
}
