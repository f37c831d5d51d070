/*
 * Scores image sharpness. computeSharpness reads a bitmap's ARGB pixels, applyMask converts each
 * neighbour to grayscale while convolving with a 3x3 Laplacian kernel, and sumPixels adds up the
 * clamped responses. Callers can pass reusable arrays so that no new arrays are allocated.
 */
package com.bravebex.verifyid

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.roundToInt

object ImageUtil {
    /**
     * This is a four-neighbour Laplacian whose weights sum to zero, so a uniform area gives 0.
     */
    private val LAPLACIAN_KERNEL = intArrayOf(0, 1, 0, 1, -4, 1, 0, 1, 0)
    private const val KERNEL_SIZE = 3

    private fun applyMask(
        image: IntArray,
        width: Int,
        height: Int,
        mask: IntArray,
        maskSize: Int,
        padding: Int,
        array: IntArray?
    ): IntArray {
        // With maskSize 3 and padding 1, size is 0, so the output matches the input dimensions,
        // and offset is -1, so the window for output pixel dx covers dx-1 to dx+1.
        val size = maskSize - 1 - padding * 2
        val maskedWidth = width - size
        val maskedHeight = height - size

        val offset = (maskSize - 1) / 2 - padding - 1

        fun convolvePixel(index: Int): Int {
            val dx = index % maskedWidth
            val dy = index / maskedWidth
            val sx = dx + offset
            val sy = dy + offset

            var gray = 0
            for (my in 0 until maskSize) {
                for (mx in 0 until maskSize) {
                    val nx = sx + mx
                    val ny = sy + my

                    // Neighbours outside the image add nothing, as if the border were padded with
                    // black.
                    if (nx in 0..<width && ny in 0..<height) {
                        val pixel = image[nx + ny * width]
                        val coef = mask[mx + my * maskSize]
                        val red = Color.red(pixel)
                        val green = Color.green(pixel)
                        val blue = Color.blue(pixel)
                        // Each neighbour's luma, weighted 0.299/0.587/0.114, is multiplied by the
                        // kernel coefficient and rounded term by term.
                        gray += (red * coef * 0.299f
                                + green * coef * 0.587f
                                + blue * coef * 0.114f).roundToInt()
                    }
                }
            }
            // For example, a black centre with one white neighbour gives 255, while a white centre
            // among black neighbours gives -1020, which is clamped to 0.
            return gray.coerceIn(0, 255)
        }

        // When an array is given, its length sets how many output pixels are computed, so it must
        // not exceed width*height.
        return if (array != null) {
            for (i in array.indices) {
                array[i] = convolvePixel(i)
            }
            array
        } else {
            val size = maskedWidth * maskedHeight
            val result = IntArray(size)
            for (i in 0 until size) {
                result[i] = convolvePixel(i)
            }
            result
        }
    }

    private fun readPixels(bitmap: Bitmap, array: IntArray) {
        // The array must hold at least width*height ints.
        bitmap.getPixels(array, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }

    private fun sumPixels(values: IntArray): Long {
        var sum = 0L
        for (value in values) {
            sum += value
        }
        return sum
    }

    // Sum of the Laplacian response of the grayscale image; higher means sharper
    fun computeSharpness(bitmap: Bitmap, array: IntArray?, array2: IntArray?): Long {
        val inputPixels = array ?: IntArray(bitmap.width * bitmap.height)
        readPixels(bitmap, inputPixels)
        val result = applyMask(
            inputPixels,
            bitmap.width,
            bitmap.height,
            LAPLACIAN_KERNEL,
            KERNEL_SIZE,
            KERNEL_SIZE / 2,
            array2
        )
        // Each value lies in 0..255, so a 112x112 image sums to at most 3,198,720.
        return sumPixels(result)
    }
}
