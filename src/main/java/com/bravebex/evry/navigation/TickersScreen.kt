package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersFragment

/**
 * The key string is passed as written; the fragment is built only when the lambda runs.
 */
object TickersScreen : c_2("TicketsFragment", { TickersFragment.newInstance() })
