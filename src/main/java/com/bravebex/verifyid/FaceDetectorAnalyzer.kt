/*
 * Checks camera frames for exactly two faces and whether they belong to the same person. It
 * reports progress as a stream of AppExtensionsCatalog states and hands a match to
 * onResultCallback. initialize must run first, because analyze drops frames until the success
 * lambda of its chain sets initialized. For each accepted frame, analyze pulls a bitmap from
 * bitmapProvider on the main thread and runs MTCNN detection and MobileFaceNet comparison in
 * processImage on the io scheduler. It then closes the ImageProxy and delivers the result on the
 * main thread. release leaves the models open while a frame is in Processing or FacesFound, and
 * doFinally closes them after that frame once paused is set.
 */
package com.bravebex.verifyid

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.bravebex.infrastructure.FdLog
import com.bravebex.ml.facenet.mobilefacenet.MobileFaceNet
import com.bravebex.ml.facenet.mtcnn.BoundingBox
import com.bravebex.ml.facenet.mtcnn.MTCNN
import app.image.utils.BitmapUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class FaceDetectorAnalyzer(
    verificationInteractor: ModelDownloader,
    private val bitmapProvider: () -> Bitmap?,
    private val onResultCallback: (RssItemModel) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Both models are built lazily on first use, from the same ModelDownloader.
     */
    private val mtcnn by lazy { MTCNN(verificationInteractor) }
    private val mobileFaceNet by lazy { MobileFaceNet(verificationInteractor) }

    /**
     * Zero means no frame has arrived yet; the first analyze call sets it to start the one-second
     * warm-up.
     */
    private var startTimeMillis: Long = 0L
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set by release and cleared by initialize. It is read on the io thread to skip detection and
     * comparison, and in doFinally to close the models.
     */
    private var paused = false
    private var initialized = false
    /**
     * Holds the last value passed to setState; analyze reads it to stop after Matched, and release
     * reads it to decide whether to close the models.
     */
    private var state: AppExtensionsCatalog = AppExtensionsCatalog.NoFaces
    private val stateSubject =
        PublishSubject.create<AppExtensionsCatalog>().apply {
            onNext(state)
        }
    /**
     * Reused by computeSharpness for the 112x112 crops made by cropAndScale: pixelBuffer receives
     * the pixels and scratchBuffer the filtered output, shared across calls.
     */
    private val pixelBuffer: IntArray = IntArray(112 * 112)
    private val scratchBuffer: IntArray = IntArray(112 * 112)

    /**
     * PublishSubject keeps no current value, so subscribers see only the states set after they
     * subscribe.
     */
    val stateStream: Observable<AppExtensionsCatalog>
        get() = stateSubject

    private fun setState(state: AppExtensionsCatalog) {
        FdLog.debug(TAG, "setState: $state")
        this.state = state
        stateSubject.c(state)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // For example, if the first frame comes at time t, every frame up to t+1000 ms is closed
        // without analysis.
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis()
        }
        // Frames are only processed once the models are ready, after the first second and until a match
        if (
            !initialized ||
            state == AppExtensionsCatalog.Matched ||
            System.currentTimeMillis() - startTimeMillis <= 1000
        ) {
            // Skipped frames are still closed, since ImageAnalysis delivers no further frames
            // until the current ImageProxy is closed.
            try {
                imageProxy.close()
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
            }
            return
        }
        // Disposes any earlier chain before a new frame starts its own.
        disposables.clear()
        setState(AppExtensionsCatalog.Processing)
        disposables.add(
            fetchBitmap()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap { bitmap ->
                    processImage(bitmap)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    try {
                        imageProxy.close()
                    } catch (e: Exception) {
                        FdLog.logThrowable(TAG, e)
                    }
                    // Completes a release that was deferred because this frame was still being
                    // processed.
                    if (paused) {
                        mtcnn.close()
                        mobileFaceNet.close()
                    }
                }
                .subscribe({ result ->
                    try {
                        // Reached only when processImage emits a match; every no-match frame ends
                        // as an error and goes to the empty handler.
                        onResultCallback(result)
                        FdLog.debug(TAG, "result: $result")
                    } catch (e: Exception) {
                        FdLog.logThrowable(TAG, e)
                    }
                }, {})
        )
    }

    fun release() {
        initialized = false
        paused = true
        disposables.clear()
        // In Processing or FacesFound the models may still be in use on the io thread, so closing
        // is left to doFinally, which will see paused as true.
        if (state != AppExtensionsCatalog.Processing && state != AppExtensionsCatalog.FacesFound) {
            mtcnn.close()
            mobileFaceNet.close()
        }
    }

    /**
     * If the chain fails, the error is only logged and initialized stays false, so analyze keeps
     * discarding frames.
     */
    fun initialize() {
        paused = false
        disposables.add(
            mtcnn
                .initialize()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .c(mobileFaceNet.initialize())
                .F({
                    initialized = true
                }, {
                    FdLog.logThrowable(TAG, it)
                })
        )
    }

    private fun isFaceLargeEnough(
        face1: Bitmap,
        face2: Bitmap
    ): Boolean {
        // Uses the Laplacian sharpness of each 112x112 crop: face1 needs at least 100000 and face2
        // at least 10000, otherwise similarity is forced to 0.
        return ImageUtil.computeSharpness(face1, pixelBuffer, scratchBuffer) >= 100000L &&
                ImageUtil.computeSharpness(face2, pixelBuffer, scratchBuffer) >= 10000L
    }

    private fun fetchBitmap(): Single<Bitmap> =
        Single.create Single@{ emitter ->
            try {
                val bitmap = bitmapProvider.invoke()
                // A null bitmap goes to emitter.onError instead, so processImage never receives null.
                if (bitmap == null) {
                    emitter.onError(NullPointerException("Can't fetch bitmap"))
                    return@Single
                }
                emitter.onSuccess(bitmap)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

    private fun processImage(srcBitmap: Bitmap): Single<RssItemModel> =
        Single.create Single@{ emitter ->
            setState(AppExtensionsCatalog.Processing)

            var detectedItem: RssItemModel? = null
            var faces = 0
            try {
                // The mutable copy lets the source be recycled at once; the copy belongs to this
                // method until it is handed to RssItemModel.
                val bitmap = srcBitmap.copy(srcBitmap.config, true)
                BitmapUtils.recycle(srcBitmap)
                val result: List<BoundingBox> = if (paused) {
                    emptyList()
                } else {
                    mtcnn.detectFaces(bitmap, 64)
                }
                faces = result.size
                FdLog.debug(TAG, "Face detection： $faces")
                when (faces) {
                    2 -> {
                        setState(AppExtensionsCatalog.FacesFound)
                        // After the descending-score sort, face1 is the box with the higher score.
                        val sortedResult:List<BoundingBox> =  result.sortedWith(ScoreComparator())
                        val face1: BoundingBox = sortedResult[0]
                        val face2: BoundingBox = sortedResult[1]
                        // Clamping before toRect keeps both crop rectangles inside the bitmap.
                        face1.clampTo(bitmap.width, bitmap.height)
                        face2.clampTo(bitmap.width, bitmap.height)
                        val rectFace1 = face1.toRect()
                        val rectFace2 = face2.toRect()
                        // For a 480-pixel-wide frame, face1 must be at least 192 pixels wide and
                        // face2 at least 48.
                        val distanceMatch = rectFace1.width().toFloat() / bitmap.width.toFloat() >= 0.4f &&
                                rectFace2.width().toFloat() / bitmap.width.toFloat() >= 0.1f
                        if (distanceMatch) {
                            val face1Bitmap =
                                BitmapUtils.cropAndScale(bitmap, rectFace1, 112)
                            val face2Bitmap =
                                BitmapUtils.cropAndScale(bitmap, rectFace2, 112)
                            val similarity = if (paused || !isFaceLargeEnough(face1Bitmap, face2Bitmap)) {
                                0f
                            } else {
                                mobileFaceNet.compareFaces(face1Bitmap, face2Bitmap)
                            }
                            BitmapUtils.recycle(face1Bitmap)
                            BitmapUtils.recycle(face2Bitmap)
                            // A similarity of 0.5 or more counts as a match; when the check above
                            // fails, the forced 0 never passes.
                            if (similarity >= 0.5f) {
                                detectedItem = RssItemModel(bitmap, similarity)
                            }
                        }
                        setState(if (detectedItem == null) AppExtensionsCatalog.NotMatched else AppExtensionsCatalog.Matched)
                    }
                    0 -> {
                        setState(AppExtensionsCatalog.NoFaces)
                    }
                    else -> {
                        setState(AppExtensionsCatalog.WrongFaceCount)
                    }
                }
                // The bitmap is recycled unless it now belongs to the emitted result.
                if (detectedItem == null) {
                    BitmapUtils.recycle(bitmap)
                }
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
            }
            // With no match the error still names the face count, even when two faces were found
            // but differed or an exception was caught.
            if (detectedItem != null) {
                emitter.onSuccess(detectedItem)
            } else {
                emitter.onError(Exception("$faces faces instead of 2"))
            }
        }

    companion object {
        private const val TAG = "ObjectDetectorAnalyzer"
    }
}
