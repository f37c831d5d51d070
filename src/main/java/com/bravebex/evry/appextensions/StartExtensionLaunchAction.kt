package com.bravebex.evry.appextensions

class StartExtensionLaunchAction(
    private val interactor: AppExtensionsInteractor,
    private val extension: AppExtensionItem) : () -> Unit {
    /**
     * The value returned by observeExtension is discarded, so this only ever yields Unit.
     */
    override fun invoke() {
        interactor.observeExtension(extension.extension)
    }
}
