/*
 * Keeps one resource url and, while a view is attached, observes that resource together with the
 * browser mode and the comments-widget flag. Each combined emission is turned into comment-count
 * and avatar updates on the view. setInitialResource leads to updateUrl, which calls
 * observeResource when attached, which calls applyResource. attachView restarts observation for a
 * stored url, and detachView clears every subscription. openInBrowser navigates to the menu screen
 * for the initial resource.
 */
package com.bravebex.evry.components.simplesocialbar

import android.content.Context
import com.bravebex.evry.Dimen
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.users.StackedAvatarRenderer
import com.bravebex.evry.navigation.FeedItemMenuScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.feed.Resource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import routing.Router
import app.core.scheduling.SchedulerProvider

class SimpleSocialbarPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val socialFacesInteractor: StackedAvatarRenderer,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router,
    private val context: Context,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SocialbarView>(errorHandler) {

    /**
     * An empty string means no resource. updateUrl compares against this to ignore a repeated url.
     */
    private var resourceUrl: String = ""
    private var currentResource: Resource? = null
    /**
     * Holds the current avatar render so the next applyResource can dispose it before starting
     * another. It is set in doOnSubscribe.
     */
    private var facesDisposable: Disposable? = null
    /**
     * Gates updateUrl: a new url starts observation only while this is true.
     */
    private var attached = false
    private lateinit var initialResource: Resource

    /**
     * Pixel sizes are read from dimens on first render and then cached. NONE skips locking, so
     * first access must not come from two threads at once.
     */
    private val userImageSize by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.resource_users_item_size)
    }

    private val userImageOutline by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.resource_users_item_outline)
    }

    private val userImageShift by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.resource_users_item_shift)
    }

    override fun attachView(view: SocialbarView) {
        super.attachView(view)
        // Covers setInitialResource being called before a view attached, when updateUrl only
        // stored the url.
        if (resourceUrl.isNotEmpty()) {
            observeResource(resourceUrl)
        }
        attached = true
    }

    override fun detachView(view: SocialbarView) {
        // Cleared before the subscriptions, so a url change arriving during detach only stores the
        // url instead of subscribing again.
        attached = false
        compositeDisposable.clear()
        super.detachView(view)
    }

    private fun updateUrl(value: String) {
        // Example: setting the same url twice does nothing on the second call, so the running
        // subscription is kept.
        if (resourceUrl != value) {
            resourceUrl = value
            currentResource = null
            // An empty url stops observation. A non-empty one waits for attachView if no view is
            // attached.
            if (value.isEmpty()) {
                compositeDisposable.clear()
            } else if (attached) {
                observeResource(value)
            }
        }
    }

    private fun observeResource(resourceUrl: String) {
        // Drops the previous url's streams so only one resource feeds the view.
        compositeDisposable.clear()
        val resourceObservable = resourcesInteractor.observeResourceByUrl(resourceUrl)
            .toObservable()
            .subscribeOn(schedulers.io())
        val browserModeObservable = settingsInteractor.observeModeSetting()
            .subscribeOn(schedulers.io())
        val isCommentsWidgetEnableObservable = appExtensionsInteractor
            .commentsWidgetEnabled
            .subscribeOn(schedulers.io())
        // combineLatest emits nothing until all three sources have emitted once. After that, a
        // change in any source re-emits with the latest values of the other two.
        val combinedObservable = Observable.combineLatest(
            resourceObservable, browserModeObservable, isCommentsWidgetEnableObservable,
            ObserveResourceCombiner
        )
        compositeSubscribeObservable(
            combinedObservable.withDefaults(schedulers),
            { (resource, isSocialLimited) ->
                applyResource(resource, isSocialLimited)
            }
        )
    }

    /**
     * Disposing the pending render first keeps an avatar bitmap from an earlier emission from
     * overwriting the current one.
     */
    private fun applyResource(resource: Resource, isSocialLimited: Boolean) {
        currentResource = resource
        facesDisposable?.dispose()
        facesDisposable = null
        if (isSocialLimited) {
            // A count of zero makes the view hide the comment button.
            viewState.setCommentCount(0)
            viewState.clearViewedCount()
        } else {
            val commentCount = resource.stats.commentCount
            viewState.setCommentCount(commentCount)
            // Repeated user ids are removed, so each face appears once.
            val usersList = resource.resourceSocialData
                .viewedBy
                .distinctBy { it.id }
            // Clearing before the render starts keeps old avatars from showing while the new
            // bitmap is built. If the list is empty, no render runs and the view stays cleared.
            viewState.clearViewedCount()
            if (usersList.isNotEmpty()) {
                compositeSubscribeSingle(
                    socialFacesInteractor.renderAsync(
                        context,
                        resourceUrl,
                        usersList,
                        5,
                        userImageSize,
                        userImageOutline,
                        userImageShift
                    ).withDefaults(schedulers)
                        .doOnSubscribe { facesDisposable = it },
                    viewState::setFacesImage
                )
            }
        }
    }

    /**
     * Must run before openInBrowser, which reads the lateinit initialResource.
     */
    fun setInitialResource(value: Resource) {
        initialResource = value
        updateUrl(initialResource.url)
    }

    /**
     * Uses the url, title and description of initialResource, not of the latest emitted resource.
     */
    fun openInBrowser() {
        val router = router
        val url = initialResource.url
        val title = initialResource.title
        val description = initialResource.description
        router.navigateTo(FeedItemMenuScreen(url, title, description))
    }

}
