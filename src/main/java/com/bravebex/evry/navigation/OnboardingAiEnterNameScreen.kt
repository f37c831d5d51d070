/*
 * Singleton screen whose lambda builds the AI enter-name onboarding fragment through
 * createInstance, with no arguments.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.onboarding.ai.entername.OnboardingAiEnterNameFragment
import app.screens.FragmentScreen

object OnboardingAiEnterNameScreen : FragmentScreen("OnboardingAiEnterNameFragment", { OnboardingAiEnterNameFragment.createInstance() })
