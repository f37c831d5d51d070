package com.bravebex.evry.presentation.onboarding.community;

import com.bravebex.evry.presentation.base.ErrorBroadcaster;

import app.marker.ViewMarker;

/**
 * ViewMarker adds nothing to MessageView, so the MessageView commands serve it.
 */
public class OnboardingCommunityViewState extends ErrorBroadcaster implements ViewMarker {
}
