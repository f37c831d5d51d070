// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the activity that hosts the survey panel.
package com.pollfish.internal

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.pollfish.internal.presentation.ViewFactory
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelBaseView
import com.pollfish.internal.presentation.viewmodel.ViewModelFactory

internal class PollfishOverlayActivity : Activity() {
    private lateinit var panel: PollfishSurveyPanelBaseView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        panel = ViewFactory.providePollfishSurveyPanel(context = this) as PollfishSurveyPanelBaseView
        setContentView(panel as View)
        panel.showSurveyPanel()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = panel.onBackPressed()

    override fun onDestroy() {
        panel.unregisterListeners()
        ViewModelFactory.viewModel.surveyPanelVisibility.setValue(false)
        super.onDestroy()
    }
}
