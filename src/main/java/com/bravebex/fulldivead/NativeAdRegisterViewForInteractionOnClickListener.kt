/*
 * No-argument callback; invoking it throws NullPointerException.
 */
package com.bravebex.fulldivead

internal class NativeAdRegisterViewForInteractionOnClickListener : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
