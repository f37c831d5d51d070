/*
 * Drives the create-space screen: it holds the title, privacy flag, description and URL that the
 * screen supplies, and pushes button, avatar, privacy and keyword state back to the view. Privacy
 * depends on authorization, so an unauthorized user can only create a private space. Every view
 * attach retries the keyword fetch while no keywords are held. A save goes through the spaces
 * interactor, and a flag lets only one save run at a time. A successful save leaves the screen
 * through the router, so the injector must be set before then.
 */
package com.bravebex.evry.presentation.spaces.createspace

import com.bravebex.evry.R
import com.bravebex.evry.extensions.getMinSpaceTitleLength
import com.bravebex.evry.extensions.getSpaceTitlePattern
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import injection.Injector
import di.getInstance
import io.reactivex.Completable
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.concurrent.TimeUnit

class CreateSpacePresenter(spacesInteractor: SpacesInteractor,
                           private val liteAuthBravebexInteractor: AuthSessionState,
                           webViewInteractor: WebViewInteractor,
                           private val remoteConfigFetcher: RemoteConfigFetcher,
                           private val schedulers: SchedulerProvider,
                           errorHandler: ErrorHandler) : BaseMoxyPresenter<CreateSpaceView>(errorHandler) {
    /**
     * Must be set before a save succeeds or back is pressed, because the lazy router reads it on
     * first access and an unset lateinit property throws.
     */
    lateinit var injector: Injector

    private var title: String = ""

    var url: String = ""

    var spaceDescription = ""

    private var isSaving = false
    private val spacesInteractor: SpacesInteractor = spacesInteractor
    private var isPrivate = true
    private val jsInteractor: WebViewInteractor = webViewInteractor
    private val router: Router by lazy(LazyThreadSafetyMode.NONE) { injector.getInstance(Router::class) }

    private var keywords: List<String> = listOf()

    /**
     * Read once at construction, so later remote config changes do not affect this presenter.
     */
    private val minTitleLength = remoteConfigFetcher.getMinSpaceTitleLength()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setCreateButtonEnabled(false)
        val isAuthorized = liteAuthBravebexInteractor.isAuthorized()
        // Authorized users start with a public space and unauthorized users with a private one.
        isPrivate = !isAuthorized
        viewState.setPrivacyState(isAuthorized, isPrivate)
        viewState.setTitlePattern(remoteConfigFetcher.getSpaceTitlePattern())
        updateAvatar()
    }

    private fun updateAvatar() {
        val avatarTitle = title.getOrNull(0)?.uppercaseChar()?.toString()
        // The identifier joins the title and the flag, so "Trip" with true gives "Triptrue" and
        // toggling privacy yields a different identifier. An empty title gives a null letter.
        viewState.setLetterAvatar(avatarTitle, title + isPrivate)
    }

    override fun attachView(view: CreateSpaceView) {
        super.attachView(view)
        fetchMetaTags()
    }

    private fun fetchMetaTags() {
        // The fetch runs only when a URL is set and no keywords are held yet.
        if (keywords.isEmpty() && url.isNotEmpty()) {
            compositeSubscribeSingle(
                    jsInteractor.fetchKeywords(url).withDefaults(schedulers),
                    { viewState.showKeywords(it) },
                    object : OnErrorConsumer() {
                        override fun onError(error: Throwable) {
                            FdLog.debugWithThrowable("CreateSpacePresenter", "can't fetch", error)
                        }
                    }
            )
        }
    }

    fun createSpace() {
        if (!isSaving) {
            // Set before the request and cleared only by SaveErrorConsumer. Success exits the
            // screen instead, so repeated taps send no duplicate saves.
            isSaving = true
            val space = Space(Space.toVisibility(isPrivate), title, 0)

            viewState.showLoading()

            compositeSubscribeCompletable(
                spacesInteractor.addResourceToSpace(space.getVisibility(), spaceDescription, space.tag).withDefaults(schedulers),
                {
                    viewState.hideLoading()
                    router.exit()
                },
                SaveErrorConsumer()
            )
        }
    }

    fun onPrivacyChanged(isPrivate: Boolean) {
        // An unauthorized user stays private even when the view asks for public, so false without
        // authorization gives true.
        this.isPrivate = isPrivate || !liteAuthBravebexInteractor.isAuthorized()
        updateAvatar()
    }

    fun onTitleChanged(text: String, maxLength: Int) {
        title = text
        updateAvatar()
        delayTrimCallback(text.length, maxLength) { viewState.showTitleLimitReached() }
        // With a minimum of 3, "ab" keeps the button disabled and "abc" enables it.
        viewState.setCreateButtonEnabled(text.length >= minTitleLength)
    }

    private fun delayTrimCallback(length: Int, maxLength: Int, trimCallback: () -> Unit) {
        // Only text longer than maxLength schedules the notice, which shows 500 ms later.
        if (length > maxLength) {
            Completable.complete()
                    .delay(500, TimeUnit.MILLISECONDS)
                    .withDefaults(schedulers)
                    .compositeSubscribe(
                            { trimCallback.invoke() },
                    )
        }
    }

    override fun onBackPressed() {
        router.exit()
    }

    companion object;

    inner class SaveErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            // Clears the guard so the user can retry the save.
            isSaving = false
            viewState.showToastFromResource(R.string.flat_spaces_save_to_space_failed)
            viewState.hideLoading()
        }
    }
}
