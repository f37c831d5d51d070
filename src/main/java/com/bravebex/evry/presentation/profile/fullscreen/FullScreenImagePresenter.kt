/*
 * Holds the image URL and title set by the fragment, pushes both to the view on first attach, and
 * repeats the image load on request.
 */
package com.bravebex.evry.presentation.profile.fullscreen

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

class FullScreenImagePresenter(
  private val router: Router,
  errorHandler: ErrorHandler
) : BaseMoxyPresenter<FullScreenImageView>(errorHandler) {

  /**
   * Defaults to empty, so a value not assigned before first attach is sent to the view as an empty
   * string.
   */
  var imageUrl: String = ""
  var title: String = ""

  fun reload() = viewState.showFullscreenImage(imageUrl)

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    viewState.setTitle(title)
    viewState.showFullscreenImage(imageUrl)
  }

  override fun onFirstViewAttached() = router.exit()
}
