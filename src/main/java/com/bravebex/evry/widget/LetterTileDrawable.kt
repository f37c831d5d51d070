/*
 * Draws a round or square avatar tile: a background colour picked from a resource palette by an
 * identifier's hash, with the upper-cased first letter of a display name on top or, when there is
 * no name, an icon bitmap chosen by type. Palettes, text colours and icon bitmaps live in the
 * companion object; the first instance constructed loads them and every later instance shares
 * them. Callers chain the builder-style setters and then either set bounds and draw, or call
 * renderToBitmap. setIdentity and setType each recompute the background colour, so the colour
 * follows the current identifier and type whichever of them runs last.
 */
package com.bravebex.evry.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.bravebex.evry.ArrayResources
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.infrastructure.FdLog
import kotlin.math.abs

class LetterTileDrawable(
    private val context: Context
) : Drawable() {

    /**
     * Selects both the palette for the background and the icon drawn when there is no letter;
     * Person is the default.
     */
    sealed class AvatarType {
        object Person: AvatarType()
        object Group: AvatarType()
        object Social: AvatarType()
        object TileKindDefault: AvatarType()
    }

    /**
     * Per-instance paint that holds the caller's alpha and colour filter; it draws the icon
     * bitmaps, and its alpha is copied into the shared paint on each draw.
     */
    private val paint = Paint()

    /**
     * Intrinsic width and height in pixels, always equal; starts at the size_16dp dimension until
     * setSizeRes changes it.
     */
    private var size: Int
    /**
     * Multiplier on the tile's smaller side used to size both the letter and the icon square.
     */
    private var scale = 1.0f
    private var circle = true
    private var verticalOffset = 0f
    private var letter: Char? = null
    /**
     * Absolute hash of the identifier, or 0 for an empty identifier; 0 makes resolveColor return
     * defaultTextColor.
     */
    private var colorIndex = 0
    private var color = 0
    private var type = defaultType

    init {
        val resources = context.resources

        // chatColors being non-null marks the shared load as done, so only the first instance
        // reads these resources and later instances reuse them.
        if (chatColors == null) {
            chatColors = resources.obtainTypedArray(ArrayResources.colorsChatBackground)
            defaultColors = resources.obtainTypedArray(ArrayResources.colorsChatBackground)
            socialColors = resources.obtainTypedArray(ArrayResources.colorsSocialNetworkBackground)
            defaultTextColor = ContextCompat.getColor(
                context,
                ColorResources.colorLetterTileText
            )
            spaceTextColor = ContextCompat.getColor(
                context,
                ColorResources.colorLetterTileSpaceText
            )
            highlightTextColor = ContextCompat.getColor(
                context,
                ColorResources.colorLetterTileSpaceText
            )
            // Letter size relative to the tile's smaller side before scale; for a 48 px tile at
            // scale 1 the text size is 36 px.
            textScale = 0.75f
            personBitmap = drawableToBitmap(context, DrawableResources.ic_person_white)
            groupBitmap = drawableToBitmap(context, DrawableResources.ic_group_white)
            placeholderBitmap = drawableToBitmap(context, DrawableResources.ic_social_placeholder)
            // Centre alignment lets drawTile pass the tile's centre x directly as the text x.
            sharedPaint.textAlign = Paint.Align.CENTER
            sharedPaint.isAntiAlias = true
        }

        paint.isFilterBitmap = true
        paint.isDither = true

        // Until setIdentity or setType runs, the background is filled with the default text
        // colour.
        color = defaultTextColor

        size = resources.getDimensionPixelSize(Dimen.size_16dp)
    }

    override fun draw(
        canvas: Canvas
    ) {
        val bounds = bounds
        // Skips drawing when hidden or when bounds are empty, such as before any setBounds call.
        if (!isVisible || bounds.isEmpty) {
            return
        }
        drawTile(
            canvas
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(
    ): Int {
        // Translucent because circle mode leaves the corners of the bounds unpainted and alpha can
        // be lowered.
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(
    ): Int {
        return size
    }

    override fun getIntrinsicHeight(
    ): Int {
        return size
    }

    fun setSizeRes(
        @DimenRes sizeRes: Int
    ): LetterTileDrawable {
        this.size = context.resources.getDimensionPixelSize(sizeRes)
        return this
    }

    fun setCircle(
        circle: Boolean
    ): LetterTileDrawable {
        this.circle = circle
        return this
    }

    /**
     * Uses the first character of displayName, upper-cased, as the letter; a null or empty name
     * clears it so the type icon is drawn instead. The identifier's hash fixes the palette entry,
     * so an identifier gets the same colour every time within a palette: a hash of -23 gives index
     * 23, which a 10-colour palette wraps to entry 3.
     */
    fun setIdentity(
        displayName: String?,
        identifier: String
    ): LetterTileDrawable {
        letter =
            if (!(displayName.isNullOrEmpty())) {
                Character.toUpperCase(
                    displayName[0]
                )
            } else {
                null
            }
        colorIndex = if (identifier.isNotEmpty()) {
            abs(
                identifier.hashCode()
            )
        } else {
            0
        }
        color = resolveColor()
        return this
    }

    fun setScale(
        scale: Float
    ): LetterTileDrawable {
        this.scale = scale
        return this
    }

    fun setType(
        type: AvatarType
    ): LetterTileDrawable {
        this.type = type
        color = resolveColor()
        return this
    }

    /**
     * Draws into a new ARGB_8888 bitmap of the given size; this replaces the drawable's bounds
     * with the bitmap's full area, and they stay that way afterwards.
     */
    fun renderToBitmap(
        width: Int, height: Int
    ): Bitmap {
        val result = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(result)
        setBounds(
            0,
            0,
            c.width,
            c.height
        )
        draw(
            c
        )
        return result
    }

    /**
     * Picks the palette for the current type and wraps colorIndex into it with a modulo; for index
     * 23 and 10 colours the entry is 3. Returns defaultTextColor when there is no identifier or
     * the palette is null, and passes it as the fallback for an undefined entry.
     */
    private fun resolveColor(
    ): Int {
        if (colorIndex == 0) {
            return defaultTextColor
        }

        // Person and Group read the same chat-background array, loaded into two separate
        // TypedArrays; TileKindDefault and Social share the social-network palette.
        val colors = when (type) {
            AvatarType.Person -> defaultColors
            AvatarType.Group -> chatColors
            AvatarType.TileKindDefault -> socialColors
            AvatarType.Social -> socialColors
        }

        val colorCount = colors?.length() ?: 0
        return colors?.getColor(
            colorIndex % colorCount,
            defaultTextColor
        )
            ?: defaultTextColor
    }

    private fun resolveTypeBitmap(
        type: AvatarType
    ): Bitmap? {
        return when (type) {
            AvatarType.Person -> personBitmap
            AvatarType.Group -> groupBitmap
            AvatarType.TileKindDefault -> placeholderBitmap
            AvatarType.Social -> socialBitmap
        }
    }

    /**
     * Fits the bitmap into a square centred in the bounds, with a side of scale times the smaller
     * bounds side; for 100x60 bounds at scale 1, dl is 30 and the square is 60x60 around the
     * centre. The whole w-by-h source is stretched into that square.
     */
    private fun drawScaledBitmap(
        bitmap: Bitmap?,
        w: Int,
        h: Int,
        canvas: Canvas
    ) {
        val bounds = copyBounds()
        val dl = (scale * bounds.width().coerceAtMost(bounds.height()) / 2).toInt()

        bounds.set(
            (bounds.centerX() - dl),
            (bounds.centerY() - dl + verticalOffset * bounds.height()).toInt(),
            (bounds.centerX() + dl),
            (bounds.centerY() + dl + verticalOffset * bounds.height()).toInt()
        )
        // sharedRect belongs to the companion and is shared by all instances; here it becomes the
        // source rectangle covering the whole bitmap.
        sharedRect.set(
            0,
            0,
            w,
            h
        )
        if (bitmap == null) {
            return
        }
        canvas.drawBitmap(
            bitmap,
            sharedRect,
            bounds,
            paint
        )
    }

    /**
     * Paints the background shape first and then the letter or icon over it. The shared paint's
     * colour is switched from background to text colour between the two steps.
     */
    private fun drawTile(
        canvas: Canvas
    ) {

        sharedPaint.color = color
        // Alpha is copied after the colour because Paint.setColor also sets alpha from the colour
        // value.
        sharedPaint.alpha = paint.alpha

        val bounds = bounds
        val minDimension = bounds.width().coerceAtMost(bounds.height())
        if (circle) {
            canvas.drawCircle(
                bounds.centerX().toFloat(),
                bounds.centerY().toFloat(),
                minDimension / 2.0f,
                sharedPaint
            )
        } else {
            canvas.drawRect(
                bounds,
                sharedPaint
            )
        }

        if (letter != null) {
            singleChar[0] = letter!!
            // Text size is scale × textScale × smaller side; for a 48 px square at scale 1 that is
            // 0.75 × 48 = 36 px.
            sharedPaint.textSize = scale * textScale * minDimension
            // Measures the glyph's own bounds so the baseline can be shifted by exactCenterY,
            // which centres the visible glyph rather than the font's line box.
            sharedPaint.getTextBounds(
                singleChar,
                0,
                1,
                sharedRect
            )
            sharedPaint.color =
                if (type == AvatarType.Social) {
                    highlightTextColor
                } else {
                    spaceTextColor
                }
            // Re-applied because setting the text colour just reset alpha.
            sharedPaint.alpha = paint.alpha
            canvas.drawText(
                singleChar,
                0,
                1,
                bounds.centerX().toFloat(),
                bounds.centerY() +
                        verticalOffset * bounds.height() -
                        sharedRect.exactCenterY(),
                sharedPaint
            )
        } else {
            val bitmap = resolveTypeBitmap(
                type
            )
            // With no bitmap the bounds size is passed, and drawScaledBitmap returns before
            // drawing, so only the background shows.
            val bw = bitmap?.width ?: bounds.width()
            val bh = bitmap?.height ?: bounds.height()
            drawScaledBitmap(
                bitmap,
                bw,
                bh,
                canvas
            )
        }
    }

    /**
     * State shared by every instance: the resources loaded once by the first init, plus
     * sharedPaint, sharedRect and singleChar, which each draw overwrites.
     */
    companion object {
        private var chatColors: TypedArray? = null
        private var defaultColors: TypedArray? = null
        private var socialColors: TypedArray? = null

        private var defaultTextColor = 0
        private var spaceTextColor = 0
        private var highlightTextColor = 0
        private var textScale = 0f

        private var personBitmap: Bitmap? = null
        private var groupBitmap: Bitmap? = null
        private var socialBitmap: Bitmap? = null
        private var placeholderBitmap: Bitmap? = null

        private val defaultType: AvatarType = AvatarType.Person

        private val sharedPaint = Paint()
        private val sharedRect = Rect()
        /**
         * One-character buffer, so getTextBounds and drawText take a char range and no String is
         * built per draw.
         */
        private val singleChar = CharArray(1)

        /**
         * Rasterises a drawable resource at its intrinsic size. Returns null when no drawable is
         * found or when anything throws, for example createBitmap rejecting a drawable whose
         * intrinsic size is -1.
         */
        private fun drawableToBitmap(
            context: Context,
            drawableResId: Int
        ): Bitmap? {
            return try {
                val drawable = ContextCompat.getDrawable(
                    context,
                    drawableResId
                )

                if (drawable == null) {
                    null
                } else {
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(
                        bitmap
                    )
                    drawable.setBounds(
                        0,
                        0,
                        canvas.width,
                        canvas.height
                    )
                    drawable.draw(
                        canvas
                    )
                    bitmap
                }
            } catch (e: Exception) {
                FdLog.logThrowable(
                    "LetterTileDrawable",
                    e
                )
                null
            }
        }
    }
}
