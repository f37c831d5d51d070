/*
 * Contract the presenter uses to show the background list and to launch an intent.
 */
package com.bravebex.evry.presentation.onboarding.background

import android.content.Intent
import app.marker.ViewMarker

interface AppBackgroundView : ViewMarker {

    fun showItems(items: List<AppBackgroundItem>)

    fun openIntent(intent: Intent)

}
