/*
 * Carries a captured face bitmap together with its similarity score.
 */
package com.bravebex.verifyid

import android.graphics.Bitmap

data class FaceResult(val bitmap: Bitmap, val similarity: Float)
