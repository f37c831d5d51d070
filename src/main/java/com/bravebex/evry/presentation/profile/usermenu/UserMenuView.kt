/*
 * Calls the user menu presenter makes on its screen: error toasts, copy confirmation, sharing a
 * URL.
 */
package com.bravebex.evry.presentation.profile.usermenu

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView

interface UserMenuView : MvpView {
    fun showErrorResId(@StringRes res: Int)
    fun showProfileCopiedToast()
    fun showErrorMessage(message: String)
    fun showNativeSharePanel(url: String)
}
