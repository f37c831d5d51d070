/*
 * Turns extension descriptors into the item types the UI works with, and turns dialog answers into
 * commands to send. The extensions list holds the descriptors. forInfo and forPackage pick a
 * wrapper class by package name and pass the home flag and status through unchanged. toCommand
 * reads that wrapper class to decide what a dialog result means. The wrapper chosen fixes how an
 * item behaves: switchable, runnable with a start-type choice, or runnable with a default type.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.presentation.textdialog.TextDialogResult

object AppExtensionsCatalog {

    /**
     * The list keeps this fixed order, and nothing here sorts it by sortOrder. Every entry has a
     * matching branch in forPackage. An entry added here without a branch there resolves to
     * EmptyAppExtensionItem.
     */
    val extensions = listOf(
            EyeFilterExtension.instance,
            AntiMalwareExtension.instance,
            CleanerExtension.instance,
            LockScreenExtension,
            DiveForRedditExtension.instance,
            AdShieldExtension.instance,
            DataGuardExtension.instance,
            LauncherExtension,
            FullRoidExtension,
            FullRoidProExtension,
            DiveSmsExtension.instance,
            FdWalletExtension.instance,
            FullEmailExtension,
            Fd4kTvExtension,
            FdDialerExtension,
            FdRecorderExtension,
            FdQrScannerExtension,
            FdTorrentExtension,
            FdNotesExtension,
            FdFileManagerExtension)

    /**
     * Matches on packageName alone, so the result wraps the catalog's own descriptor for that
     * package, not the extensionInfo passed in, and the rest of extensionInfo is ignored.
     */
    fun forInfo(
            extensionInfo: ExtensionInfo,
            isAddedToHome: Boolean,
            state: ExtensionStatus
    ): AppExtensionItem = forPackage(extensionInfo.packageName, isAddedToHome, state)

    fun forPackage(
            packageName: String,
            isAddedToHome: Boolean,
            state: ExtensionStatus
    ): AppExtensionItem {
        // Branches are tried from top to bottom and the first equal package name wins, so two
        // descriptors sharing a package would always resolve to the earlier branch. Example: the
        // cleaner's package yields RunnableWithStartTypeChoseAppExtension, while the anti-malware
        // package yields RunnableWithDefaultTypeAppExtension. An unknown or empty name falls
        // through to EmptyAppExtensionItem.
        return when {
            // Eye filter, lock screen, ad shield, data guard and launcher are the five packages
            // wrapped as SwitchableAppExtension. Every other known package except the cleaner gets
            // RunnableWithDefaultTypeAppExtension.
            packageName == EyeFilterExtension.instance.packageName -> {
                SwitchableAppExtension(
                        EyeFilterExtension.instance,
                        isAddedToHome,
                        state)
            }
            // The cleaner is the only package mapped to RunnableWithStartTypeChoseAppExtension,
            // the one class that toCommand treats differently.
            packageName == CleanerExtension.instance.packageName -> {
                RunnableWithStartTypeChoseAppExtension(
                        CleanerExtension.instance,
                        isAddedToHome,
                        state)
            }
            packageName == AntiMalwareExtension.instance.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        AntiMalwareExtension.instance,
                        isAddedToHome,
                        state)
            }
            packageName == LockScreenExtension.packageName -> {
                SwitchableAppExtension(
                        LockScreenExtension,
                        isAddedToHome,
                        state)
            }
            packageName == DiveForRedditExtension.instance.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        DiveForRedditExtension.instance,
                        isAddedToHome,
                        state)
            }
            packageName == AdShieldExtension.instance.packageName -> {
                SwitchableAppExtension(
                        AdShieldExtension.instance,
                        isAddedToHome,
                        state)
            }
            packageName == DataGuardExtension.instance.packageName -> {
                SwitchableAppExtension(
                        DataGuardExtension.instance,
                        isAddedToHome,
                        state)
            }
            packageName == LauncherExtension.packageName -> {
                SwitchableAppExtension(
                        LauncherExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FullRoidExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FullRoidExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FullRoidProExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FullRoidProExtension,
                        isAddedToHome,
                        state)
            }
            packageName == DiveSmsExtension.instance.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        DiveSmsExtension.instance,
                        isAddedToHome,
                        state)
            }
            packageName == FullEmailExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FullEmailExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FdWalletExtension.instance.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                    FdWalletExtension.instance,
                    isAddedToHome,
                    state)
            }
            packageName == Fd4kTvExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        Fd4kTvExtension,
                        isAddedToHome,
                        state
                )
            }
            packageName == FdDialerExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FdDialerExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FdRecorderExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FdRecorderExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FdQrScannerExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FdQrScannerExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FdTorrentExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FdTorrentExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FdNotesExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FdNotesExtension,
                        isAddedToHome,
                        state)
            }
            packageName == FdFileManagerExtension.packageName -> {
                RunnableWithDefaultTypeAppExtension(
                        FdFileManagerExtension,
                        isAddedToHome,
                        state)
            }
            else -> EmptyAppExtensionItem
        }
    }

    /**
     * Only a RunnableWithStartTypeChoseAppExtension looks at the dialog result. Positive gives
     * Clean and negative gives Analyze. Every other item, EmptyAppExtensionItem included, gives
     * StartApp whatever the result was.
     */
    fun toCommand(
            appExtension: AppExtensionItem,
            result: TextDialogResult
    ): ExtensionCommand = when {
        appExtension is RunnableWithStartTypeChoseAppExtension -> {
            // Any TextDialogResult other than PositiveResult or NegativeResult falls to DoNothing,
            // so neither cleaning nor analysis is started.
            when (result) {
                is TextDialogResult.PositiveResult -> ExtensionCommand.Clean
                is TextDialogResult.NegativeResult -> ExtensionCommand.Analyze
                else -> ExtensionCommand.DoNothing
            }
        }
        else -> ExtensionCommand.StartApp
    }
}
