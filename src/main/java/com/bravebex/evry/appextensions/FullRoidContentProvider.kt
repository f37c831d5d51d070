/*
 * Extension provider whose authority is built from FullRoidExtension's package name, so the two
 * stay in step.
 */
package com.bravebex.evry.appextensions

class FullRoidContentProvider : ExtensionProvider() {
    /**
     * Derived from packageName, giving com.bravebex.extension.fullroid.BravebexContentProvider.
     */
    override val authority = FullRoidExtension.packageName + ".BravebexContentProvider"
}
