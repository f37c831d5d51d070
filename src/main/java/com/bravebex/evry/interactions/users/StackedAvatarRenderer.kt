/*
 * Draws a horizontal stack of round user avatars into one bitmap and caches the result under a
 * caller-supplied id. renderAsync wraps buildStackBitmap in a Single. buildStackBitmap loads each
 * avatar synchronously through Picasso, paints it over an outline circle and falls back to a
 * placeholder bitmap. Only stacks drawn without load errors are cached, so failed loads are
 * retried on the next call.
 */
package com.bravebex.evry.interactions.users

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.drawableToBitmap
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.model.data.User
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.LruCache
import io.reactivex.Single
import kotlin.math.min
import kotlin.math.roundToInt

class StackedAvatarRenderer {
    /**
     * Picasso's LruCache counts bytes, so this holds about 20 MiB of stacks and the placeholder
     * together.
     */
    private val bitmapCache = LruCache(20_971_520)

    fun renderAsync(
        context: Context,
        id: String,
        items: List<User>,
        maxItems: Int,
        imageSize: Int,
        outlineSize: Int,
        shift: Int
    ): Single<Bitmap> {
        // Picasso's blocking get() is called inside, so subscribe off the main thread; an empty
        // list or a maxItems of zero or less returns null, which fromCallable turns into an error.
        return Single.fromCallable { buildStackBitmap(context, id, items, maxItems, imageSize, outlineSize, shift) }
    }

    private fun buildStackBitmap(
            context: Context,
            id: String,
            users: List<User>,
            maxItems: Int,
            imageSize: Int,
            outlineSize: Int,
            shift: Int
    ): Bitmap? {
        if (users.isEmpty() || maxItems <= 0) return null
        // A hit is returned as is, without checking that the users or sizes still match the id.
        var bitmap = bitmapCache[id]
        if (bitmap == null) {
            var noErrors = true
            val realItemsCount = min(users.size, maxItems)
            val step = (imageSize + shift).toFloat()
            val totalSize = imageSize + outlineSize
            val totalSizeF = totalSize.toFloat()
            // E.g. imageSize 40, outlineSize 4, shift -10 and three users give step 30, xOffset 60
            // and a 104 by 44 bitmap.
            val xOffset = (realItemsCount - 1).toFloat() * step
            val width = (totalSizeF + xOffset).roundToInt()
            val height = totalSize
            val outlinePaint = Paint()
            outlinePaint.isAntiAlias = true
            outlinePaint.color = context.getColorById(ColorResources.colorOppositePrimary)
            val imageSizeHalf = imageSize / 2f
            val totalSizeHalf = totalSizeF / 2f
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val placeholder = getPlaceholderBitmap(context)
            val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val canvas = Canvas(bitmap)
            // Avatars are drawn from right to left, so the first user ends up on top.
            canvas.translate(xOffset, 0f)
            for (i in 0 until realItemsCount) {
                // Walks the users backwards, from realItemsCount-1 down to 0, so index 0 is drawn
                // last at the left edge.
                val user = users[realItemsCount - i - 1]
                var bitmapItem: Bitmap? = null
                try {
                    bitmapItem = Picasso
                        .get()
                        .load(AvatarUtils.getAvatarUrl(user.id, 0))
                        .placeholder(DrawableResources.ic_profile_placeholder)
                        .centerCrop()
                        .resize(imageSize, imageSize)
                        .get()
                } catch (e: Exception) {
                    // A failed load keeps the finished stack out of the cache.
                    noErrors = false
                }
                // The outline circle spans totalSize, and the avatar circle on the same centre is
                // imageSize wide, which leaves a ring outlineSize/2 thick.
                canvas.drawCircle(totalSizeHalf, totalSizeHalf, totalSizeHalf, outlinePaint)
                if (bitmapItem != null) {
                    bitmapPaint.shader = BitmapShader(bitmapItem, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    canvas.drawCircle(totalSizeHalf, totalSizeHalf, imageSizeHalf, bitmapPaint)
                } else {
                    if (placeholder != null) {
                        val shiftY = (height - placeholder.width) / 2f
                        canvas.drawBitmap(placeholder, shiftY, shiftY, placeholderPaint)
                    } else {
                        canvas.drawCircle(totalSizeHalf, totalSizeHalf, imageSizeHalf, placeholderPaint)
                    }
                }
                canvas.translate(-step, 0f)
            }
            if (noErrors && bitmap != null) {
                bitmapCache.set(id, bitmap)
            }
        }
        return bitmap
    }

    private fun getPlaceholderBitmap(context: Context): Bitmap? {
        // Shares bitmapCache under a fixed key; a null drawable is not cached, so the conversion
        // is retried on the next call.
        var bitmap = bitmapCache["placeholder_id"]

        if (bitmap == null) {
            bitmap = context.drawableToBitmap(DrawableResources.ic_profile_placeholder_dark)
            if (bitmap != null) {
                bitmapCache.set("placeholder_id", bitmap)
            }
        }

        return bitmap
    }

    companion object
}
