/*
 * Builds and manages a horizontal popup of emotion reactions. The Builder seeds the shared
 * description wrapper with the current reaction and providers, fills an adapter, and hands the
 * inflated content to a PopupBuilder; the built window is stored on the wrapper. Each tap toggles
 * a selection, refreshes only the changed rows and reports the chosen tag or null, optionally
 * dismissing after a delay.
 */
package com.bravebex.evry.components.emotions

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.ReactionTags
import com.bravebex.evry.ArrayResources
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.flat.utils.PopupBuilder

class EmotionsPopupWrapper {
    /**
     * Shared by the Builder's setup and the adapter's click handler, so both see the same selected
     * tags and description objects.
     */
    private val emotionLayout by lazy { EmotionLayoutDescriptionWrapper() }
    private var selectionDismissDelay: Long = 0
    private var autoDismissDelay: Long = 0
    private var onReactionSelected: ((String?) -> Unit)? = null
    private var popupWindow: PopupWindow? = null

    fun dismiss() {
        popupWindow?.dismiss()
        // Passing null clears the stored window, so a later setOnDismissListener has nothing to
        // attach to.
        scheduleAutoDismiss(null)
    }

    /**
     * Returns null when no window is stored, such as after dismiss.
     */
    fun setOnDismissListener(callback: () -> Unit): Unit? {
        return popupWindow?.setOnDismissListener { callback() }
    }

    private fun createAdapter(): EmotionsAdapter {
        val adapter = EmotionsAdapter()
        // On a switch between tags the callback fires twice, first with null, then with the new
        // tag.
        adapter.setOnEmotionClickListener { position ->
            emotionLayout.toggleSelection(position, onReactionSelected).forEach {
                adapter.notifyItemChanged(it)
            }
            // Zero keeps the popup open after a tap; a positive value dismisses it that many
            // milliseconds after each tap.
            if (selectionDismissDelay > 0) {
                Handler().postDelayed({ dismiss() }, selectionDismissDelay)
            }
        }
        return adapter
    }

    private fun scheduleAutoDismiss(popupWindow: PopupWindow?) {
        this.popupWindow = popupWindow
        if (autoDismissDelay > 0) {
            Handler().postDelayed({ dismiss() }, autoDismissDelay)
        }
    }

    class Builder(private val context: Context) {
        private var selectionDismissDelay: Long = 0
        private var autoDismissDelay: Long = 0
        private var reactionTag: String = ""
        private var withNames: Boolean = false
        private var listener: ((String?) -> Unit)? = null
        private var tagCounts: Map<String, Int>? = null
        private var textColor: Int = ColorResources.textColorPrimary
        private var headerTextColor: Int = textColor
        private var layoutResId: Int = LayoutIds.fragment_popup_emotions

        private var recyclerViewId: Int = ViewIds.popupEmotionsRecyclerView

        private var popupHelper: PopupBuilder = PopupBuilder(context)

        /**
         * Sets the gravity of the popup window.
         */
        fun setGravity(gravity: Int): Builder {
            this.popupHelper.withGravity(gravity)
            return this
        }

        fun setAnchor(anchor: View): Builder {
            this.popupHelper.withAnchor(anchor)
            return this
        }

        fun setHeaderTextColor(headerTextColor: Int): Builder {
            this.headerTextColor = headerTextColor
            return this
        }

        fun setSelectionDismissDelay(delay: Long): Builder {
            this.selectionDismissDelay = delay
            return this
        }

        fun setOnReactionSelected(listener: (String?) -> Unit) {
            this.listener = listener
        }

        fun setReactionTag(reactionTag: String?): Builder {
            this.reactionTag = reactionTag ?: ""
            return this
        }

        fun setWithNames(withNames: Boolean): Builder {
            this.withNames = withNames
            return this
        }

        fun build(): EmotionsPopupWrapper {
            return createPopup()
        }

        private fun createPopup(): EmotionsPopupWrapper {
            val popup = EmotionsPopupWrapper()
            popup.selectionDismissDelay = selectionDismissDelay
            popup.autoDismissDelay = autoDismissDelay

            val descriptionLayout = popup.emotionLayout
            popup.onReactionSelected = listener

            // The current reaction is added to the counts: if tag X has count 4 and is also
            // reactionTag, X shows 5, while others show their count or 0.
            if (tagCounts != null) {
                if (reactionTag.isNotEmpty()) {
                    descriptionLayout.selectedTags.add(reactionTag)
                }
                descriptionLayout.setCountProvider { position ->
                    val tag = ReactionTags.EMOTIONS_TAGS[position]
                    (tagCounts?.get(tag) ?: 0) + if (reactionTag == tag) 1 else 0
                }
            } else if (reactionTag.isNotEmpty()) {
                // Without counts only the selection is seeded, so footers fall back to names or
                // stay blank.
                descriptionLayout.selectedTags += reactionTag
            }
            if (withNames) {
                descriptionLayout.setTextProvider { position ->
                    context.resources.getStringArray(ArrayResources.social_emotions)[position]
                }
            }

            // Fills every description's state and texts before the adapter receives them, so it
            // must follow the selection and provider setup above; its returned positions are not
            // needed here.
            descriptionLayout.collectChangedPositions()

            val contentView = LayoutInflater.from(context).inflate(layoutResId, null)
            val adapter = popup.createAdapter()
            adapter.setTextColor(headerTextColor)
            adapter.setDefaultColor(textColor)
            // The adapter shares these description objects, so later toggles change them in place
            // before notifyItemChanged.
            adapter.items = descriptionLayout.descriptions
            adapter.notifyDataSetChanged()

            val recyclerView = contentView.requireViewById<RecyclerView>(recyclerViewId)
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                setAdapter(adapter)
            }

            val popupWindow = popupHelper.withContentView(contentView).build()
            // Hands the built window to the wrapper, where dismiss and setOnDismissListener use
            // it.
            popup.scheduleAutoDismiss(popupWindow)

            return popup
        }
    }
}
