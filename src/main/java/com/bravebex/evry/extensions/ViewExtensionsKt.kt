/*
 * Adds a SearchMenuItem to a LinearLayout and cuts EditText content down to a maximum length.
 */
package com.bravebex.evry.extensions

import android.widget.EditText
import android.widget.LinearLayout
import com.bravebex.evry.components.menu.SearchMenuItem
import com.bravebex.infrastructure.FdLog
import com.google.android.material.textfield.TextInputEditText

fun LinearLayout.addSearchMenuItem(outHandler: (SearchMenuItem) -> Unit) {
    val item = SearchMenuItem(context)
    addView(item)
    outHandler(item)
}

/**
 * When the text is shorter than counterMaxLength, subSequence throws; that is caught and logged,
 * and the text stays unchanged. The cursor is moved to the end in a posted runnable, after
 * setText.
 */
fun EditText.trimText(counterMaxLength: Int) {
    try {
        setText(text?.subSequence(0, counterMaxLength))
        post {
            setSelection(counterMaxLength)
        }
    } catch (ex: Exception) {
        FdLog.logThrowable("ViewExtensions", ex)
    }
}

/**
 * Same cut and cursor move as trimText, for TextInputEditText.
 */
fun TextInputEditText.trimInputText(counterMaxLength: Int) {
    try {
        setText(text?.subSequence(0, counterMaxLength))
        post {
            setSelection(counterMaxLength)
        }
    } catch (ex: Exception) {
        FdLog.logThrowable("ViewExtensions", ex)
    }
}
