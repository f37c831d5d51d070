/*
 * Runs a given script in the view, followed by the metadata extraction call for this resource's
 * id.
 */
package com.bravebex.evry.presentation.browser

class MetadataScriptInjector(
    private val metadata: ResourceMetadata,
    private val presenter: BrowserPresenter
) : Function1<String, Unit> {
    override fun invoke(script: String) {
        // The leading ';\n' keeps the appended call apart from the script's last statement, even
        // if that statement lacks a semicolon.
        val fdExtractCall = ";\n" + "fd_exctractMetadata(\"" + metadata.id + "\");"
        presenter.viewState.evaluateScript(script + fdExtractCall)
    }
}
