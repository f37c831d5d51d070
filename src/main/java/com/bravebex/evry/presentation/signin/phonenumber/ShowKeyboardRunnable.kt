/*
 * Shows the soft keyboard for the fragment's activity. It runs delayed, so by then the activity
 * may be null, and any exception is swallowed.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import com.bravebex.evry.extensions.showKeyboard

class ShowKeyboardRunnable(private val fragment: EnterPhoneFragment) : Runnable {

    override fun run() {
        try {
            fragment.activity?.showKeyboard()
        } catch (ignored: Throwable) {
            // Showing the keyboard is best-effort
        }
    }
}
