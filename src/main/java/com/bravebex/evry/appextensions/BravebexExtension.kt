package com.bravebex.evry.appextensions

class BravebexExtension : ExtensionProvider() {

    /**
     * Built from the wallet extension's package name plus the fixed "BravebexContentProvider"
     * suffix.
     */
    override val authority: String = "${FdWalletExtension.instance.packageName}.BravebexContentProvider"
}
