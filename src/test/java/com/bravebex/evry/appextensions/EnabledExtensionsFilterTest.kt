/*
 * Checks that EnabledExtensionsFilter keeps only the items added to home and passes its target
 * extension through unchanged.
 */
package com.bravebex.evry.appextensions

import org.junit.Assert.assertEquals
import org.junit.Test

class EnabledExtensionsFilterTest {

    @Test
    fun keepsOnlyTheExtensionsAddedToHome() {
        val onHome = SwitchableAppExtension(Fd4kTvExtension, true, ExtensionStatus.Started)
        val notOnHome = RunnableWithStartTypeChoseAppExtension(FdNotesExtension, false, ExtensionStatus.Stopped)

        // The filter takes one Pair and returns a pair, destructured here.
        val (enabled, target) = EnabledExtensionsFilter(listOf(onHome, notOnHome) to Fd4kTvExtension)

        assertEquals(listOf(onHome), enabled)
        assertEquals(Fd4kTvExtension, target)
    }
}
