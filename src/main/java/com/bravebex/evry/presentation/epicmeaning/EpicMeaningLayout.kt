/*
 * A custom view that shows one epic meaning tile: an icon, a title, a redeem-progress arc and two
 * counters. The type attribute is read from XML in the init block and decides the active colour
 * and icon. The type also decides whether the progress widgets are shown at all. Callers then push
 * state through updateEpicMeaningRedeemProgressState and setRedeemsCount. Those calls switch the
 * tinting between the active and default colours and record availability. A tap reports that
 * availability to onItemClickListener.
 */
package com.bravebex.evry.presentation.epicmeaning

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.bravebex.evry.StyleableResources
import com.bravebex.evry.components.base.BaseBindingView
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getColorFromRes
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.showView
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import databinding.EpicMeaningLayoutBinding

class EpicMeaningLayout(
        context: Context,
        attrs: AttributeSet?
) : BaseBindingView<EpicMeaningLayoutBinding>(context, attrs) {
    /**
     * Tint used for the icons and the redeems counter whenever nothing can be redeemed.
     */
    private val defaultColor = context.getColorById(R.color.colorIconHome)
    /**
     * Starts as 0 and is replaced by readAttributes before initView reads it.
     */
    private var activeColor: Int = 0
    private lateinit var title: String
    private lateinit var type: String
    private var icon: Drawable? = null
    /**
     * Written only by the two update...ForRedeemView helpers, so it stays false until
     * updateEpicMeaningRedeemProgressState is called.
     */
    private var available: Boolean = false

    /**
     * Receives the value of available at the moment of the tap, not at setup, because the click
     * lambda reads the field each time.
     */
    var onItemClickListener: ((Boolean) -> Unit)? = null

    // Attributes are read here, once the fields above hold their first values, and not in the
    // base's loadAttrs, which runs before them.
    init {
        readAttributes(attrs)
        onInitialize()
    }

    /**
     * Left empty on purpose, since the attributes are read in init instead.
     */
    override fun loadAttrs(attrs: AttributeSet) = Unit

    fun onInitialize() {
        initView()
    }

    /**
     * Defaults are assigned first and only overwritten by attributes that are present. For
     * example, a layout with only emLayoutTitle keeps the type "epic-plant-trees" and the
     * colorIconHome colour, and icon stays null.
     */
    fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            type = "epic-plant-trees"
            title = ""
            activeColor = context.getColorById(R.color.colorIconHome)
        } else {
            val ta = context.obtainStyledAttributes(
                    attrs,
                    StyleableResources.EpicMeaningLayout,
                    0,
                    0
            )

            type = "epic-plant-trees"
            title = ""
            activeColor = context.getColorById(R.color.colorIconHome)

            // The type drives both colour and icon through EpicMeaning.fromType, so the icon is
            // loaded only when the type attribute is set.
            ta.getString(R.styleable.EpicMeaningLayout_emLayoutType)?.let {
                this.type = it
                val epicMeaning = EpicMeaning.fromType(type)
                activeColor = getColorFromRes(epicMeaning.colorRes)
                icon = context.getDrawableById(epicMeaning.iconRes)
            }

            ta.getString(R.styleable.EpicMeaningLayout_emLayoutTitle)?.let { this.title = it }

            // The typed array must be recycled after the last read; reading from it after this
            // line is not allowed.
            ta.recycle()
        }
    }

    override fun getViewBinding(): EpicMeaningLayoutBinding =
            EpicMeaningLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val iconImageView: ImageView?
        get() = binding?.iconImageView

    val titleTextView: TextView?
        get() = binding?.titleTextView

    val circleProgressView: CircleProgressView?
        get() = binding?.circleProgressView

    val availableRedeemCountView: View?
        get() = binding?.availableRedeemCountView

    val availableRedeemCountTextView: TextView?
        get() = binding?.availableRedeemCountTextView

    val redeemsCountTextView: TextView?
        get() = binding?.redeemsCountTextView

    val plusImageView: ImageView?
        get() = binding?.plusImageView

    /**
     * Runs once from init, so a type check here is fixed for the life of the view.
     */
    private fun initView() =
            binding {
                titleTextView?.text = title

                if (type == "epic-buy-coins" ||
                        type == "epic-guide") {
                    // These types have no redeem progress: only the icon is shown, pinned to the bottom
                    availableRedeemCountTextView.hideView()
                    circleProgressView.hideView()
                    redeemsCountTextView.hideView()
                    plusImageView.hideView()
                    iconImageView?.setPadding(0, 0, 0, 0)
                    val constraintSet = ConstraintSet()
                    // The set is cloned from the current layout so that only the icon's bias
                    // changes. Without applyTo the change would never reach the views.
                    constraintSet.clone(constraintLayout)
                    // A bias of 1f pushes the icon to the bottom of its vertical constraints.
                    constraintSet.setVerticalBias(iconImageView.id, 1f)
                    constraintSet.applyTo(constraintLayout)
                } else {
                    availableRedeemCountTextView.showView()
                    circleProgressView.showView()
                    redeemsCountTextView.showView()
                    plusImageView.showView()
                    availableRedeemCountTextView.setTextColor(activeColor)
                    circleProgressView?.setArcColor(activeColor)
                }

                iconImageView?.setImageDrawable(icon)

                setOnClickListener { onItemClickListener?.invoke(available) }
            }

    private fun updateAvailableForRedeemView() =
        binding {
            available = true
            iconImageView?.setColorFilter(activeColor)
            plusImageView?.setColorFilter(activeColor)
        }

    private fun updateNotAvailableForRedeemView() =
            binding {
                available = false
                iconImageView?.setColorFilter(defaultColor)
                plusImageView?.setColorFilter(defaultColor)
            }

    /**
     * Tinting and the counter badge depend only on redeemCount, while the arc uses progressValue
     * in degrees. For example, redeemCount 2 with progressValue 0 draws a full 360 arc with the
     * epic_meaning_stroke_width stroke and shows the badge "2". With redeemCount 0 and
     * progressValue 120, the icons are tinted in the default colour, the badge is hidden and a 120
     * arc is drawn.
     */
    fun updateEpicMeaningRedeemProgressState(
            redeemCount: Int,
            progressValue: Int
    ) =
            binding {
                var newProgressValue = progressValue
                if (redeemCount > 0) {
                    // Zero progress with something to redeem is shown as a full circle rather than
                    // an empty one.
                    if (progressValue == 0) {
                        newProgressValue = 360
                        circleProgressView?.setCircleStrokeWidth(context.resources.getDimension(R.dimen.epic_meaning_stroke_width))
                        updateAvailableForRedeemView()
                    } else {
                        updateAvailableForRedeemView()
                    }
                } else {
                    updateNotAvailableForRedeemView()
                }

                if (redeemCount > 0) {
                    availableRedeemCountTextView.showView()
                    availableRedeemCountView.showView()
                    availableRedeemCountTextView?.backgroundTintList = ColorStateList.valueOf(activeColor)
                    availableRedeemCountTextView?.text = StringUtils.formatNumber(redeemCount)
                } else {
                    availableRedeemCountTextView.hideView()
                    availableRedeemCountView.hideView()
                }

                circleProgressView?.setProgressDegree(newProgressValue)
                // Forces a redraw so the new degree shows even if the view does not redraw itself.
                circleProgressView?.invalidate()
            }

    /**
     * Any count of zero or below is shown in the default colour, and positive counts in the active
     * colour.
     */
    fun setRedeemsCount(count: Int) {
        redeemsCountTextView?.text = StringUtils.formatNumber(count)
        redeemsCountTextView?.setTextColor(if (count > 0) activeColor else defaultColor)
    }
}
