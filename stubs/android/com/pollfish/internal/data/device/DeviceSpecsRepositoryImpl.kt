// Stands in for the part of the Pollfish survey SDK that the first commit lacks: what it reads about the device.
package com.pollfish.internal.data.device

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.model.DeviceSpecs
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DeviceSpecsRepositoryImpl(context: Context) : DeviceSpecsRepository {
    private var contextWeakReference = WeakReference(context)

    override val operatingSystemVersion: Int
        get() = Build.VERSION.SDK_INT

    override val locale: String?
        get() = contextWeakReference.get()?.resources?.configuration?.locales?.get(0)?.country

    override val currentTimestamp: String
        get() = format(TimeZone.getDefault())

    override val currentUtcTimestamp: String
        get() = format(TimeZone.getTimeZone("UTC"))

    private fun format(zone: TimeZone): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = zone }.format(Date())

    override fun retrieveDeviceSpecs(): DeviceSpecs {
        val context = contextWeakReference.get()
        val packageInfo = context?.let { runCatching { it.packageManager.getPackageInfo(it.packageName, 0) }.getOrNull() }
        val landscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        return DeviceSpecs(
            applicationName = context?.applicationInfo?.loadLabel(context.packageManager)?.toString(),
            applicationId = context?.packageName,
            applicationVersion = packageInfo?.versionName,
            applicationBuild = packageInfo?.longVersionCode?.toString(),
            deviceDescription = Build.MODEL,
            board = Build.BOARD,
            manufacturer = Build.MANUFACTURER,
            architecture = Build.SUPPORTED_ABIS.firstOrNull(),
            orientation = if (landscape) "landscape" else "portrait",
            isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish"),
            operatingSystemVersion = operatingSystemVersion
        )
    }

    fun update(context: Context) {
        contextWeakReference = WeakReference(context)
    }
}
