/*
 * Binds one tutorial line by loading a string resource and showing it with emoticons applied.
 */
package com.bravebex.evry.presentation.extensions.subscription

import android.text.SpannableString
import androidx.annotation.StringRes
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.flat.utils.EmoticonHelper
import app.ui.binding.ProTutorialBinding

class TitleViewHolder(
    private val binding: ProTutorialBinding
): ItemViewHolder(binding.root) {
    fun bindTitle(@StringRes resId: Int) {
        val context = itemView.context
        SpannableString.valueOf(
            context.getString(resId)
        ).also {
            // Applied to the spannable before it is set, so the text view receives the processed
            // text.
            EmoticonHelper.applyDefaultEmoticons(context, it)
            binding.tutorialTextView.text = it
        }
    }
}
