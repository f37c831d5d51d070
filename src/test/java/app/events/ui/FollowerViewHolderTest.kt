package app.events.ui

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.EventFollowerItemBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.Feed
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowerViewHolderTest {

    @Test
    fun followerRowShowsTheMessageAndFollowButtonAndOpensTheFollowerOnTap() {
        val context = RuntimeEnvironment.getApplication()
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
        val binding = EventFollowerItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val calls = mutableListOf<String>()
        val listener = object : UserEventsAdapter.OnItemClickListener {
            override fun onItemClicked(item: UserEvent) { calls += "item" }
            override fun onDeckClick(deck: Feed) { calls += "deck" }
            override fun onUserClick(userId: String) { calls += "user:$userId" }
            override fun onItemActionClicked(item: UserEvent) { calls += "action:${item.id}" }
            override fun onFollowerFollow(item: UserEventFollower, view: FollowActions) { calls += "follow" }
            override fun onFollowerUnfollow(item: UserEventFollower, view: FollowActions) { calls += "unfollow" }
        }
        val follower = UserEventFollower(
            "e1", User("ann1234", "Ann", emptyList()), 0, false,
            User("me12345", "Me", emptyList()), false, "social"
        )

        FollowerViewHolder(binding, listener).bind(follower)
        binding.root.performClick()

        assertEquals(context.getString(StringResourceIds.flat_events_started_to_follow), binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.followImageView.visibility)
        assertEquals(listOf("user:ann1234", "action:e1"), calls)
    }
}
