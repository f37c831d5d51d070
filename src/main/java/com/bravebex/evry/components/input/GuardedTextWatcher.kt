/*
 * One inProgress flag is shared by all three TextWatcher hooks. Each hook sets the flag, runs its
 * protected on* counterpart, and clears the flag in finally so an exception cannot leave it set. A
 * hook fired while another is running returns at once without calling the subclass, for example
 * when onChanged edits the text and the widget reports that edit. Subclasses override only the on*
 * methods they need; the others do nothing.
 */
package com.bravebex.evry.components.input

import android.text.Editable
import android.text.TextWatcher

/**
 * Guards against re entrant calls on the sequence hooks of a [TextWatcher] implementation.
 */
abstract class GuardedTextWatcher : TextWatcher {

    private var inProgress = false

    override fun afterTextChanged(s: Editable) {
        if (inProgress) {
            return
        }

        inProgress = true

        try {
            onAfterChanged(s)
        } finally {
            inProgress = false
        }
    }

    protected open fun onAfterChanged(s: Editable) {
        // default nothing by default
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (inProgress) {
            return
        }

        inProgress = true

        try {
            onBeforeChanged(s, start, count, after)
        } finally {
            inProgress = false
        }
    }

    protected open fun onBeforeChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // default nothing by default
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (inProgress) {
            return
        }

        inProgress = true

        try {
            onChanged(s, start, before, count)
        } finally {
            inProgress = false
        }
    }

    protected open fun onChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // default nothing by default
    }
}
