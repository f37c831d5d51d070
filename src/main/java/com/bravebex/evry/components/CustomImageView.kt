/*
 * Draws the image scaled to cover the whole view while keeping its aspect ratio. In FIT_XY mode it
 * instead sizes the view to the image's aspect ratio and draws normally. onDraw works out the
 * cover size from the view size and the intrinsic size, then places the bounds by scale type.
 * onMeasure changes measurement only for FIT_XY with a drawable set.
 */
package com.bravebex.evry.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

class CustomImageView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        // FIT_XY gets the default drawing; in that mode onMeasure is what adapts the view to the
        // image ratio.
        if (scaleType === ScaleType.FIT_XY) {
            super.onDraw(canvas)
            return
        }
        if (drawable == null) {
            return
        }
        var viewHeight: Int
        if (drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) {
            return  // nothing to draw (empty bounds)
        }
        // Scale the drawable so that it covers the whole view
        val matrixWidth = width
        val matrixHeight = height
        // diffHeight is the image height when stretched to the view width. If it falls short of
        // the view height, height drives the scale instead. E.g. view 200x100, image 400x100:
        // diffHeight is 50, below 100, so the image becomes 400x100 and overflows sideways.
        val diffHeight = Math.ceil((matrixWidth * drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()).toDouble()).toInt()
        val viewWidth: Int
        if (diffHeight < matrixHeight) {
            viewHeight = matrixHeight
            viewWidth = Math.ceil((matrixHeight * drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()).toDouble()).toInt()
        }
        else {
            viewHeight = diffHeight
            viewWidth = matrixWidth
        }
        var left: Int
        var right: Int
        var top: Int
        var bottom: Int
        // With the example above, FIT_CENTER gives left -100, right 300, top 0, bottom 100,
        // centring the overflow. FIT_START centres horizontally only and pins the top. Other types
        // pin the top-left corner.
        when (scaleType) {
            ScaleType.FIT_START -> {
                left = (matrixWidth - viewWidth) / 2
                right = left + viewWidth
                top = 0
                bottom = viewHeight
            }
            ScaleType.FIT_CENTER -> {
                left = (matrixWidth - viewWidth) / 2
                right = left + viewWidth
                top = (matrixHeight - viewHeight) / 2
                bottom = top + viewHeight
            }
            else -> {
                left = 0
                right = viewWidth
                top = 0
                bottom = viewHeight
            }
        }

        // This rectangle is the bounds of the image.
        drawable.setBounds(left, top, right, bottom)

        // Actually draw the image.
        drawable.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (scaleType === ScaleType.FIT_XY) {
            val d = drawable
            if (d != null) {
                var width: Int
                var height: Int
                var measSpecMode = MeasureSpec.getMode(heightMeasureSpec)
                // With an exact height, the width follows from the image ratio. Otherwise the
                // width spec size is taken and the height follows. E.g. width 300, image 600x400:
                // height is ceil(300*400/600) = 200.
                if (measSpecMode == MeasureSpec.EXACTLY) {
                    // Fixed Size height
                    height = MeasureSpec.getSize(heightMeasureSpec)
                    width = Math.ceil((height.toFloat() * d.intrinsicWidth / d.intrinsicHeight).toDouble()).toInt()
                }
                else {
                    // Fixed Size width
                    width = MeasureSpec.getSize(widthMeasureSpec)
                    height = Math.ceil((width.toFloat() * d.intrinsicHeight / d.intrinsicWidth).toDouble()).toInt()
                }
                setMeasuredDimension(width, height)
            }
            else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
