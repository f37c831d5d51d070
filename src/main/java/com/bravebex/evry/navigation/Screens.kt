package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.earning.history.EarningPagesFragment
import com.bravebex.evry.presentation.gamification.LeaderboardFragment
import com.bravebex.evry.presentation.twitter.TwitterSignInFragment

/**
 * The screens the earning settings, tutorials and home open by name.
 */
object Screens {

    object Leaderboard : FragmentScreen("LeaderboardFragment", { LeaderboardFragment.newInstance() })

    // The earning history pages: coins first.
    object Wallet : FragmentScreen("EarningPagesFragment", { EarningPagesFragment.newInstance(0) })

    // The earning board's quests page.
    fun Quests() = AppScreens.BackScreen()

    fun Tutorial(tutorialScreenId: String) = OffersTutorialScreen(tutorialScreenId)

    object TwitterAuth : FragmentScreen("TwitterSignInFragment", { TwitterSignInFragment() })

    fun MyCircle(userId: String) = YourCircleScreen(userId)

    val subscription get() = ProSubscriptionDestination

    val vpnScreen get() = StartVpnScreen

    val Invite get() = ShareAppBottomSheetScreen
}
