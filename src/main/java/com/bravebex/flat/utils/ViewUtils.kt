/*
 * Small stateless view helpers that pick a reaction drawable with a default fallback, turn a theme
 * attribute into a resource id, and spread one click listener over a layout's children.
 */
package com.bravebex.flat.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.getTintedDrawable

object ViewUtils {
    /**
     * Example: "wow" returns emotion_wow. "like" returns defaultActiveDrawableId without
     * consulting the map. Null, "" or an unmapped name such as "hug" returns defaultDrawableId,
     * tinted only when colorForDefaultDrawableId is not 0.
     */
    fun getReactionDrawable(
        context: Context,
        reactionType: String?,
        defaultDrawableId: Int = DrawableResources.ic_arrow_up,
        colorForDefaultDrawableId: Int = 0,
        defaultActiveDrawableId: Int = DrawableResources.ic_arrow_up_active,
        reactionMap: ArrayMap<String, Int> = ReactionIcons.emotionIcons
    ): Drawable? {
        if (!reactionType.isNullOrEmpty()) {
            if (reactionType == "like") {
                return context.getDrawableById(defaultActiveDrawableId)
            }
            reactionMap[reactionType]?.let { return context.getDrawableById(it) }
        }
        // Unknown or missing reaction falls back to the default drawable
        return if (colorForDefaultDrawableId == 0) {
            context.getDrawableById(defaultDrawableId)
        } else {
            context.getTintedDrawable(defaultDrawableId, colorForDefaultDrawableId)
        }
    }

    /**
     * References are resolved because the third argument is true. When the attribute is missing or
     * holds a plain value rather than a resource, resourceId stays 0.
     */
    fun resolveAttrResourceId(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * Only LinearLayout and RelativeLayout children are descended into. Other ViewGroups, such as
     * FrameLayout, get the listener themselves, but their children do not, and the root view
     * passed in gets none.
     */
    fun setClickListenerRecursive(view: View, listener: (v: View) -> Unit) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerChild = view.getChildAt(i)
                if (innerChild is LinearLayout || innerChild is RelativeLayout) {
                    setClickListenerRecursive(innerChild, listener)
                }
                if (innerChild is TextView) {
                    innerChild.isFocusable = false
                }
                // This runs after any recursion, so a nested layout gets the listener as well as
                // its children.
                innerChild.setOnClickListener(listener)
            }
        }
    }
}
