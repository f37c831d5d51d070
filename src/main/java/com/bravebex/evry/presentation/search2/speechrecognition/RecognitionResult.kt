/*
 * Outcome of one speech recognition; only Success carries recognized text.
 */
package com.bravebex.evry.presentation.search2.speechrecognition

sealed class RecognitionResult(
    val text: String = ""
) {
    object Dismissed : RecognitionResult()
    object Failed : RecognitionResult()
    class Success(text: String) : RecognitionResult(text)
}
