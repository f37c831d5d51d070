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
}
