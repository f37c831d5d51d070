/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package com.bravebex.fulldivead.internal.view

internal class MediaViewInitRecyclerViewCallback : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
