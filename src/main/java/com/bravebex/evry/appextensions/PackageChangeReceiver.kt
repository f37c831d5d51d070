package com.bravebex.evry.appextensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands on the package name and action of each package added or removed broadcast. */
class PackageChangeReceiver(
    private val onPackageChanged: (packageName: String, action: String) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart ?: return
        onPackageChanged(packageName, intent.action.orEmpty())
    }
}
