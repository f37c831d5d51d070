/*
 * Reports whether the launcher extension is the device's current home app and helps the user
 * change it. getDefaultLauncherPackage resolves the default HOME activity and returns its package,
 * or an empty string on failure. getWorkStatus and resolveLauncherExtension both compare that
 * package with LauncherExtension's and map a match to Started, otherwise to Stopped.
 * openLauncherChooser enables a home activity of this app, fires a HOME intent, then resets that
 * component to its default state. Unlike the other providers, it takes a Context so it can reach
 * the package manager.
 */
package com.bravebex.evry.appextensions

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.extensions.ChooseLauncherActivity
import com.bravebex.infrastructure.FdLog

class LauncherExtensionResolver(private val context: Context) : ExtensionProvider() {

    override val authority = LauncherExtension.packageName + ".BravebexContentProvider"

    /**
     * Ignores contentResolver and uri: the status comes from the default launcher, not from a
     * query against the authority.
     */
    override fun getWorkStatus(
        contentResolver: ContentResolver,
        uri: Uri
    ): String = if (getDefaultLauncherPackage() == LauncherExtension.packageName) {
        ExtensionStatus.Started.id
    } else {
        ExtensionStatus.Stopped.id
    }

    fun getDefaultLauncherPackage(): String {
        // Stays empty when resolution returns null or throws, which never equals the extension
        // package and so yields Stopped.
        var packageName = ""
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            val res = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            packageName = res?.activityInfo?.packageName.toStringOrEmpty()
        } catch (e: Exception) {
            FdLog.logThrowable("LauncherAppExtensionResolver", e)
        }
        return packageName
    }

    fun resolveLauncherExtension() =
        if (getDefaultLauncherPackage() == LauncherExtension.packageName) {
            ExtensionStatus.Started
        } else {
            ExtensionStatus.Stopped
        }

    // Temporarily enables a dummy home activity so the system shows the launcher chooser
    fun openLauncherChooser() {
        val packageManager = context.packageManager
        val componentName = ComponentName(context, ChooseLauncherActivity::class.java)

        packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        val selector = Intent(Intent.ACTION_MAIN)
        selector.addCategory(Intent.CATEGORY_HOME)
        selector.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(selector)

        packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            PackageManager.DONT_KILL_APP
        )
    }

    companion object
}
