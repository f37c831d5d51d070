/*
 * Picks three resources to suggest beside the one being viewed and opens the one the user taps.
 * setResourceId triggers fetchResources, which loads the forYou source list and takes the three
 * items after the current one, wrapping to the start. If the current one is absent it takes three
 * random items instead, then pushes the result to the view.
 */
package com.bravebex.evry.presentation.browser.youmaylike

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import app.feed.Resource
import com.bravebex.evry.extensions.safeSubList
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Observable

class YouMayLikePresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val sourceInteractor: SourceInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    private val actionTracker: ActionTracker,
    errorHandler: ErrorHandler
): BaseMoxyPresenter<YouMayLikeView>(errorHandler) {

    /**
     * Read once at construction, so later settings changes are not reflected in the list shown.
     */
    private val socialLimited: Boolean = settingsInteractor.getBrowserMode().isSocialLimited
    private var resourceId: String = ""
    private var browserMode: Int = 0

    private fun fetchResources() {
        sourceInteractor.getSourceResources("forYou", 1000)
            .toObservable()
            .switchMap {
                // With 10 items (size 9): index 5 gives items 6 to 8; index 8 fails the check,
                // rest is 2, first is item 9 and end is items 0 and 1; end is capped by
                // currentIndex so the current item never repeats.
                val currentIndex = it.indexOfFirst { it.id == resourceId }
                if (currentIndex < 0) {
                    return@switchMap Observable.fromArray(it.shuffled().take(3))
                } else {
                    val newList = mutableListOf<Resource>()

                    val size = it.size - 1
                    if (currentIndex + 3 < size) {
                        newList.addAll(it.safeSubList(currentIndex + 1, currentIndex + 4))
                    } else {
                        val rest = 3 - (size - currentIndex)
                        val first = if (currentIndex < size) it.safeSubList(currentIndex + 1, size + 1) else listOf()
                        val end = it.subList(0, minOf(rest, currentIndex))

                        newList.addAll(first)
                        newList.addAll(end)
                    }
                    // fromArray with this single argument emits the whole list as one item.
                    return@switchMap Observable.fromArray(newList)
                }
            }
            .withDefaults(schedulers)
            .doOnError {
                // Failures hide the layout here; the subscriber's error handler does nothing
                // further.
                viewState.hideLayout()
            }
            .compositeSubscribe({
                viewState.showResourcesList(it, socialLimited)
            }, {

            })
    }

    fun onItemClicked(resourceUrl: String) {
        actionTracker.logAction("you_may_like_clicked")
        router.navigateTo(screensInteractor.createTickerTabScreen(resourceUrl, mode = browserMode))
    }

    fun setBrowserMode(browserMode: Int) {
        this.browserMode = browserMode
    }

    fun setResourceId(value: String) {
        // An empty id hides the layout without fetching anything.
        resourceId = value
        if (resourceId.isNotEmpty()) {
            fetchResources()
        } else {
            viewState.hideLayout()
        }
    }

    fun getResourceId(): String = resourceId
}
