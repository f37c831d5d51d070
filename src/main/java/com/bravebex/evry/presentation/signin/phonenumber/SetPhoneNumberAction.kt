/*
 * Writes a number into the phone field and moves the cursor to its end.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import app.ui.binding.EnterPhoneBinding

class SetPhoneNumberAction(private val phoneNumber: String) : (EnterPhoneBinding) -> Unit {
    override fun invoke(binding: EnterPhoneBinding) {
        binding.phoneNumberEditText.setText(phoneNumber)
        // For "12345", the selection is set to 5, which places the cursor after the last digit.
        binding.phoneNumberEditText.setSelection(phoneNumber.length)
    }
}
