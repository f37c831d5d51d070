/*
 * Argument-free destination for the tickers fragment, registered under the key "TicketsFragment".
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersFragment

object TickersScreen : FragmentScreen("TicketsFragment", { TickersFragment.newInstance() })
