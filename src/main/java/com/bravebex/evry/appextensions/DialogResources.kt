package com.bravebex.evry.appextensions

/**
 * What an extension shows when it is launched; EmptyDialogResources shows no dialog.
 */
sealed class DialogResources {
    class EmptyDialogResources private constructor() : DialogResources() {
        companion object {
            val instance = EmptyDialogResources()
        }
    }

    /** A text dialog asked before the extension starts; its answer picks the command. */
    class TextDialogResources(
        val titleId: Int,
        val messageId: Int,
        val positiveButtonId: Int,
        val negativeButtonId: Int
    ) : DialogResources()
}
