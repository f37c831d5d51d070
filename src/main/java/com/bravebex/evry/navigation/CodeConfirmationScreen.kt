/*
 * Screen for the code confirmation fragment under a fixed key.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.signin.confirmation.CodeConfirmationFragment
import app.screens.FragmentScreen

/**
 * The lambda forwards all three strings to newInstance in the same order.
 */
class CodeConfirmationScreen(phonenumber: String, formattedPhonenumber: String, resultCode: String) : FragmentScreen(
    "CodeConfirmationFragment",
    { CodeConfirmationFragment.newInstance(phonenumber, formattedPhonenumber, resultCode) }
)
