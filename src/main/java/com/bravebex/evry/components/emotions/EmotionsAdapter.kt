/*
 * Inflates one ReactionBinding row per item, without attaching it to the parent. Each
 * EmotionDescription in items is bound through EmotionViewHolder together with the click callback
 * held at that moment.
 */
package com.bravebex.evry.components.emotions

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import app.ui.binding.ReactionBinding

class EmotionsAdapter : HeaderFooterAdapter<EmotionDescription>() {
    private var defaultColor: Int = ColorResources.textColorPrimary
    private var textColor: Int = defaultColor
    private var onEmotionClickListener: ((Int) -> Unit)? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): EmotionViewHolder = EmotionViewHolder(
        ReactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun setDefaultColor(defaultColor: Int) {
        this.defaultColor = defaultColor
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    /**
     * Holders of any other type are skipped silently. Each bind hands over the current callback,
     * so rows already bound keep the old one until they are bound again.
     */
    public override fun bindItem(itemViewHolder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (itemViewHolder as? EmotionViewHolder)?.bind(items[position], onEmotionClickListener)
    }

    fun setOnEmotionClickListener(onEmotionClickListener: ((Int) -> Unit)?) {
        this.onEmotionClickListener = onEmotionClickListener
    }
}
