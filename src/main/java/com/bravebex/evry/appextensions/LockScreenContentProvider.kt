/*
 * Extension provider whose authority follows LockScreenExtension's package name, so renaming the
 * package moves the authority too.
 */
package com.bravebex.evry.appextensions

class LockScreenContentProvider : ExtensionProvider() {
    /**
     * Yields com.bravebex.extension.lockscreen.BravebexContentProvider from packageName.
     */
    override val authority = LockScreenExtension.packageName + ".BravebexContentProvider"
}
