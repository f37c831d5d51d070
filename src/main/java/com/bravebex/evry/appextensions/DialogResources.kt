package com.bravebex.evry.appextensions

/** What an extension shows before it launches; the extensions here show no dialog. */
sealed class DialogResources {
    class EmptyDialogResources private constructor() : DialogResources() {
        companion object {
            val instance = EmptyDialogResources()
        }
    }
}
