/*
 * Checks how the comment list's diff callback handles two wrappers of the same comment whose text
 * differs. They count as one row, their contents differ, and the change payload it returns flags
 * the comment part.
 */
package app.presentation.diff

import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.presentation.comments.CommentWrapper
import com.bravebex.evry.presentation.comments.CommentWrapperChanges
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CommentDiffCallbackTest {

    /** An edited comment stays the same row, and the change names its text, so the row is bound again in place. */
    @Test
    fun anEditedCommentIsTheSameRowWithChangedText() {
        // Only the text varies between the rows built here, and id c1 and every other field stay
        // fixed, so any difference the callback sees comes from the text.
        fun row(text: String) = CommentWrapper(0, false, false, Comment(
            "c1", text, "", null, User("author1", "Author", emptyList()), false, 0, 0, 0, ArrayList(), 0, 0,
            false, false, null, null, "", false
        ), 0, false, false)
        val callback = CommentDiffCallback()

        assertTrue(callback.areItemsTheSame(row("Rates will fall"), row("Rates will hold")))
        assertFalse(callback.areContentsTheSame(row("Rates will fall"), row("Rates will hold")))
        assertTrue((callback.getChangePayload(row("Rates will fall"), row("Rates will hold")) as CommentWrapperChanges).isComment)
    }
}
