/*
 * Declares the screen operations the name-entry presenter calls: input and button state,
 * validation errors, loading, camera or gallery opening and upload success, on top of MessageView.
 */
package com.bravebex.evry.presentation.signin.entername

import com.bravebex.evry.presentation.base.MessageView

interface EnterNameView : MessageView {

    fun initViews()

    fun enableNextButton()

    fun disableNextButton()

    fun showClearButton()

    fun hideClearButton()

    fun showNameInvalidError()

    fun showNameTooLongError(maxNameLength: Int)

    fun hideNameError()

    fun showLoading()

    fun hideLoading()

    fun onNameSaved()

    fun openCamera()

    fun openGallery()

    fun showUploadSuccess()
}
