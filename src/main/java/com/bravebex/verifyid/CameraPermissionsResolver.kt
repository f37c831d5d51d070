/*
 * Wraps Android's runtime camera permission request in an RxJava Completable. On subscribe,
 * requestPermissions completes at once if camera access is already granted. Otherwise it stores
 * granted and denied callbacks tied to that subscriber's emitter and launches a request for camera
 * and external-storage write permissions. The launcher's result handler then invokes one of those
 * callbacks. When the Completable terminates, the launcher is unregistered and the callbacks are
 * cleared.
 */
package com.bravebex.verifyid

import android.Manifest
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import io.reactivex.CompletableEmitter

import io.reactivex.Completable

class CameraPermissionsResolver(
    private val activity: AppCompatActivity
) {
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is started; every result is routed to onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result -> onPermissionResult(result) }

    /**
     * Non-null only while a request launched by requestPermissions is waiting for its result.
     */
    private var grantedCallback: (() -> Unit)? = null
    private var deniedCallback: ((String) -> Unit)? = null

    private fun requestPermissions(
        emitter: CompletableEmitter
    ) {
        when {
            hasCameraPermission() -> emitter.onComplete()

            else -> {
                grantedCallback = { emitter.onComplete() }
                deniedCallback = { message ->
                    emitter.onError(RuntimeException(message))
                }

                permissionLauncher
                    .launch(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
            }
        }
    }

    private fun releaseCallbacks() {
        permissionLauncher.unregister()
        grantedCallback = null
        deniedCallback = null
    }

    private fun hasCameraPermission() =
        isPermissionGranted(Manifest.permission.CAMERA)

    private fun isPermissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // Only the camera entry decides the outcome, and the storage result is ignored; a missing
        // camera key also counts as a denial.
        if (result[Manifest.permission.CAMERA] == true) {
            grantedCallback?.invoke()
        } else {
            deniedCallback?.invoke("Camera permission required")
        }
    }

    /**
     * doAfterTerminate runs releaseCallbacks after either completion or error, but not when the
     * subscriber disposes early.
     */
    fun checkAndRequestPermissionsIfNeeded(): Completable = Completable
        .create { emitter -> requestPermissions(emitter) }
        .doAfterTerminate { releaseCallbacks() }
}
