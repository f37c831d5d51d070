package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialFragment

/**
 * reward is 0 when the caller omits it; tutorialScreenId is always required.
 */
class OffersTutorialScreen(tutorialScreenId: String, reward: Int = 0) : c_2(
    "OffersTutorialFragment",
    { OffersTutorialFragment.newInstance(tutorialScreenId, reward) }
)
