/*
 * Presenter behind the add-social feed card, turning view clicks into navigation or interactor
 * work. Item taps ask WidgetsInteractor to create a widget from the item's title and source, while
 * closing first runs SocialPlatformsInteractor.resolveVisibility on the held items. Both streams
 * pass through withDefaults(schedulers) before subscribing via the base presenter's helpers.
 */
package com.bravebex.evry.presentation.home.feed.view.addsocial

import android.content.Context
import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.platforms.SocialPlatformsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.source.SocialFeedData
import com.bravebex.evry.navigation.SocialPlatformsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

@Suppress("unused")
class AddSocialFeedItemPresenter(
    private val widgetsInteractor: WidgetsInteractor,
    private val socialPlatformsInteractor: SocialPlatformsInteractor,
    private val context: Context,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
): BaseMoxyPresenter<AddSocialFeedItemMvpView>(errorHandler) {
  private var items: List<SocialFeedData> = listOf()

  fun onBrowseAllClicked() {
    router.navigateTo(SocialPlatformsScreen())
  }

  /**
   * The view is told to close from the callback given to subscribeCompletable, after visibility
   * resolution finishes, not at once.
   */
  fun onCloseClick() {
    socialPlatformsInteractor
        .resolveVisibility(items)
        .withDefaults(schedulers)
        .subscribeCompletable({
          viewState.onCloseClick()
        })
  }

  fun onSocialItemClicked(item: SocialFeedData) {
    widgetsInteractor.createWidgetFromSource(item.title, item.source)
      .withDefaults(schedulers)
      .subscribeSingle()
  }
}
