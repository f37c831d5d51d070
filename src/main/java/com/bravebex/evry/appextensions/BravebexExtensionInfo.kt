/*
 * One object per extension fills BravebexExtensionInfo with its id, title, description and icon
 * resources. The class derives the package from the id, so PackageExtensionProvider's authority
 * follows from it as well: for eyefilter it is
 * com.bravebex.extension.eyefilter.BravebexContentProvider. Only CleanerExtension and
 * AntiMalwareExtension pass a completion string in sortOrder, and only CleanerExtension passes a
 * TextDialogResources. The other extensions keep sortOrder 0 and the shared
 * EmptyDialogResources.instance.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

/**
 * Description of an extension app published by Bravebex under com.bravebex.extension.<id>, with
 * the stealth activity that wakes its content provider. sortOrder is the message shown once the
 * extension's work has finished (0: none).
 */
open class BravebexExtensionInfo(
    final override val id: String,
    final override val titleRes: Int,
    final override val descriptionRes: Int,
    final override val iconRes: Int,
    final override val sortOrder: Int = 0,
    final override val launchType: DialogResources = DialogResources.EmptyDialogResources.instance
) : ExtensionInfo {
    /**
     * The id is used verbatim, so it must be a valid package name segment; "cleaner" gives
     * com.bravebex.extension.cleaner.
     */
    final override val packageName = "com.bravebex.extension.$id"
    /**
     * This name is the same for every extension, whatever its id.
     */
    final override val activityName = "com.bravebex.appextension.StealthActivity"

    /**
     * Returns this same object, typed as ExtensionInfo.
     */
    val instance: ExtensionInfo
        get() = this
}

/**
 * Passes only the four required values, so sortOrder stays 0 and launchType stays the empty
 * instance.
 */
object EyeFilterExtension : BravebexExtensionInfo(
    "eyefilter",
    StringResourceIds.flat_extensions_filter_name,
    StringResourceIds.flat_extensions_filter_description,
    DrawableResources.ic_eyefilter
)

/** Asks whether to clean or only analyze before it starts. */
object CleanerExtension : BravebexExtensionInfo(
    "cleaner",
    StringResourceIds.flat_extensions_cleaner_name,
    StringResourceIds.flat_extensions_cleaner_description,
    DrawableResources.ic_cleaner,
    StringResourceIds.flat_extensions_cleaner_complete_task,
    DialogResources.TextDialogResources(
        StringResourceIds.flat_extensions_cleaner_select_task_title,
        StringResourceIds.flat_extensions_cleaner_select_task_description,
        StringResourceIds.flat_extensions_cleaner_select_task_positive,
        StringResourceIds.flat_extensions_cleaner_select_task_negative
    )
)

/**
 * Passes a completion string as sortOrder but keeps the empty launch dialog, so it starts without
 * asking first.
 */
object AntiMalwareExtension : BravebexExtensionInfo(
    "antimalware",
    StringResourceIds.flat_extensions_antivirus_name,
    StringResourceIds.flat_extensions_antivirus_description,
    DrawableResources.ic_antimalware,
    StringResourceIds.flat_extensions_antivirus_complete_task
)

object DiveForRedditExtension : BravebexExtensionInfo(
    "diveforreddit",
    StringResourceIds.flat_dive_for_reddit_title,
    StringResourceIds.flat_dive_for_reddit_description,
    DrawableResources.ic_dive_for_reddit
)

object AdShieldExtension : BravebexExtensionInfo(
    "adshield",
    StringResourceIds.flat_ad_shield_extension_title,
    StringResourceIds.flat_ad_shield_extension_description,
    DrawableResources.ic_adshield
)

object DataGuardExtension : BravebexExtensionInfo(
    "dataguard",
    StringResourceIds.flat_data_guard_extension_title,
    StringResourceIds.flat_data_guard_extension_description,
    DrawableResources.ic_dataguard
)

object DiveSmsExtension : BravebexExtensionInfo(
    "divesms",
    StringResourceIds.flat_dive_sms_title,
    StringResourceIds.flat_dive_sms_description,
    DrawableResources.ic_dive_sms
)

object FdWalletExtension : BravebexExtensionInfo(
    "fdwallet",
    StringResourceIds.flat_fdwallet_title,
    StringResourceIds.flat_fdwallet_description,
    DrawableResources.ic_fdwallet
)
