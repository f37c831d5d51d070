package com.bravebex.evry.appextensions

import android.content.ContentResolver
import android.net.Uri

/** The content provider an extension app publishes as <package>.BravebexContentProvider. */
open class PackageExtensionProvider(extension: ExtensionInfo) : ExtensionProvider() {
    override val authority = extension.packageName + ".BravebexContentProvider"
}

class CleanerProvider : PackageExtensionProvider(CleanerExtension)

class EyeFilterProvider : PackageExtensionProvider(EyeFilterExtension)

class AntiMalwareProvider : PackageExtensionProvider(AntiMalwareExtension)

class DiveForRedditProvider : PackageExtensionProvider(DiveForRedditExtension)

class AdShieldProvider : PackageExtensionProvider(AdShieldExtension)

class DataGuardProvider : PackageExtensionProvider(DataGuardExtension)

class DiveSmsProvider : PackageExtensionProvider(DiveSmsExtension)

/** Reports the progress of a running task at the provider's work_progress path. */
open class WorkProgressProvider(extension: ExtensionInfo) : PackageExtensionProvider(extension) {
    override val workStatusUri: Uri
        get() = Uri.parse(contentUri).buildUpon().appendPath("work_progress").build()
}

class CleanerWorkProgressProvider : WorkProgressProvider(CleanerExtension)

class AntiMalwareWorkProgressProvider : WorkProgressProvider(AntiMalwareExtension)

/**
 * For extension apps without a content provider: they are only launched, ask for no permissions
 * and always read as stopped.
 */
class DefaultProvider : ExtensionProvider() {
    override val authority = ""

    override fun queryEnabled(contentResolver: ContentResolver): Boolean = false
}
