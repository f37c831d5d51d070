/*
 * Forwards each text change in the phone field to the fragment's presenter while enabled is true.
 * The fragment clears that flag around programmatic writes, so only user edits are reported.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import android.text.Editable
import android.text.TextWatcher

class PhoneNumberTextWatcher(private val fragment: EnterPhoneFragment) : TextWatcher {
    var enabled = true

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (enabled) {
            // The presenter is read through the fragment on each change, so it must be injected
            // before any text change happens.
            fragment.presenter.onPhoneNumberChanged(text.toString())
        }
    }

}
