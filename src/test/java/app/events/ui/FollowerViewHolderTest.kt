/*
 * Robolectric test of FollowerViewHolder. It binds a follower event to an inflated row, lays the
 * row out at a fixed width, then taps the row and the follow image. It checks the title text, that
 * the follow image is visible, drawn and sized, and which listener calls were made and in what
 * order. The listener records each callback as a string, so one list comparison covers both.
 */
package app.events.ui

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.EventFollowerItemBinding
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.Feed
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowerViewHolderTest {

    /** The row names the follower; its follow button is drawn (an image with a size) and a tap on it follows back. */
    @Test
    fun followerRowNamesTheFollowerAndItsDrawnFollowButtonFollowsBack() {
        val context = RuntimeEnvironment.getApplication()
        // Picasso lets its singleton be set only once and throws after that, so runCatching lets
        // this line run again in the same process.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
        val binding = EventFollowerItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val calls = mutableListOf<String>()
        val listener = object : UserEventsAdapter.OnItemClickListener {
            override fun onItemClicked(item: UserEvent) { calls += "item" }
            override fun onDeckClick(deck: Feed) { calls += "deck" }
            override fun onUserClick(userId: String) { calls += "user:$userId" }
            override fun onItemActionClicked(item: UserEvent) { calls += "action:${item.id}" }
            override fun onFollowingClicked(item: UserEventFollower, view: FollowActions) { calls += "following" }
            override fun onFollowClicked(item: UserEventFollower, view: FollowActions) { calls += "follow" }
        }
        // The event id e1 and follower id ann1234 reappear in the expected calls, so changing them
        // here means changing the assertion too.
        val follower = UserEventFollower(
            "e1", User("ann1234", "Ann", emptyList()), 0, false,
            User("me12345", "Me", emptyList()), false, "social"
        )

        FollowerViewHolder(binding, listener).bind(follower)
        // Measuring at an exact 1080-pixel width with free height, then laying out, gives the
        // follow image a real width and height for the size check; without layout both stay zero.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
        binding.root.performClick()
        binding.followImageView.performClick()

        assertEquals("Ann started to follow you", binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.followImageView.visibility)
        assertTrue(binding.followImageView.drawable != null && binding.followImageView.width > 0 && binding.followImageView.height > 0)
        // The follow button reports through onFollowClicked.
        assertEquals(listOf("user:ann1234", "action:e1", "follow"), calls)
    }
}
