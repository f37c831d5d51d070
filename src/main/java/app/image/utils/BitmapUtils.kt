/*
 * Resizes and crops bitmaps, turns an image into a [height][width][3] float tensor, L2-normalizes
 * embedding rows in place, and swaps the height and width axes of such tensors. cropFaceToTensor
 * chains a scaled crop straight into toNormalizedPixels.
 */
package app.image.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.bravebex.ml.facenet.mtcnn.BoundingBox
import kotlin.math.pow
import kotlin.math.sqrt

object BitmapUtils {
    /**
     * Applies one factor to both sides over the whole bitmap, so 400x300 at 0.5 gives about
     * 200x150.
     */
    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // Создаем матрицу трансформации
        val matrix = Matrix()

        // Применяем масштабирование
        matrix.postScale(scale, scale)

        // Создаем новый bitmap с заданными параметрами
        val scaledBitmap = Bitmap.createBitmap(
            bitmap,
            0, 0,
            width, height,
            matrix,
            true // флаг фильтрации
        )

        return scaledBitmap
    }

    fun Bitmap.cropBitmap(src: Rect, size: Int): Bitmap {
        val scale = size.toFloat()
        val matrix = Matrix()
        // Separate x and y factors stretch src to size x size and drop its aspect ratio: a 200x100
        // rect at size 112 scales by 0.56 and 1.12. A rect reaching outside the bitmap makes
        // createBitmap throw.
        matrix.postScale(scale / src.width(), scale / src.height())
        val scaledBitmap = Bitmap.createBitmap(
            this,
            src.left, src.top,
            src.width(), src.height(),
            matrix,
            true // флаг фильтрации
        )
        return scaledBitmap
    }

    /**
     * Takes the origin from box.rect() but the extent from box.width() and box.height(), then
     * returns a [size][size][3] tensor.
     */
    fun cropFaceToTensor(bitmap: Bitmap, box: BoundingBox, size: Int): Array<Array<FloatArray>> {
        val scale = (size * 1f)
        val matrix = Matrix()
        matrix.postScale(scale / box.width(), scale / box.height())

        val rect = box.rect()

        val scaledBitmap = Bitmap.createBitmap(
            bitmap,
            rect.left, rect.top,
            box.width(), box.height(),
            matrix,
            true // флаг фильтрации
        )
        return toNormalizedPixels(scaledBitmap)
    }

    /**
     * Divides each row by its own length in place, so [3, 4] gets norm 5 and becomes [0.6, 0.8].
     */
    fun l2Normalize(embeddings: Array<FloatArray>, epsilon: Double) {
        for (embedding in embeddings) {
            var sumSquare = 0f
            for (v in embedding) {
                sumSquare += v.pow(2).toFloat()
            }
            // Clamping the squared sum to epsilon keeps an all-zero row from dividing by zero;
            // such a row stays zero.
            val norm = sqrt(kotlin.math.max(sumSquare.toDouble(), epsilon)).toFloat()
            for (i in embedding.indices) {
                embedding[i] /= norm
            }
        }
    }

    fun toNormalizedPixels(bitmap: Bitmap): Array<Array<FloatArray>> {
        val height = bitmap.height
        val width = bitmap.width
        val floatValues = Array(height) { Array(width) { FloatArray(3) } }
        val intValues = IntArray(width * height)

        bitmap.getPixels(
            intValues, 0, bitmap.width,
            0,
            0, width, height
        )

        for (i in 0 until height) {
            for (j in 0 until width) {
                val pixelValue = intValues[i * width + j]
                // Alpha in the top byte of the packed ARGB int is ignored.
                val r = pixelValue shr 16 and 0xFF
                val g = pixelValue shr 8 and 0xFF
                val b = pixelValue and 0xFF
                // Maps channel value 0 to about -0.996 and 255 to about 0.996.
                floatValues[i][j] = floatArrayOf(
                    (r - 127.5f) / 128f,
                    (g - 127.5f) / 128f,
                    (b - 127.5f) / 128f
                )
            }
        }
        return floatValues
    }

    /**
     * Skips bitmaps already recycled and prints, rather than rethrows, any exception from recycle.
     */
    fun Bitmap.recycleSafely() {
        try {
            if (!isRecycled) recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns [batch][h][w][c] into [batch][w][h][c], taking all sizes from the first element, so an
     * empty batch throws. Channel arrays are assigned, not copied, so output and input share pixel
     * data.
     */
    fun swapSpatialAxes(src: Array<Array<Array<FloatArray>>>): Array<Array<Array<FloatArray>>> {
        val batchSize = src.size
        val h = src[0].size
        val w = src[0][0].size
        val c = src[0][0][0].size

        val transposed = Array(batchSize) { Array(w) { Array(h) { FloatArray(c) } } }

        for (b in 0 until batchSize) {
            for (y in 0 until h) {
                for (x in 0 until w) {
                    transposed[b][x][y] = src[b][y][x]
                }
            }
        }

        return transposed
    }

    /**
     * Single-image form: [h][w][c] becomes [w][h][c], sharing channel arrays in the same way.
     */
    fun transposeMatrix3d(src: Array<Array<FloatArray>>): Array<Array<FloatArray>> {
        val h = src.size
        val w = src[0].size
        val c = src[0][0].size

        val transposed = Array(w) { Array(h) { FloatArray(c) } }

        for (y in 0 until h) {
            for (x in 0 until w) {
                transposed[x][y] = src[y][x]
            }
        }

        return transposed
    }
}
