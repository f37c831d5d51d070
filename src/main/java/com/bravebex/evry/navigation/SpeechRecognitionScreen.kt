/*
 * Opens speech recognition as a dialog screen, carrying a result code and a SearchEngine into
 * SpeechRecognitionFragment.newInstance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.speechrecognition.SpeechRecognitionFragment

/**
 * The lambda holds both values, so every fragment made from one screen uses the same engine.
 */
class SpeechRecognitionScreen(
    resultCode: String,
    searchEngine: SearchEngine
) : DialogScreen(
    "SpeechRecognitionFragment",
    { factory -> createSpeechRecognitionFragment(resultCode, searchEngine, factory) }
) {
    companion object {
        private fun createSpeechRecognitionFragment(
            resultCode: String,
            searchEngine: SearchEngine,
            factory: FragmentFactory
        ): Fragment {
            return SpeechRecognitionFragment.newInstance(resultCode, searchEngine)
        }
    }
}
