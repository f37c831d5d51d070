package com.bravebex.evry.presentation.profile

import android.net.Uri
import api.EvryApi
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.model.remote.v4.user.UserRelation
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import com.bravebex.flat.utils.AvatarUtils
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.ReplacementServerRule
import network.authorizeDefault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The profile (jobs 54, 55, 57) as its screens run it against the replacement server: the menu's
 * profile button gets the signed-in user's page at once, the edit screen's save changes the name and
 * bio (an empty name refused), the avatar is uploaded, served at its address, and removed (a second
 * removal refused), and the circle lists a follower, who becomes a buddy on a follow back and can be
 * starred; her own tabs show that circle, without her.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {
    @get:Rule val server = ReplacementServerRule()

    @Test
    fun profilePageEditAvatarAndCircle() {
        val injector = authorizeDefault()
        val me = injector.getInstance(ProfileInteractor::class).getUserId().blockingGet()
        val users = injector.getInstance(UserProfileInteractor::class)

        // The profile tab is made from the id held now, not from a later profile change.
        assertNotNull(injector.getInstance(ScreensInteractor::class).observeProfileTabScreen().timeout(5, TimeUnit.SECONDS).blockingGet())

        users.updateUserProfile(me, "Ann Stone", "Gardener").subscribeOn(Schedulers.io()).blockingAwait()
        val refused = users.updateUserProfile(me, " ", "Gardener").subscribeOn(Schedulers.io()).blockingGet()
        assertNotNull(refused)
        users.getCurrentUserProfile().subscribeOn(Schedulers.io()).blockingGet().let {
            assertEquals("Ann Stone", it.displayName)
            assertEquals("Gardener", it.bio)
        }

        val avatars = injector.getInstance(AvatarInteractor::class)
        val picture = File.createTempFile("face", ".png").apply { writeBytes(File("stubs/files/profile/face.png").readBytes()) }
        avatars.uploadAvatar(me, Uri.fromFile(picture)).blockingAwait()
        // The avatar's addresses are on the server the setting names, which serves the picture.
        listOf(AvatarUtils.getAvatarUrl(me)!!, avatars.getUserAvatarUrl().blockingGet()).forEach { assertTrue(URL(it).openConnection().contentType.startsWith("image/")) }
        avatars.deleteAvatar(me).blockingAwait()
        assertNotNull(avatars.deleteAvatar(me).blockingGet())

        // Another user follows Ann: a follower; Ann follows back: a buddy, whom she stars.
        val other = server.session.profile.id
        server.signedIn(EvryApi::class.java).followUser(me).execute()
        fun circle(type: ConnectionType) = runBlocking(Dispatchers.IO) { users.loadUsersFriends(me, true, UserRequestData(0, "", type, 20)) }
        assertEquals(listOf(other), (circle(ConnectionType.FOLLOWERS) as State.Success).data.second.map { it.uid })
        assertTrue((circle(ConnectionType.FRIENDS) as State.Success).data.second.isEmpty())
        // Her own tabs list what the server's circle stores: the follower, then the buddy; never herself.
        fun own(type: ConnectionType, until: (List<ProfileItem>) -> Boolean) =
            runBlocking(Dispatchers.IO) { withTimeout(10_000) { users.observeUserByConnection(type, 20).first(until) } }.map { it.uid }
        assertEquals(listOf(other), own(ConnectionType.FOLLOWERS) { it.isNotEmpty() })
        runBlocking(Dispatchers.IO) { users.fetchUserSummaryState(other) }
        assertEquals(listOf(other), (circle(ConnectionType.FRIENDS) as State.Success).data.second.map { it.uid })
        assertEquals(listOf(other), own(ConnectionType.FRIENDS) { it.isNotEmpty() })
        runBlocking(Dispatchers.IO) { users.fetchCurrentUserIdState(other) }
        users.getUserProfile(other).subscribeOn(Schedulers.io()).blockingGet().relation!!.let {
            assertEquals(UserRelation.RELATION_FRIEND, it.relation)
            assertEquals(true, it.isStarred)
        }
        // Unfollowed, he is a follower again and her Buddies are empty.
        assertTrue(runBlocking(Dispatchers.IO) { users.fetchUserNameState(other) } is State.Success)
        assertEquals(emptyList<String>(), own(ConnectionType.FRIENDS) { true })
    }
}
