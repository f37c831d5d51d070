/*
 * Decides which image the panel button shows for a given item type. Only the profile type is
 * handled: a logged-in user gets an avatar URL fetched from the avatar interactor, and anyone else
 * gets the anonymous state. Any other type leaves the view untouched.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class ImagePanelButtonPresenter(
    private val authInteractor: AuthBravebexInteractor,
    private val avatarInteractor: AvatarInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ImagePanelButtonContract>(errorHandler) {

    fun initImagePanelButtonType(imageType: String) {
        if (imageType == MenuPanelItem.ProfileItem.type) {
            if (authInteractor.isLoggedIn()) {
                avatarInteractor
                    .getUserAvatarUrl()
                    .onErrorReturnItem("")
                    .withDefaults(schedulers)
                    .compositeSubscribeSingle(
                        { avatarUrl ->
                            viewState.showUserAvatar(avatarUrl)
                        }
                    )
            } else {
                viewState.showAnonymous()
            }
        }
    }
}
