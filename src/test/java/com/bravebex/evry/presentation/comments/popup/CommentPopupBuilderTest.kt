/*
 * Builds a popup that has only the copy listener and is anchored to the activity's content view,
 * then checks its size, the copy label and tap, and the hidden delete row.
 */
package com.bravebex.evry.presentation.comments.popup

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.bravebex.evry.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A comment's long-press popup, as CommentsFragment builds it: its window holds the named actions
 * that were given a listener, and a tap runs that listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentPopupBuilderTest {

    @Test
    fun popupShowsTheGivenActionsByName() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        // The anchor becomes the content view, so it is attached to the activity's window before
        // the popup is built against it.
        val anchor = TextView(activity).also(activity::setContentView)
        var copied = false
        val popup = CommentPopupBuilder(activity).withCopyClickListener { copied = true }
            .withAnchor(anchor).build()
        // Runs pending main-looper work so that the popup is shown and laid out before its size is
        // read.
        ShadowLooper.idleMainLooper()
        val copy = popup.contentView.findViewById<View>(ViewIds.copyCommentButton)!!
        copy.performClick()

        assertTrue(popup.width > 0 && popup.height > 0)
        assertEquals("Copy", copy.findViewById<TextView>(ViewIds.textView)!!.text.toString())
        // No delete listener was given, so the delete row is in the layout but GONE.
        assertEquals(View.GONE, popup.contentView.findViewById<View>(ViewIds.deleteCommentButton)!!.visibility)
        assertTrue(copied)
    }
}
