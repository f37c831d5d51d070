/*
 * Presenter for the sliding social panel that routes its actions to different targets. Comment
 * screens go through a router resolved lazily from the injected scope, while the sharing tutorial
 * dialog uses the constructor router. Resource and refresh commands go to the view state, and
 * panel state goes to the navigation interactor.
 */
package com.bravebex.evry.presentation.socialpanel

import com.bravebex.evry.navigation.CommentsScreen
import com.bravebex.evry.navigation.CommentsTutorialDialogScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor
import injection.Injector
import di.getInstance
import kotlin.LazyThreadSafetyMode
import panel.NavigationPanelState
import routing.Router

class SocialSlidingPresenter(
    private val router: Router,
    private val navigationPanelInteractor: NavigationPanelInteractor,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<SocialSlidingView>(errorHandler) {

    /**
     * Must be assigned before openComments or openPrivateNote first runs, or reading it throws
     * UninitializedPropertyAccessException. After localRouter resolves once, reassigning this has
     * no effect on it.
     */
    lateinit var injector: Injector

    // Router resolved from the injected scope, used for comment screens
    private val localRouter by lazy(LazyThreadSafetyMode.NONE) { injector.getInstance(Router::class) }

    fun openComments(resourceId: String, commentId: String?, isPrivateNote: Boolean) {
        localRouter.navigateTo(CommentsScreen(resourceId, commentId, isPrivateNote))
    }

    fun openSharingScreen() {
        router.showDialog(CommentsTutorialDialogScreen)
    }

    /**
     * Opens comments with no comment id and the private-note flag set, using showScreen rather
     * than the navigateTo that openComments uses.
     */
    fun openPrivateNote(resourceId: String) {
        localRouter.showScreen(CommentsScreen(resourceId, null, true))
    }

    fun updateResourceId(resourceId: String) {
        viewState.setResourceId(resourceId)
    }

    fun refreshSocialBar() {
        viewState.refreshSocialBar()
    }

    fun resetSocialBar() {
        // The bar is reset first and then refreshed, so the refresh works on the cleared state.
        viewState.resetSocialBar()
        viewState.refreshSocialBar()
    }

    fun updateNavigationState(state: NavigationPanelState) {
        navigationPanelInteractor.publishPanelState(state)
    }
}
