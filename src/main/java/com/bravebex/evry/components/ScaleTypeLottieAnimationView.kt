/*
 * Lottie view that, for scale types other than FIT_XY, scales its drawable to cover the view while
 * keeping its aspect ratio, and that, for FIT_XY, sizes itself to the drawable's aspect ratio.
 */
package com.bravebex.evry.components

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView

class ScaleTypeLottieAnimationView : LottieAnimationView {

    constructor(context: Context) : super(context)

    override fun onDraw(canvas: Canvas) {
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            super.onDraw(canvas)
        } else if (drawable != null) {
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight

            // A zero intrinsic size would divide by zero in the ratio below, so nothing is drawn.
            if (drawableWidth == 0 || drawableHeight == 0) {
                return
            }

            val viewWidth = width
            val viewHeight = height

            // Scale the drawable so that it covers the view while keeping its aspect ratio
            var scaledHeight = Math.ceil((viewWidth * drawableHeight.toFloat()
                    / drawableWidth.toFloat()).toDouble()).toInt()
            val scaledWidth: Int

            // Example: a 1080x1920 view and a 100x100 drawable give a scaled height of 1080 first,
            // which is short of 1920, so the size becomes 1920x1920.
            if (scaledHeight < viewHeight) {
                scaledWidth = Math.ceil((viewHeight * drawableWidth.toFloat()
                        / drawableHeight.toFloat()).toDouble()).toInt()
                scaledHeight = viewHeight
            } else {
                scaledWidth = viewWidth
            }

            val left: Int
            val right: Int
            val top: Int
            val bottom: Int

            when (scaleType) {
                ImageView.ScaleType.FIT_START -> {
                    left = (viewWidth - scaledWidth) / 2
                    right = left + scaledWidth
                    top = 0
                    bottom = scaledHeight
                }
                // Continuing the example, left is (1080-1920)/2 = -420 and right is 1500, so the
                // drawable overflows both sides equally and is clipped.
                ImageView.ScaleType.FIT_CENTER -> {
                    left = (viewWidth - scaledWidth) / 2
                    right = left + scaledWidth
                    top = (viewHeight - scaledHeight) / 2
                    bottom = top + scaledHeight
                }
                else -> {
                    left = 0
                    top = 0
                    right = scaledWidth
                    bottom = scaledHeight
                }
            }

            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only FIT_XY with a drawable is measured here; every other case uses the parent measure.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            val d = drawable
            if (d != null) {
                val widthSize: Int
                var heightSize: Int

                // With an exact height, the width follows the drawable ratio: 600 high with a
                // 200x100 drawable gives 1200 wide. Otherwise the width spec's size sets the
                // height.
                if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                    heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
                    widthSize = Math.ceil((heightSize.toFloat()
                            * d.intrinsicWidth.toFloat()
                            / d.intrinsicHeight.toFloat()).toDouble()).toInt()
                } else {
                    widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
                    heightSize = Math.ceil((widthSize.toFloat()
                            * d.intrinsicHeight.toFloat()
                            / d.intrinsicWidth.toFloat()).toDouble()).toInt()
                }
                setMeasuredDimension(widthSize, heightSize)
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
