/*
 * Signs in, has the user the replacement server holds a session for follow the signed-in user
 * through the API, and opens the notifications tab in FlatActivity's fragment container. The tab's
 * pager is moved to its second page, whose EventPageFragment lists events through a
 * UserEventsAdapter, and the test polls that adapter until the follow shows. It then stores an
 * event of an unknown type locally and checks that the interactor's observed list keeps the ids
 * the page showed.
 */
package com.bravebex.evry.presentation.events

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.EvryApi
import app.events.ui.UserEventsAdapter
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.R
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.social.events.UserEventLocalDataSource
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventUnknown
import com.bravebex.evry.presentation.events.pages.EventPageFragment
import di.getInstance
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.signedInStart
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The notifications tab: its second page lists the events the server holds for the user (another
 * user's follow), where it used to show the spaces list again.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserEventsFragmentTest {
    @get:Rule val server = ReplacementServerRule()

    @Test
    fun notificationsPageListsFollowOfAnotherUser() {
        val injector = signedInStart()
        val me = injector.getInstance(ProfileInteractor::class).getUserId().subscribeOn(Schedulers.io()).blockingGet()
        // isSuccessful only checks the HTTP status of the follow call; the event it produces is
        // read later through the tab.
        assertTrue(server.signedIn(EvryApi::class.java).followUser(me).execute().isSuccessful)

        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        val tab = UserEventsFragment.newInstance(false)
        // commitNow adds the tab synchronously, so its view and pager exist on the next line.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, tab).commitNow()
        tab.requireView().requireViewById<ViewPager>(R.id.pagerView).currentItem = 1
        // Returns an empty list while the page fragment, its view or its adapter is not there yet,
        // so the poll can call it from the start.
        fun events() = tab.childFragmentManager.fragments.filterIsInstance<EventPageFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.let { (it as UserEventsAdapter).items }.orEmpty()
        waitFor("the follow event") { events().isNotEmpty() }

        assertEquals(server.session.profile.id, (events().single() as UserEventFollower).creator.id)
        // An event of a type the app does not know is dropped from the page's events.
        val shown = events().map { it.id }
        // The save runs in a Single subscribed on the io scheduler, off the test thread; the
        // event's "you" matches the argument of the observe call below.
        Single.fromCallable { injector.getInstance(UserEventLocalDataSource::class).saveUserEvent(UserEventUnknown("e2", User("ann1234", "Ann", emptyList()), 1, false, "you")) }
            .subscribeOn(Schedulers.io()).blockingGet()
        // The ids observed after the save equal those shown before it, so the unknown event adds
        // nothing.
        assertEquals(shown, injector.getInstance(UserEventsInteractor::class).observeUserEvents("you", 20).blockingFirst().eventList.map { it.id })
    }
}
