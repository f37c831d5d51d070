/*
 * Supplies a single device location as an RxJava Single, using the fused location provider and a
 * settings check. A request first checks location settings. If they pass, it starts low-power
 * updates, and the first fix stops them, is cached in lastLocation and is emitted on a shared
 * PublishSubject. Settings failures and a one-minute handler timeout emit error results on the
 * same subject instead. getLocationOrLastSuitableLocation races that subject against a 3-second
 * timer and replaces an error with the cached fix when it is under five minutes old. A volatile
 * state flag decides whether updates may start or must be removed.
 */
package com.bravebex.evry.interactions.system

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.bravebex.money.model.LocationErrorType
import com.bravebex.money.model.LocationResultData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import location.LastLocationSource
import java.util.concurrent.TimeUnit

class LocationRepository(
    private val locationClient: FusedLocationProviderClient,
    private val settingsClient: SettingsClient
) : LastLocationSource {

    /**
     * Written only by handleLocation and read as the fallback when a new request ends in an error.
     */
    override var lastLocation: Location? = null

    private var updatesActive: Boolean = false
    /**
     * Lazy so the same callback instance is passed to both requestLocationUpdates and
     * removeLocationUpdates, which must match for removal to work.
     */
    private val locationCallback by lazy { buildLocationCallback() }
    private val timeoutRunnable by lazy { buildTimeoutRunnable() }
    /**
     * Posts the timeout on the main thread whatever thread started the request.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    private fun requestLocationIfEnabled() {

        // Set before the asynchronous settings check, so startLocationUpdates sees
        // LocationRequested when the success listener runs later.
        state = LocationState.LocationRequested
        val locationRequest = createLocationRequest()
        val builder = createSettingsRequest(locationRequest)

        settingsClient.checkLocationSettings(builder)
            .addOnSuccessListener {
                startLocationUpdates(locationRequest)
            }
            .addOnFailureListener { exception ->

                val statusCode = (exception as ApiException).statusCode

                // Any other status code emits nothing, so in getLocationOrLastSuitableLocation the
                // 3-second timer supplies the result.
                when (statusCode) {

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        state = LocationState.Ready
                        resultSubject.onNext(LocationResultData(null, LocationErrorType.LocationServicesNotAvailable, null))
                    }

                    // The resolvable exception travels in the result so the caller can start its
                    // resolution and ask the user to enable location.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        val rae = exception as ResolvableApiException
                        state = LocationState.Ready
                        resultSubject.onNext(LocationResultData(null, LocationErrorType.LocationServicesTurnedOff, rae))
                    }
                }
            }
    }

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    private fun startLocationUpdates(locationRequest: LocationRequest) {

        // Does nothing if a timeout or a fix has already put state back to Ready.
        if (state == LocationState.LocationRequested) {
            updatesActive = true
            mainHandler.postDelayed(timeoutRunnable, TIMEOUT)
            // Uses the looper of the thread running the success listener; when there is none, no
            // updates are requested and only the timeout ends the request.
            Looper.myLooper()?.let { looper ->
                locationClient.requestLocationUpdates(locationRequest, locationCallback, looper)
            }
        }
    }

    private fun stopLocationUpdates() {

        // Locks the repository, the same monitor the timeout runnable holds, so removal and the
        // Ready reset happen once per request.
        synchronized(this) {
            if (state == LocationState.LocationRequested) {
                locationClient.removeLocationUpdates(locationCallback)
                state = LocationState.Ready
            }
        }

        // Cancels a pending timeout so that a Timeout error is not emitted after a fix has
        // arrived.
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    private fun buildLocationCallback() = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // Only the newest fix in the batch is used.
            locationResult.lastLocation?.let { location -> handleLocation(location) }
        }
    }

    private fun createLocationRequest() = LocationRequest().apply {
        interval = INTERVAL_MILLIS
        fastestInterval = FASTEST_INTERVAL_MILLIS
        priority = LocationRequest.PRIORITY_LOW_POWER
    }

    private fun createSettingsRequest(locationRequest: LocationRequest): LocationSettingsRequest {

        val builder = LocationSettingsRequest.Builder().apply {
            addLocationRequest(locationRequest)
            setAlwaysShow(true)
        }
        return builder.build()
    }

    private fun buildTimeoutRunnable() = Runnable {
        synchronized(this) {
            // stopLocationUpdates takes the same monitor again, which works because JVM monitors
            // are reentrant.
            resultSubject.onNext(LocationResultData(null, LocationErrorType.Timeout, null))
            stopLocationUpdates()
        }
    }

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * PublishSubject does not replay, so firstOrError receives only the next result emitted after
     * subscribing.
     */
    private fun requestLocationStream() = Completable.fromCallable { requestLocationIfEnabled() }
        .andThen(resultSubject.firstOrError())

    /**
     * Example: a fix taken at T, checked at T+4 min with a 5 min limit, gives T−1 min < T, so it
     * is fresh; checked at T+6 min, it is not.
     */
    private fun isLocationFresh(location: Location, timeoutMillis: Long) =
        System.currentTimeMillis() - timeoutMillis < location.time

    private fun handleLocation(location: Location) {
        // Stopping first returns state to Ready and cancels the timeout before subscribers see the
        // fix.
        stopLocationUpdates()
        lastLocation = location
        resultSubject.onNext(LocationResultData(location))
    }

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    fun getLocationOrLastSuitableLocation(): Single<LocationResultData> {

        // amb keeps whichever source emits first; if no result arrives within 3000 ms, a Timeout
        // error wins.
        return Observable.amb(
            listOf(
                requestLocationStream().toObservable(),
                Observable.timer(3000, TimeUnit.MILLISECONDS).map {
                    LocationResultData(null, LocationErrorType.Timeout, null)
                }
            )
        )
            .firstOrError()
            .map {
                var result = it

                // Only error results fall back, and only to a cached fix that passes the
                // five-minute freshness check.
                if (result.locationError != null) {
                    lastLocation?.let { l ->
                        if (isLocationFresh(l, MAX_ALLOWED_TIMEOUT)) {
                            result = LocationResultData(lastLocation)
                        }
                    }
                }

                return@map result
            }
    }

    /**
     * Suppresses the lint permission check, so callers must already hold coarse or fine location
     * permission.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(): Single<LocationResultData> {
        return getLocationOrLastSuitableLocation()
    }

    /**
     * LocationRequested lasts from the start of a request until stopLocationUpdates resets it.
     */
    private enum class LocationState {
        Ready,
        LocationRequested
    }

    companion object {
        private val INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(10)
        private val FASTEST_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5)
        /**
         * Maximum age of the cached fallback: 300,000 ms.
         */
        private val MAX_ALLOWED_TIMEOUT = TimeUnit.MINUTES.toMillis(5)
        /**
         * A 60,000 ms timeout for updates still running, well after the 3-second timer has
         * answered getLocation.
         */
        private val TIMEOUT = TimeUnit.MINUTES.toMillis(1)
    }

    @Volatile
    private var state: LocationState = LocationState.Ready

    /**
     * Shared by every request; fixes, settings errors and timeouts all go through it.
     */
    private val resultSubject = PublishSubject.create<LocationResultData>()
}
