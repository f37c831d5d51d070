package com.bravebex.evry.appextensions

class FullRoidProContentProvider : ExtensionProvider() {
    /**
     * Yields com.bravebex.extension.fullroid.pro.BravebexContentProvider, one segment longer than
     * the non-Pro authority.
     */
    override val authority = FullRoidProExtension.packageName + ".BravebexContentProvider"
}
