/*
 * Screen keyed "EnterPhoneFragment" that builds the phone entry fragment from the phone number and
 * result code, both empty by default.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.signin.phonenumber.EnterPhoneFragment
import app.screens.FragmentScreen

class EnterPhoneScreen(phoneNumber: String = "", resultCode: String = "") : FragmentScreen("EnterPhoneFragment", {
    EnterPhoneFragment.newInstance(phoneNumber, resultCode)
})
