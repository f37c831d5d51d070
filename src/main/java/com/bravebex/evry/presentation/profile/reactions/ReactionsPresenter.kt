/*
 * Pages through a profile's resources, filtered by the chosen reactions. Each request first
 * resolves the current user ID, then loads 30 items from an offset equal to the number already
 * held. The new items are appended, and the full list is shown with the server total. Changing the
 * reactions or the user ID clears the list and starts again from offset 0. refresh loads the next
 * page without clearing.
 */
package com.bravebex.evry.presentation.profile.reactions

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.feed.Resource
import app.feed.SocialReaction
import routing.Router
import app.core.scheduling.SchedulerProvider

class ReactionsPresenter(
  private val router: Router,
  private val screensInteractor: ScreensInteractor,
  private val resourcesInteractor: ResourcesInteractor,
  private val authInteractor: AuthBravebexInteractor,
  private val profileInteractor: ProfileInteractor,
  private val schedulers: SchedulerProvider,
  errorHandler: ErrorHandler
) : BaseMoxyPresenter<ReactionsView>(errorHandler) {

  private var reactions: List<SocialReaction> = emptyList()
  /**
   * Accumulated pages; its size is the offset of the next request.
   */
  private val resources: MutableList<Resource> = mutableListOf()
  /**
   * Empty means the current user's own resources, which need a logged-in user.
   */
  var targetId: String = ""

  private val reactionsFilter: String
    get() {
      // Tags joined with commas, e.g. tags like and love give "like,love"; no reactions give an
      // empty filter.
      return reactions.joinToString(",") { it.tag }
    }

  private fun observeProfileId() {
    compositeSubscribeSingle(profileInteractor.getUserId().withDefaults(schedulers), { userId: String ->
      if (targetId.isNotEmpty() || authInteractor.isLoggedIn()) {
        // Without a target profile the current user's own resources are requested
        requestResources(targetId.takeIf { it.isNotEmpty() } ?: userId)
      } else {
        viewState.showLogin()
      }
    })
  }

  /**
   * Example: with 30 resources held, the next call asks for items 30 to 59.
   */
  private fun requestResources(id: String) {
    viewState.showLoading()

    val filter = reactionsFilter
    subscribeSingle(
        resourcesInteractor.loadUserResourcePage(id, filter, resources.size, 30)
            .withDefaults(schedulers),
        { (total, items) ->
          resources.addAll(items)
          // The whole accumulated list is shown, not only the new page.
          viewState.showResources(resources, total)
        },
        ErrorConsumer()
    )
  }

  override fun attachView(view: ReactionsView) {
    super.attachView(view)
    // Sends the current reactions again on every attach, so a recreated view gets them back.
    viewState.showReactions(reactions)
  }

  /**
   * Clearing first makes the next request start at offset 0.
   */
  fun reload() {
    resources.clear()
    observeProfileId()
  }

  fun openResource(resource: Resource) = router.navigateTo(screensInteractor.createTickerTabScreen(resource.url))

  fun setReactions(reactions: List<SocialReaction>) {
    // List equality depends on order, so the same reactions in another order still trigger a
    // reload.
    if (this.reactions != reactions) {
      this.reactions = reactions
      resources.clear()
      // The view is emptied at once so stale results don't show while the new filter loads.
      viewState.showEmpty()
      viewState.showResources(emptyList(), 0)
      observeProfileId()
    }
  }

  /**
   * Nothing is cleared, so this appends the next page.
   */
  fun refresh() = observeProfileId()

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // distinctUntilChanged lets only a new user ID reload; the first emission makes the initial
    // load.
    val observable = profileInteractor.observeUserId().distinctUntilChanged()
    compositeSubscribeObservable(observable.withDefaults(schedulers), { reload() })
  }

  inner class ErrorConsumer : OnErrorConsumer() {
    /**
     * A bad connection switches the view to its error state.
     */
    override fun showBadConnection() {
      viewState.showError()
    }
  }
}
