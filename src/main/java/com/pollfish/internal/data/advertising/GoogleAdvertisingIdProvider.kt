/*
 * Reads the device advertising id through Play services' AdvertisingIdClient, after first checking
 * that Play services are present and available. Both public getters repeat the full lookup on
 * every call through getAdInfo and map failures to Result errors instead of throwing. The context
 * is held weakly and can be replaced by update; a collected context yields
 * NullContextWeakReference.
 */
package com.pollfish.internal.data.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.pollfish.internal.core.Result
import java.io.IOException
import java.lang.ref.WeakReference

internal class GoogleAdvertisingIdProvider(context: Context) : AdvertisingIdProvider {

    private var contextWeakReference = WeakReference(context)

    /**
     * With no live context, this gives NullContextWeakReference, and an availability error is
     * returned unchanged. Otherwise the info is fetched, with interruption and I/O failures both
     * reported as Interrupted and any other exception wrapped in AdvertisingIdRetrieval.
     */
    private fun getAdInfo() =
        contextWeakReference.get()?.let { cntxt ->
            when (val result = isGooglePlayServicesAvailable(cntxt)) {
                is Result.Success -> {
                    try {
                        // getAdvertisingIdInfo blocks, so this path must not run on the main
                        // thread.
                        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(cntxt)
                        adInfo.run {
                            Result.Success(this)
                        }
                    } catch (e: InterruptedException) {
                        Result.Error.Interrupted
                    } catch (e: IOException) {
                        Result.Error.Interrupted
                    } catch (e: Exception) {
                        Result.Error.AdvertisingIdRetrieval(e)
                    }
                }
                is Result.Error -> {
                    result
                }
            }
        } ?: Result.Error.NullContextWeakReference

    private fun isGooglePlayServicesAvailable(context: Context): Result<Unit> =
        try {
            val availability = GoogleApiAvailabilityLight.getInstance()
            val result = availability.isGooglePlayServicesAvailable(context)
            // Any code other than SUCCESS becomes GoogleServicesError, carrying the code and its
            // message, with "Unknown Error" used when the message is null.
            if (result != ConnectionResult.SUCCESS) {
                val connectionResult = ConnectionResult(result)
                Result.Error.GoogleServicesError(
                    "\n" +
                            "                        {\n" +
                            "                            errorCode: ${connectionResult.errorCode}, \n" +
                            "                            reason: ${connectionResult.errorMessage ?: "Unknown Error"}" +
                            "                        \n" +
                            "                        }\n" +
                            "                        "
                )
            } else {
                Result.Success(Unit)
            }
        } catch (e: Throwable) {
            Result.Error.GooglePlayServicesNotIncluded
        }

    override fun getAdvertisingId(): Result<String> =
        getAdInfo().let {
            when (it) {
                is Result.Success -> {
                    // A null id on otherwise valid info becomes NullAdInfo.
                    it.data.id?.let { id ->
                        Result.Success(id)
                    } ?: Result.Error.NullAdInfo
                }
                is Result.Error -> {
                    it
                }
            }
        }

    override fun isLimitAdTrackingEnabled() =
        getAdInfo().let {
            when (it) {
                is Result.Success -> Result.Success(it.data.isLimitAdTrackingEnabled)
                is Result.Error -> it
            }
        }

    fun update(context: Context) {
        contextWeakReference = WeakReference(context)
    }
}
