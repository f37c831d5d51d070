/*
 * Lays out the options of a PromptGroup as a grid of horizontal LinearLayout rows inside the
 * binding's rowsLayout, and sends taps to onAiPromptClickListener. The number of columns depends
 * on the group type. Each option's item view is kept in viewsByPrompt. setPrompts removes all rows
 * and rebuilds them, but an option that already has a cached view is not added again. Call
 * clearItemViews before setPrompts when the same options must be drawn a second time.
 */
package com.bravebex.evry.ai.prompts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.components.base.BindingFrameLayout
import app.ui.binding.AiSummaryPromptsBinding

class AiPromptsLayout(
    context: Context,
    attrs: AttributeSet?
) : BindingFrameLayout<AiSummaryPromptsBinding>(context, attrs) {

    /**
     * Set by the host. A tap passes only the option, never the view.
     */
    var onAiPromptClickListener: ((AiPromptOption) -> Unit)? = null

	private val viewsByPrompt = mutableMapOf<AiPromptOption, View>()
    private val itemLayoutId: Int = LayoutIds.layout_ai_prompt_selected_item

	private fun createRowLayout(): LinearLayout = LinearLayout(context).apply {
		layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
    }

	/**
	 * Summary groups use 2 columns and ticket groups use 3. Select-ticket groups put every option
	 * on one row, and coerceAtLeast(1) keeps the divisor above zero when that group is empty. Any
	 * other group uses 50.
	 */
	private fun PromptGroup.computeItemsPerRow(): Int = when (this) {
        is PromptGroup.SummaryPrompts -> 2
        is PromptGroup.TicketPrompts -> 3
        is PromptGroup.SelectTicketPrompts -> promptOptions.size.coerceAtLeast(1)
        else -> 50
    }

    override fun getViewBinding(): AiSummaryPromptsBinding =
	    AiSummaryPromptsBinding.inflate(LayoutInflater.from(context), this, true)

	fun clearItemViews() = viewsByPrompt.clear()

	fun setPrompts(aiPrompt: PromptGroup) = withBinding {
        rowsLayout.removeAllViews()

        val prompts = aiPrompt.promptOptions.toList()
        val itemsPerRow = aiPrompt.computeItemsPerRow()
        // This is ceiling division. For example, 5 prompts at 2 per row give (5 + 1) / 2 = 3 rows,
        // and 0 prompts give 0 rows, so nothing is added.
        val rowsCount = (prompts.count() + itemsPerRow - 1) / itemsPerRow

        repeat(rowsCount) { rowIndex ->
            val rowLayout = createRowLayout()

	        val startIndex = rowIndex * itemsPerRow

            // The end index is clamped to the list size. With 5 prompts at 2 per row, row 2 starts
            // at 4 and ends at min(6, 5) = 5, so it holds one item.
            prompts
                .subList(
                    fromIndex = startIndex,
                    toIndex = minOf(startIndex + itemsPerRow, prompts.count()),
                ).forEach { item -> rowLayout.addPromptView(item) }

            rowsLayout.addView(rowLayout)
        }

        rowsLayout.invalidate()
    }

    private fun LinearLayout.addPromptView(
        item: AiPromptOption,
    ) {
		// The cache is keyed by the option itself. A hit skips both binding and adding, so that
		// option does not appear in the new row.
		val view = viewsByPrompt[item]

		if (view == null) {
			createItemView().also { view ->
				view.bind(item)
				view.setOnClickListener { onPromptClicked(item, view) }
				addView(view)
				viewsByPrompt[item] = view
			}
		}
    }

    /**
     * Inflates with this layout as parent for layout params only (attachToRoot is false). The
     * caller adds the view to a row.
     */
    private fun createItemView(): View = LayoutInflater
		.from(context)
		.inflate(itemLayoutId, this, false)

    private fun View.bind(item: AiPromptOption) {
        // If the item layout lacks titleTextView, the safe call leaves the view without a title
        // instead of throwing.
        findViewById<TextView>(ViewIds.titleTextView)?.text = this@AiPromptsLayout.context.getString(item.titleRes)
	}

    private fun onPromptClicked(
        item: AiPromptOption,
        view: View,
    ) {
        onAiPromptClickListener?.invoke(item)
    }

}
