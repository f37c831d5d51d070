/*
 * Screen contract the welcome presenter drives: navigation, progress, the auth screen, errors and
 * launching Google sign-in.
 */
package com.bravebex.evry.presentation.onboarding.ai.welcome

import android.content.Intent
import app.marker.ViewMarker

interface OnboardingWelcomeView : ViewMarker {
  fun navigateToMain()
  fun showProgress()
  fun hideProgress()
  fun showAuthScreen()
  fun launchSignInIntent(signInIntent: Intent)
  fun showError()
}
