/*
 * Turns the photo menu's choices into router results under resultCode, one per menu session. Each
 * selection sends its action and marks a choice as made. Destruction without a choice sends
 * Dismiss. The fragment must set resultCode and isRemoveAction first, since the first view attach
 * reads the flag.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import javax.inject.Inject
import routing.Router

class EditProfilePhotoMenuPresenter @Inject constructor(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EditProfilePhotoMenuView>(errorHandler) {

    var isRemoveAction: Boolean = false
    /**
     * Guards onDestroy so Dismiss is sent only when no selection was sent, and at most once.
     */
    private var actionTaken: Boolean = false
    /**
     * Stays empty unless the fragment sets it, in which case results go out under an empty code.
     */
    var resultCode: String = ""

    fun selectRemove() {
        actionTaken = true
        router.sendResult(resultCode, EditProfileMenuAction.Remove)
    }

    fun selectCamera() {
        actionTaken = true
        router.sendResult(resultCode, EditProfileMenuAction.Camera)
    }

    fun selectGallery() {
        actionTaken = true
        router.sendResult(resultCode, EditProfileMenuAction.Gallery)
    }

    override fun onDestroy() {
        // Report a dismissal when the menu closes without any selection
        if (!actionTaken) {
            actionTaken = true
            router.sendResult(resultCode, EditProfileMenuAction.Dismiss)
        }
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy replays this view state, so the remove item's visibility is kept when the view is
        // recreated.
        viewState.setContentVisible(isRemoveAction)
    }
}
