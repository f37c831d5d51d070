package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.gamification.experience.board.GuideMenuFragment

/**
 * The guide menu sheet; the chosen item is sent under resultCode.
 */
class GuideScreen(resultCode: String) : DialogScreen(
    "GuideMenuFragment",
    { GuideMenuFragment.newInstance(resultCode) }
)
