/*
 * Checks how AppExtensionsCatalog maps a package name or extension info to its item type, and how
 * it turns a dialog result into a command for an item.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.presentation.textdialog.TextDialogResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AppExtensionsCatalogTest {

    @Test
    fun eachPackageGetsItsItemKindAndAnUnknownOneTheEmptyItem() {
        val state = ExtensionStatus.Started
        assertEquals(SwitchableAppExtension(AdShieldExtension, true, state), AppExtensionsCatalog.forPackage(AdShieldExtension.packageName, true, state))
        assertEquals(RunnableWithStartTypeChoseAppExtension(CleanerExtension, false, state), AppExtensionsCatalog.forInfo(CleanerExtension, false, state))
        assertEquals(RunnableWithDefaultTypeAppExtension(FdNotesExtension, true, state), AppExtensionsCatalog.forPackage(FdNotesExtension.packageName, true, state))
        // An unknown package yields the shared EmptyAppExtensionItem object itself, so the test
        // checks identity rather than equality.
        assertSame(EmptyAppExtensionItem, AppExtensionsCatalog.forPackage("com.example.unknown", true, state))
    }

    @Test
    fun onlyTheCleanersDialogAnswerPicksItsCommand() {
        val cleaner = AppExtensionsCatalog.forInfo(CleanerExtension, true, ExtensionStatus.Stopped)
        val eyeFilter = AppExtensionsCatalog.forInfo(EyeFilterExtension, true, ExtensionStatus.Stopped)

        // Only the cleaner sends each dialog answer to its own command: positive to Clean,
        // negative to Analyze and cancel to DoNothing. The eye filter's negative answer still
        // gives StartApp.
        assertSame(ExtensionCommand.Clean, AppExtensionsCatalog.toCommand(cleaner, TextDialogResult.PositiveResult(null)))
        assertSame(ExtensionCommand.Analyze, AppExtensionsCatalog.toCommand(cleaner, TextDialogResult.NegativeResult(null)))
        assertSame(ExtensionCommand.DoNothing, AppExtensionsCatalog.toCommand(cleaner, TextDialogResult.CanceledResult(null)))
        assertSame(ExtensionCommand.StartApp, AppExtensionsCatalog.toCommand(eyeFilter, TextDialogResult.NegativeResult(null)))
    }
}
