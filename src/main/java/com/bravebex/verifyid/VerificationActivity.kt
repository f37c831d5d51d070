/*
 * Runs a front-camera face check screen. Once camera permission is granted, it gets the camera
 * provider, binds a preview and an RGBA image analysis use case, and lets CameraX run
 * FaceDetectorAnalyzer on one background thread. The analyzer reads the current preview bitmap
 * through one callback and reports a match through another. On a match, the activity saves that
 * bitmap as a private JPEG, puts the similarity into its intent and finishes with RESULT_OK. The
 * analyzer's state stream tints the outline view on the main thread, and onDestroy releases the
 * executor, camera, analyzer and Rx subscriptions in that order.
 */
package com.bravebex.verifyid

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.bravebex.infrastructure.FdLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VerificationActivity : AppCompatActivity() {

    private lateinit var previewView: PreviewView
    private lateinit var outlineView: ImageView
    private lateinit var closeButton: View
    /**
     * Single-thread executor on which CameraX calls the analyzer, so frames are analysed one at a
     * time.
     */
    private lateinit var executor: ExecutorService

    /**
     * Assigned only at the end of a binding that did not throw; until then, reading it throws, and
     * onDestroy catches and logs that.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var detectorAnalyzer: FaceDetectorAnalyzer

    private val cameraPermissionsResolver = CameraPermissionsResolver(this)
    private val disposables = CompositeDisposable()

    companion object {
        // Intent extra key under which the Float similarity is returned to the caller.
        const val KEY_RESULT = "key_result"

        private const val tag = "VerificationActivity"
        // File name in app-private storage, deleted on every onStart and rewritten on a successful
        // match.
        private const val IMAGE_NAME = "selfied.jpg"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verifyid)

        executor = Executors.newSingleThreadExecutor()

        previewView = findViewById(R.id.preview_view)
        outlineView = findViewById(R.id.outlineView)
        closeButton = findViewById(R.id.closeButton)

        closeButton.setOnClickListener { finish() }

        // On success this starts provider setup with bindCamera as the callback; on failure it
        // only shows the error message, and the screen stays without a camera.
        val disposable = cameraPermissionsResolver.checkAndRequestPermissionsIfNeeded()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    initCameraProvider(::bindCamera)
                },
                {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                })

        disposables.add(disposable)
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        try {
            val preview = Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .build()

            // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so each analysis sees the
            // newest frame; frames arrive as RGBA_8888, not YUV.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                .build()

            detectorAnalyzer = FaceDetectorAnalyzer(
                ModelDownloader(),
                {
                    // Bitmap supplier for the analyzer; it yields null when the preview bitmap
                    // can't be read.
                    try {
                        previewView.bitmap
                    } catch (e: Exception) {
                        FdLog.logThrowable(tag, e)
                        null
                    }
                },
                { faceResult ->
                    try {
                        // The result is set and the activity finished only when the JPEG was
                        // written; otherwise the screen stays open.
                        if (saveSelfie(faceResult.bitmap)) {
                            // Reuses the launching intent as the result data.
                            intent.putExtra(KEY_RESULT, faceResult.similarity)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } catch (e: Exception) {
                        FdLog.logThrowable(tag, e)
                    }
                }
            )

            // Initialised before it is attached, so it is ready before the first frame arrives.
            detectorAnalyzer.initialize()

            analysis.setAnalyzer(executor, detectorAnalyzer)

            val selector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()

            // Clears earlier bound use cases so the new binding does not conflict with them.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, selector, analysis, preview)
            preview.setSurfaceProvider(previewView.surfaceProvider)

            this.cameraProvider = cameraProvider
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }

        val stateStream =
            detectorAnalyzer
                .getStateStream()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            stateStream.subscribe(
                {
                    // Each state's color resource is resolved and applied as a tint on the outline
                    // image.
                    outlineView.setColorFilter(ContextCompat.getColor(this, it.colorRes))
                },
                {
                    FdLog.logThrowable(tag, it)
                })
        )

    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun initCameraProvider(onDone: (processCameraProvider: ProcessCameraProvider) -> Unit) {

        // configureInstance throws if the provider was already configured in this process; the
        // catch lets a later launch still reach getInstance.
        try {
            val appConfig = Camera2Config.defaultConfig()
            ProcessCameraProvider.configureInstance(appConfig)
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }

        try {

            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

            // The listener runs on the main executor, so bindCamera runs on the UI thread, and
            // get() returns the already completed result.
            cameraProviderFuture.addListener(Runnable {
                onDone.invoke(cameraProviderFuture.get())
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }
    }

    private fun saveSelfie(bitmap: Bitmap): Boolean {
        return try {
            // JPEG at quality 95; use closes the stream even if compress throws, and true means
            // only that no exception occurred.
            openFileOutput(IMAGE_NAME, Context.MODE_PRIVATE).use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output)
            }
            true
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
            false
        }
    }


    @SuppressLint("RestrictedApi")
    override fun onDestroy() {
        // Each teardown step has its own try, so one failure does not skip the later steps.
        try {
            executor.shutdown()
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }

        try {
            cameraProvider.unbindAll()
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }

        try {
            cameraProvider.shutdown()
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }

        try {
            detectorAnalyzer.release()
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }

        // Disposed last among the resources, which stops the permission and state subscriptions.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Removes the selfie from any earlier run, so the file exists only after a new
            // successful match.
            deleteFile(IMAGE_NAME)
        } catch (e: Exception) {
            FdLog.logThrowable(tag, e)
        }
    }
}
