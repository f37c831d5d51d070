package com.bravebex.evry.presentation.profile

import android.net.Uri
import api.EvryApi
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.remote.v4.user.UserRelation
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
 * bio (an empty name refused), the avatar is uploaded and removed (a second removal
 * refused), and the circle lists a follower, who becomes a buddy on a follow back and can be starred.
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
        avatars.deleteAvatar(me).blockingAwait()
        assertNotNull(avatars.deleteAvatar(me).blockingGet())

        // Another user follows Ann: a follower; Ann follows back: a buddy, whom she stars.
        val other = server.session.profile.id
        server.signedIn(EvryApi::class.java).followUser(me).execute()
        fun circle(type: ConnectionType) = runBlocking { users.loadUsersFriends(me, true, UserRequestData(0, "", type, 20)) }
        assertEquals(listOf(other), (circle(ConnectionType.FOLLOWERS) as State.Success).data.second.map { it.uid })
        assertTrue((circle(ConnectionType.FRIENDS) as State.Success).data.second.isEmpty())
        runBlocking { users.fetchUserSummaryState(other) }
        assertEquals(listOf(other), (circle(ConnectionType.FRIENDS) as State.Success).data.second.map { it.uid })
        runBlocking { users.fetchCurrentUserIdState(other) }
        users.getUserProfile(other).subscribeOn(Schedulers.io()).blockingGet().relation!!.let {
            assertEquals(UserRelation.RELATION_FRIEND, it.relation)
            assertEquals(true, it.isStarred)
        }
    }
}
