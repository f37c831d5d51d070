/*
 * A Moxy view contract for showing a toast from either a string resource or plain text.
 */
package com.bravebex.evry.presentation.base

import com.arellomobile.mvp.MvpView
import androidx.annotation.StringRes

interface MessageView : MvpView {

    fun showToastFromResource(@StringRes resourceId: Int)

    fun showToast(message: String)

}
