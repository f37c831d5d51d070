/*
 * Tutorial destination; the lambda forwards tutorialScreenId and reward, which is 0 when the
 * caller omits it.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialFragment

class OffersTutorialScreen(tutorialScreenId: String, reward: Int = 0) : FragmentScreen(
    "OffersTutorialFragment",
    { OffersTutorialFragment.newInstance(tutorialScreenId, reward) }
)
