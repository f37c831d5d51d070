/*
 * Pieces of tutorial copy, each tagged as regular, bold or line break, for styled assembly.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials

sealed class TutorialText(val text: String) {
    class RegularText(text: String) : TutorialText(text)
    class LineBreak : TutorialText("\n")
    class BoldText(text: String) : TutorialText(text)
}
