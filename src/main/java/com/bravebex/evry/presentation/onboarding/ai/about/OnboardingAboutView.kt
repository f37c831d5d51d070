/*
 * Marker contract for the about screen; it declares no view commands.
 */
package com.bravebex.evry.presentation.onboarding.ai.about

import app.marker.ViewMarker

interface OnboardingAboutView : ViewMarker
