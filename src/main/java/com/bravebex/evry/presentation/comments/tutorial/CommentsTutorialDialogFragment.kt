/*
 * A dialog that explains comments. It shows a tutorial string into which EmoticonHelper inserts
 * reward icons. A tap on the button or anywhere on the container dismisses it.
 */
package com.bravebex.evry.presentation.comments.tutorial

import android.text.SpannableString
import app.ui.binding.CommentsTutorialBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseDialogFragment
import com.bravebex.flat.utils.EmoticonHelper

class CommentsTutorialDialogFragment : BaseDialogFragment<CommentsTutorialBinding>() {

    override fun createBinding(): CommentsTutorialBinding =
        CommentsTutorialBinding.inflate(layoutInflater)

    override fun onViewReady() {
        withBinding {
            // The text is wrapped in a SpannableString because the helper's return value is
            // ignored; the icons must be applied to this mutable span text in place.
            contentTextView.text = SpannableString.valueOf(getString(StringResourceIds.flat_comments_tutorial_description)).apply {
                EmoticonHelper.applyDoubleRewardIcons(context, this)
            }
            awesomeButton.setOnClickListener {
                dismiss()
            }
            // The whole container closes the dialog as well, not only the button.
            container.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getScreenName(): String = "CommentsTutorialDialogFragment"

    companion object {
        fun create() = CommentsTutorialDialogFragment()
    }
}
