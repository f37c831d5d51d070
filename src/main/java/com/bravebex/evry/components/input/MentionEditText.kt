/*
 * A text field that turns a typed "@" into a pending UserMentionSpan and reports what is typed
 * inside it through onQueryUser. The span becomes a resolved mention once setUser supplies a user.
 * MentionTextWatcher drives this from onTextChanged, and insertMentionTrigger creates the pending
 * span. finishMentions closes it, either deleting its text or fixing a resolved span's bounds,
 * then calls onStopQuery. A span with a null userId is pending, and findMentions allows at most
 * one.
 */
package com.bravebex.evry.components.input

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.removeTextWatcher
import com.bravebex.evry.model.data.User

class MentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

    var onBackKeyListener: (() -> Unit)? = null

    private val colorForMentionsLazy = lazy(LazyThreadSafetyMode.NONE) { this.context.getColorById(ColorResources.colorAccent) }
    private val colorForMentions: Int by colorForMentionsLazy
    private val mentionPrefix = "@"
    /**
     * Receives the pending mention's typed text on each change, and an empty string right after
     * the trigger is inserted.
     */
    var onQueryUser: ((String) -> Unit)? = null
    var onStopQuery: (() -> Unit)? = null

    //region watchers
    class MentionTextWatcher(private val editText: MentionEditText) : GuardedTextWatcher() {
        /**
         * Runs under GuardedTextWatcher, so the replace and span edits below do not call back into
         * this method.
         */
        override fun onChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val spanText = editText.text as SpannableStringBuilder

            val mentions = editText.findMentions(spanText)

            for (mention in mentions) {
                val mentionInput = mention.getUserNameFromSpan(spanText)
                // A null input, or one that begins with a space, closes every pending mention and
                // skips the "@" check below.
                if (mentionInput == null || "^ ".toRegex()
                        .containsMatchIn(mentionInput)
                ) {
                    editText.finishMentions()
                    return
                }

                if (mention.userId == null) {
                    // A single typed space ends a pending mention. Its span is removed first, so
                    // finishMentions keeps the typed text as plain text and, with
                    // isEmptySpacePressed, puts the cursor one before the end.
                    if (before == 0 && count == 1 && s.subSequence(start, start + count)
                            .toString() == " "
                    ) {
                        spanText.removeSpan(mention)
                        editText.finishMentions(true)
                    } else
                        editText.onQueryUser?.invoke(mentionInput)
                } else {
                    // A resolved mention loses its span, leaving plain text, when an edit starts
                    // strictly inside it or its text length no longer matches userName. For
                    // example, with a span from 10 until 16, an edit at 12 drops it, while edits
                    // at 10 or 15 drop it only if the length changed.
                    if (start > mention.start && start < mention.end - 1) {
                        spanText.removeSpan(mention)
                    } else if (mentionInput.length != mention.userName.length) {
                        spanText.removeSpan(mention)
                    }
                }
            }
            // A single typed "@" is deleted and replaced by the trigger from insertMentionTrigger,
            // after any pending mention is closed so that only one exists.
            if (before == 0 && count == 1 && s.subSequence(
                    start,
                    start + count
                )
                    .toString() == editText.mentionPrefix
            ) {
                spanText.replace(start, start + count, "")
                mentions
                    .filter {
                        it.userId == null
                    }
                    .forEach {
                        spanText.removeSpan(it)
                        editText.finishMentions()
                    }

                editText.insertMentionTrigger()
            }
        }
    }
    //endregion

    private val mentionTextWatcherLazy = lazy(LazyThreadSafetyMode.NONE) { MentionTextWatcher(this) }
    private val mentionTextWatcher: GuardedTextWatcher by mentionTextWatcherLazy

    init {
        // Attaching is deferred to a posted runnable, so text set before it runs does not pass
        // through the watcher.
        post {
            addMentionTextWatcher(this)
        }
    }

    private fun addMentionTextWatcher(editText: MentionEditText) {
        editText.addTextChangedListener(mentionTextWatcher)
    }

    /**
     * Refreshes each span's start and end from the text, since earlier edits move them, and throws
     * IllegalStateException when more than one span is pending. The result is sorted by descending
     * start, so replacing one span's text leaves the offsets of spans not yet handled valid; e.g.
     * spans at 3 and 20 are handled as 20, then 3.
     */
    private fun findMentions(span: SpannableStringBuilder): List<UserMentionSpan> {
        val mentions = mutableListOf<UserMentionSpan>()

        span.getSpans(0, span.length, UserMentionSpan::class.java)
            .forEach {
                it.start = span.getSpanStart(it)
                it.end = span.getSpanEnd(it)
                mentions.add(it)
            }

        val filtered =
            mentions.filter { it.userId == null }
        if (filtered.size > 1)
            throw IllegalStateException("Edited ${filtered.size} mentions at the same time")

        return mentions.sortedWith(MentionStartComparator())
    }

    class MentionStartComparator : Comparator<UserMentionSpan> {
        override fun compare(a: UserMentionSpan, b: UserMentionSpan): Int {
            return b.start.compareTo(a.start)
        }
    }

    /**
     * Returns true for empty text, or when the character before the cursor is whitespace. For
     * example, "hi " with the cursor at 3 gives true, and "hi" at 2 gives false. On non-empty text
     * with the cursor at 0 or 1 it returns false.
     */
    private fun isCursorAfterWhitespace(s: String): Boolean {
        if (s.isEmpty())
            return true

        if (selectionStart - 1 < s.length && selectionStart - 1 > 0)
            if ("\\s".toRegex()
                    .containsMatchIn(
                        s[selectionStart - 1].toString()
                    )
            )
                return true

        if (selectionStart - 1 == s.length)
            if ("\\s".toRegex()
                    .containsMatchIn(
                        s.last().toString()
                    )
            )
                return true

        return false
    }

    private fun setCursorPosition(position: Int) {
        setSelection(position)
    }

    private fun applyMentionSpan(
        span: SpannableStringBuilder,
        mentionSpan: UserMentionSpan,
        start: Int,
        end: Int,
        flags: Int
    ) {
        span.setSpan(mentionSpan, start, end, flags)
    }

    fun clearText() {
        text?.clear()
    }

    /**
     * Detaches the mention watcher and drops every callback, so the view no longer holds the
     * caller's lambdas.
     */
    fun release() {
        this.removeTextWatcher()
        removeTextChangedListener(mentionTextWatcher)
        onBackKeyListener = null
        onQueryUser = null
        onStopQuery = null
    }

    /**
     * Works on a plain String copy, so the spans stay on the field. The descending order keeps the
     * remaining offsets valid as link text of a different length goes in.
     */
    val markdownText: String
        get() {
            val spanText: SpannableStringBuilder = text as SpannableStringBuilder
            var markdown = this.text.toString()
            val mentions = findMentions(spanText)

            for (mention in mentions) {
                markdown =
                    markdown.replaceRange(mention.start, mention.end, mention.getMarkdownLink())
            }
            return markdown.trim()
        }

    /**
     * Inserts "@ " after whitespace and " @ " otherwise, spans all of it as EXCLUSIVE_INCLUSIVE so
     * typed characters extend it, and sets the cursor before the trailing space. For example, "hi"
     * with the cursor at 2 becomes "hi @ ", with a span from 2 until 5 and the cursor at 4.
     */
    fun insertMentionTrigger() {
        val cursorPosition = selectionStart

        val mentionText =
            if (isCursorAfterWhitespace(text.toString())) {
                "$mentionPrefix "
            } else {
                " $mentionPrefix "
            }

        val atSpan: SpannableStringBuilder = text as SpannableStringBuilder
        // Assigning text makes EditText copy the builder into a new Editable and move the
        // selection. That is why the span is applied to the text as read again and the cursor is
        // set afterwards.
        text = atSpan.replace(cursorPosition, cursorPosition, mentionText)
        val endPosition = cursorPosition + mentionText.length

        applyMentionSpan(
            text as SpannableStringBuilder,
            UserMentionSpan(
                colorForMentions,
                mentionPrefix
            ),
            cursorPosition,
            endPosition,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        setCursorPosition(cursorPosition + mentionText.length - 1)
        onQueryUser?.invoke("")
    }

    /**
     * Handles spans from the end backwards. Resolved spans are set again as EXCLUSIVE_EXCLUSIVE,
     * so text typed at their edges stays outside. Pending spans are deleted along with their text,
     * and the cursor goes where they began. If nothing pending was deleted, the cursor goes to the
     * end, or one before it when isEmptySpacePressed is set.
     */
    fun finishMentions(isEmptySpacePressed: Boolean = false) {
        val spanText: SpannableStringBuilder = text as SpannableStringBuilder
        val mentions = findMentions(spanText)

        var cursorPositionStart = -1

        for (mention in mentions) {
            spanText.removeSpan(mention)

            if (mention.userId != null) {
                applyMentionSpan(
                    spanText,
                    mention,
                    mention.start,
                    mention.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spanText.replace(mention.start, mention.end, "")
                cursorPositionStart = mention.start
            }
        }
        text = spanText
        val numOfParagraphsChars: Int = spanText.length

        if (cursorPositionStart < 0 && cursorPositionStart < 0)
            cursorPositionStart =
                if (isEmptySpacePressed) {
                    numOfParagraphsChars - 1
                } else {
                    numOfParagraphsChars
                }

        if (cursorPositionStart > 0)
            setCursorPosition(cursorPositionStart)

        onStopQuery?.invoke()
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // On back key release, the soft keyboard is hidden, onBackKeyListener runs and the event
        // is consumed. Key-down events and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP
        ) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            onBackKeyListener?.invoke()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Fills the pending mention with the user's id and display name, replaces its text with
     * getPrefixedName, and sets the span again as EXCLUSIVE_EXCLUSIVE. The bounds are read again
     * because the replacement changes the span's length. The space after the mention goes in
     * before the one in front, so mention.end is still correct, and the front space shifts the
     * span right instead of joining it. finishMentions then finds no pending span and puts the
     * cursor at the end.
     */
    fun setUser(user: User) {
        val spanText: SpannableStringBuilder = text as SpannableStringBuilder
        val mentions = findMentions(spanText)

        for (mention in mentions) {
            if (mention.userId == null) {
                mention.userId = user.id
                mention.userName = user.displayName
                spanText.replace(
                    mention.start,
                    mention.end,
                    mention.getPrefixedName()
                )
                mention.start = spanText.getSpanStart(mention)
                mention.end = spanText.getSpanEnd(mention)
                spanText.removeSpan(mention)
                applyMentionSpan(
                    spanText,
                    mention,
                    mention.start,
                    mention.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.replace(mention.end, mention.end, " ")
                spanText.replace(mention.start, mention.start, " ")
            }
        }
        finishMentions()
    }

}
