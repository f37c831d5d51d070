/*
 * Shows and hides the soft keyboard through InputMethodManager, for either the Activity's focused
 * view or a given View. The file also asks the Activity to follow the user's orientation setting.
 */
package com.bravebex.evry.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Does nothing when no view has focus or the focused view has no window token.
 */
fun Activity.hideKeyboard() {
    val view = this.currentFocus

    view?.windowToken?.let { windowToken ->
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Context.hideSoftInput(view: View, flags: Int = 0) {
    val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, flags)
    // Focus is cleared after the hide request, so the view no longer holds input focus.
    view.clearFocus()
}

fun Activity.lockOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
}

/**
 * Does nothing without a focused view; SHOW_IMPLICIT marks the request as implicit rather than
 * explicitly asked for by the user.
 */
fun Activity.showKeyboard() {
    currentFocus?.run {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Context.showSoftInput(view: View, flags: Int = 0) {
    val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(view, flags)
}
