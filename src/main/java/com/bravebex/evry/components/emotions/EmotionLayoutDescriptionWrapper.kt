/*
 * Holds the emotion descriptions shown in a list and keeps them in step with a list of selected
 * tag names. toggleSelection changes the selection, then collectChangedPositions rewrites each
 * description's active flag, footer, header and tag and reports which indexes flipped. Optional
 * count and text providers, looked up by position, decide the footer and header wording.
 */
package com.bravebex.evry.components.emotions

import com.bravebex.evry.extensions.toStringOrEmpty

class EmotionLayoutDescriptionWrapper(
    private val isIncludedLike: Boolean = false,
    private val isTrending: Boolean = false
) {
    val descriptions: List<EmotionDescription> by lazy {
        EmotionDescription.createEmotions(isIncludedLike, isTrending)
    }
    /**
     * Public and mutable so callers can seed it before the first collectChangedPositions call;
     * only its first entry is treated as the current pick when another tag is chosen.
     */
    val selectedTags = ArrayList<String>()
    private var countProvider: ((Int) -> Int)? = null
    private var textProvider: ((Int) -> String?)? = null

    /**
     * Toggles the tag at [position], keeping a single emotion tag selected,
     * and returns the positions whose selection state changed.
     */
    fun toggleSelection(position: Int, listener: ((String?) -> Unit)?): List<Int> {
        val emotionTags = EmotionDescription.getEmotionTagNames(isIncludedLike, isTrending)
        val selectedTag = emotionTags[position]

        if (selectedTags.isEmpty()) {
            selectedTags.add(selectedTag)
            listener?.invoke(selectedTag)
        } else if (selectedTags.contains(selectedTag)) {
            selectedTags.remove(selectedTag)
            listener?.invoke(null)
        } else {
            // Switching from A to B removes A and reports null, then adds B and reports B; an
            // existing tag outside the emotion list stays, and B is appended beside it.
            val existingTag = selectedTags[0]
            if (emotionTags.indexOf(existingTag) != -1) {
                selectedTags.remove(existingTag)
                listener?.invoke(null)
            }
            selectedTags.add(selectedTag)
            listener?.invoke(selectedTag)
        }

        return collectChangedPositions()
    }

    fun setCountProvider(provider: ((Int) -> Int)?) {
        countProvider = provider
    }

    fun setTextProvider(provider: ((Int) -> String?)?) {
        textProvider = provider
    }

    fun collectChangedPositions(): List<Int> {
        val changed = ArrayList<Int>()
        // Tags are read by description index, so this list must be at least as long as
        // descriptions.
        val emotionTags = EmotionDescription.getEmotionTagNames(isIncludedLike, isTrending)

        descriptions.forEachIndexed { index, description ->
            val selected = selectedTags.contains(emotionTags[index])
            if (description.isActive != selected) {
                changed.add(index)
            }

            description.isActive = selected

            // With both providers the footer is the count, such as "3", and the header is the
            // text; with only text the footer is the text and the header is blank.
            val footerText = when {
                countProvider != null -> index.let(countProvider!!).toString()
                textProvider != null -> index.let(textProvider!!)
                else -> null
            }

            val headerText = if (countProvider != null) textProvider?.invoke(index) else null

            description.footerText = footerText.toStringOrEmpty()
            description.emojiTag = emotionTags[index]
            description.headerText = headerText.toStringOrEmpty()
        }

        return changed
    }
}
