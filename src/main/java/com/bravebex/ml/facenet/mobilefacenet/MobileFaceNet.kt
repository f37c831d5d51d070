/*
 * Scores how alike two face images are, using a TensorFlow Lite model obtained from the
 * downloader. initialize must complete before compareFaces gives a real result. Each comparison
 * scales both bitmaps to 112x112 and packs them into one two-image batch. It then runs the model
 * to get two 192-value embeddings, passes them through BitmapUtils.l2Normalize, and turns their
 * squared distance into a score from 0 to 1.
 */
package com.bravebex.ml.facenet.mobilefacenet

import android.graphics.Bitmap
import app.image.utils.BitmapUtils
import com.bravebex.infrastructure.FdLog
import com.bravebex.verifyid.ModelDownloader
import io.reactivex.Completable
import org.tensorflow.lite.Interpreter
import kotlin.math.pow

class MobileFaceNet(
    private val verificationInteractor: ModelDownloader
) {
    /**
     * Stays null until initialize succeeds, and close does not reset it.
     */
    private var interpreter: Interpreter? = null

    companion object {}

    fun initialize(): Completable =
        verificationInteractor
                .loadModel("mfn")
                .doOnSuccess { interpreter = Interpreter(it) }
                .ignoreElement()

    fun close() {
        try {
            interpreter?.close()
        } catch (e: Exception) {
            FdLog.logThrowable("MobileFaceNet", e)
        }
    }

    private fun toInputTensor(img1: Bitmap, img2: Bitmap): Array<Array<Array<FloatArray>>> {
        val bitmaps = arrayOf(img1, img2)
        // Batch of two images, 112 by 112 pixels, three channels each.
        val shape = intArrayOf(2, 112, 112, 3)
        val input = Array(shape[0]) { Array(shape[1]) { Array(shape[2]) { FloatArray(shape[3]) } } }
        for (i in 0 until shape[0]) {
            input[i] = BitmapUtils.toNormalizedPixels(bitmaps[i])
        }
        return input
    }

    private fun embeddingDistance(embeddings: Array<FloatArray>): Float {
        val arr1 = embeddings[0]
        val arr2 = embeddings[1]
        var dist = 0f
        // Sums only the first 192 values, matching the size of the output buffer.
        for (i in 0..191) {
            dist += (arr1[i] - arr2[i]).pow(2)
        }
        // Each of the 400 thresholds (0.01 apart) above the squared distance adds 0.0025 to the score
        var score = 0f
        // For example, a distance of 0.505 is below the thresholds for steps 51 to 400, so the
        // score is 350 × 0.0025 = 0.875. A distance of 0 gives 1.0, and a distance of 4 or more
        // gives 0.
        for (step in 1..400) {
            if (dist < step * 0.01f) {
                score += 0.0025f
            }
        }
        return score
    }

    fun compareFaces(bitmap1: Bitmap, bitmap2: Bitmap): Float {
        val bmp1 = if (bitmap1.width != 112 || bitmap1.height != 112) {
            Bitmap.createScaledBitmap(bitmap1, 112, 112, true)
        } else {
            bitmap1
        }
        val bmp2 = if (bitmap2.width != 112 || bitmap2.height != 112) {
            Bitmap.createScaledBitmap(bitmap2, 112, 112, true)
        } else {
            bitmap2
        }
        val modelInput = toInputTensor(bmp1, bmp2)
        val modelOutput = Array(2) { FloatArray(192) }
        // Without an interpreter the result is 0, the same score as completely different faces.
        val model = interpreter ?: return 0f
        model.run(modelInput, modelOutput)
        BitmapUtils.l2Normalize(modelOutput, 1e-10)
        return embeddingDistance(modelOutput)
    }
}
