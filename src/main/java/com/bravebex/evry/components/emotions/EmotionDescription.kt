/*
 * Builds the emotion entries for a reaction list. Tag names come from one of two ReactionTags
 * arrays and can be wrapped by "like" and "dislike". Each tag becomes an EmotionDescription whose
 * drawable is looked up in a ReactionIcons map chosen by size. The factory sets only the image;
 * the header, footer, tag and active fields keep their defaults for callers to fill.
 */
package com.bravebex.evry.components.emotions

import androidx.annotation.DrawableRes
import com.bravebex.flat.utils.ReactionIcons
import app.constants.ReactionTags

class EmotionDescription(
    @param:DrawableRes val imageResId: Int,
    val inactiveOpacity: Float = 0.4f,
    var headerText: String = "",
    var footerText: String = "",
    var emojiTag: String = "",
    var isActive: Boolean = false
) {
    companion object {
        /**
         * An emotionSize of 0 picks emotionIcons16dp, and every other value, 1 included, picks
         * emotionIcons. A tag absent from the map yields resource id 0.
         */
        fun createEmotion(emotionTag: String, emotionSize: Int): EmotionDescription {
            val emotionsMap = when (emotionSize) {
                0 -> ReactionIcons.emotionIcons16dp
                1 -> ReactionIcons.emotionIcons
                else -> ReactionIcons.emotionIcons
            }
            val imageResId = emotionsMap[emotionTag]

            return EmotionDescription(imageResId ?: 0)
        }

        fun createEmotions(
            isIncludedLike: Boolean,
            isTrending: Boolean,
            emotionSize: Int = 1
        ): List<EmotionDescription> {
            val emotionDescriptions = getEmotionTagNames(isIncludedLike, isTrending)
                .map { createEmotion(it, emotionSize) }
            return emotionDescriptions
        }

        fun getEmotionTagNames(isIncludedLike: Boolean, isTrending: Boolean): MutableList<String> {
            val result = selectTags(isTrending).toMutableList()
            if (isIncludedLike) {
                result.add(0, "like")
                // countEmotionTags adds 1 here because isIncludedLike is true, so the index equals
                // the list's current size and "dislike" is appended last; e.g. 5 tags plus "like"
                // give size 6 and index 6.
                result.add(countEmotionTags(isIncludedLike, isTrending), "dislike")
            }
            return result
        }

        private fun selectTags(withTrending: Boolean): Array<String> {
            val emotionTags = if (withTrending) {
                ReactionTags.EMOTIONS_TAGS
            } else {
                ReactionTags.EMOTIONS_TAGS_WITHOUT_TRENDING
            }
            return emotionTags
        }

        private fun countEmotionTags(isIncludedLike: Boolean, isTrending: Boolean): Int {
            val result = if (isTrending) ReactionTags.EMOTIONS_TAGS.size else ReactionTags.EMOTIONS_TAGS_WITHOUT_TRENDING.size
            return if (isIncludedLike) result + 1 else result
        }
    }
}
