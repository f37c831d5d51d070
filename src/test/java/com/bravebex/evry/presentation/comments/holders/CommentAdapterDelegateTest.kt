package com.bravebex.evry.presentation.comments.holders

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import com.bravebex.evry.ViewIds
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentAdapterDelegateTest {

    @Test
    fun rowShowsAuthorAndTextWithMentionsAndReportsTap() {
        val context = RuntimeEnvironment.getApplication()
        val comment = Comment(
            "c1", "thanks [Ann Lee](evry://user/abc1234) and [Bo](evry://user/bo12345)!", "", null,
            User("author1", "Author", emptyList()), false, 0, 0, 0, ArrayList(), 0, 0,
            false, false, null, null, "", false
        )
        val clicked = mutableListOf<Comment>()
        val delegate = CommentAdapterDelegate { clicked += it }
        // The FrameLayout only serves as the parent the row is created in.
        val holder = delegate.createViewHolder(FrameLayout(context))

        delegate.setComment(comment)
        delegate.bindViewHolder(holder)
        holder.itemView.performClick()

        val text = holder.itemView.findViewById<TextView>(ViewIds.messageView)!!.text.toString()
        assertEquals("author1 thanks @Ann Lee and @Bo!", text)
        assertEquals(listOf(comment), clicked)
    }
}
