package com.bravebex.evry.presentation.base

import W.i_2
import androidx.annotation.StringRes

interface MessageView : i_2 {

    /**
     * The resource variant takes a string resource id, not raw text.
     */
    fun showToastFromResource(@StringRes resourceId: Int)

    fun showToast(message: String)

}
