/*
 * Single shared screen object for sending a promo code, built through
 * SendPromocodeFragment.newInstance().
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.promocode.SendPromocodeFragment

object SendPromocodeScreen : FragmentScreen(
    "SendPromocodeFragment",
    { SendPromocodeFragment.newInstance() },
)
