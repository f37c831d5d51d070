/*
 * Holds the add-widget screen's logic: it decides which sections the view shows and turns clicks
 * into router navigation. Typed and submitted text both feed one subject. Once the first view
 * attaches, that subject's output is debounced, trimmed and deduplicated before applyQuery stores
 * it and updates the view. The stored query is later passed to the feed search screen.
 */
package com.bravebex.evry.presentation.widgets.addwidget

import android.content.Context
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.isQadCategoriesVisible
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.SearchRssScreen
import com.bravebex.evry.navigation.SocialPlatformsScreen
import com.bravebex.evry.navigation.SourcesScreen
import com.bravebex.evry.navigation.TopSpacesDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import routing.Router
import app.core.scheduling.SchedulerProvider

class AddWidgetPresenter(
    private val context: Context,
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val remoteConfig: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<AddWidgetView>(errorHandler) {
    private val querySubject = PublishSubject.create<String>()
    /**
     * Holds the trimmed query last applied. It stays empty until the first debounced value
     * arrives.
     */
    private var currentQuery: String = ""

    private fun applyQuery(query: String) {
        currentQuery = query
        // Only non-empty trimmed text enters source mode. Input of only spaces trims to empty and
        // shows the normal sections.
        viewState.setContentEnabled(query.isNotEmpty())
        viewState.setQuery(query)
    }

    /**
     * Opens the feed search with whatever query was last applied, which may lag up to 200 ms
     * behind typing.
     */
    fun onAddFeedClicked() = router.navigateTo(SearchRssScreen(currentQuery, true))
    fun openCategory(titleResId: Int, categoryName: String) =
        router.navigateTo(SourcesScreen(context.getString(titleResId), categoryName))

    fun emitQuery(text: String) {
        querySubject.onNext(text)
    }

    /**
     * Same path as emitQuery, so a submit is also delayed 200 ms. It is dropped if it equals the
     * previous trimmed value.
     */
    fun submitQuery(text: String) {
        querySubject.onNext(text)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Example: typing "ab" then "abc" within 200 ms applies only "abc". Changing it to "abc "
        // afterwards trims to the same value and is not applied again.
        subscribe(
            querySubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.trim() }
                .distinctUntilChanged()
                .withDefaults(schedulers),
            ::applyQuery
        )
        // A social-limited browser mode hides platforms. Categories also need the remote config
        // flag. Content starts disabled so the normal sections show before any query.
        viewState.setPlatformsVisible(!settingsInteractor.getBrowserMode().isSocialLimited)
        viewState.setCategoriesVisible(!settingsInteractor.getBrowserMode().isSocialLimited && remoteConfig.isQadCategoriesVisible())
        viewState.setContentEnabled(false)
    }

    fun onSpacesMoreClicked() = router.navigateTo(TopSpacesDestination)
    fun onTopFeedsViewMoreClicked() = router.navigateTo(SourcesScreen(context.getString(StringResourceIds.flat_top_sources), "all"))
    fun onPlatformAndWidgetsClicked() = router.navigateTo(SocialPlatformsScreen(true))

    override fun onFirstViewAttached() = router.exit()
}
