/*
 * Moxy view contract for the ad-block screen; it declares no commands.
 */
package com.bravebex.evry.presentation.onboarding.adblock

import app.marker.ViewMarker

interface OnboardingAdBlockView : ViewMarker
