// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): the served library
// hands every call to Play services' DynamicLinks API, which this machine lacks (each task fails with
// "DynamicLinks.API is not available on this device"), and no Dynamic Links server is here to shorten or
// resolve links. It builds the long Dynamic Link, the form the service resolves without a short link:
// the domain prefix with the deep link and the app parameters in its query (link, apn, amv, ibi, isi,
// imv); a launch intent whose data is such a link gives its deep link back, as the service does.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    /** The deep link of a long Dynamic Link the app was opened with; null for any other intent. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class DynamicLink private constructor() {
    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: Uri? = null
        private val parameters = LinkedHashMap<String, String>()

        fun setLink(link: Uri) = apply { this.link = link }

        fun setDomainUriPrefix(prefix: String) = apply {
            domainUriPrefix = Uri.parse(prefix).takeIf { it.scheme == "https" || it.scheme == "http" }
                ?: throw IllegalArgumentException("Domain URI prefix is not a web address: $prefix")
        }

        fun setAndroidParameters(parameters: AndroidParameters) = apply { this.parameters += parameters.values }

        fun setIosParameters(parameters: IosParameters) = apply { this.parameters += parameters.values }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val prefix = domainUriPrefix ?: return Tasks.forException(IllegalStateException("No domain URI prefix"))
            val deepLink = link ?: return Tasks.forException(IllegalStateException("No link"))
            val uri = prefix.buildUpon().appendQueryParameter("link", deepLink.toString())
            parameters.filterValues { it.isNotEmpty() }.forEach { (name, value) -> uri.appendQueryParameter(name, value) }
            return Tasks.forResult(ShortDynamicLink(uri.build()))
        }
    }

    class AndroidParameters private constructor(internal val values: Map<String, String>) {
        class Builder(packageName: String) {
            private val values = linkedMapOf("apn" to packageName)

            fun setMinimumVersion(version: Int) = apply { values["amv"] = version.toString() }

            fun build() = AndroidParameters(values)
        }
    }

    class IosParameters private constructor(internal val values: Map<String, String>) {
        class Builder(bundleId: String) {
            private val values = linkedMapOf("ibi" to bundleId)

            fun setAppStoreId(appStoreId: String) = apply { values["isi"] = appStoreId }

            fun setMinimumVersion(version: String) = apply { values["imv"] = version }

            fun build() = IosParameters(values)
        }
    }
}

class PendingDynamicLinkData(val link: Uri?)

class ShortDynamicLink(val shortLink: Uri?)
