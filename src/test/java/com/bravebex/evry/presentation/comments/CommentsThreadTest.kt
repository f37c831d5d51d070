/*
 * Each test signs in, loads the page's resource on the replacement server, drives interactors,
 * presenters or an activity, and then reads the result back from the server. Server calls are
 * subscribed on the io scheduler and blocked on, so each step finishes before the next one starts.
 * Work that ends on the main looper is polled with idleUntil instead. The UI tests also start
 * FlatActivity, sign in by phone after the resource exists, and then route to the page's comment
 * tab with the Router, finding views by their ids.
 */
package com.bravebex.evry.presentation.comments

import android.content.Intent
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.ai.dashboard.notes.NotesPresenter
import com.bravebex.evry.ai.dashboard.notes.NotesView
import com.bravebex.evry.ai.notes.model.CreateNoteRequest
import com.bravebex.evry.ai.notes.model.NoteInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.model.local.entity.CommentsList
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.browser.FullBrowserFragment
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelItem
import di.getInstance
import injection.Injector
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.signInByPhone
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import routing.Router

/**
 * A page's comment thread and private notes through the app's interactors and the comments screen's
 * presenter, against the replacement server: pages newest first with their replies, delete and
 * restore by the owner, a vote cleared, an empty comment refused, notes listed per page and deleted.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommentsThreadTest {
    /**
     * The annotation targets the getter so that JUnit finds the rule on the Kotlin property, and
     * the rule runs around every test.
     */
    @get:Rule val server = ReplacementServerRule()

    /**
     * This is a getter rather than a stored value, so the application, which LazyApplication loads
     * lazily, is only fetched once a test first needs the injector.
     */
    private val injector: Injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    @Test
    fun threadPagesRepliesDeleteRestoreAndVotes() {
        val comments = injector.getInstance(CommentsInteractor::class)
        val resourceId = signedInWithResource()
        val me = User("", "Ann", emptyList())
        // Posting with first.id as the parent creates the reply that page 1 returns alongside its
        // parent; blockingLast keeps the last comment the stream emits, whose id later steps use.
        fun post(parentId: String, text: String) =
            comments.postComment(resourceId, parentId, me, "", text, null, "", false).subscribeOn(Schedulers.io()).blockingLast()
        val first = post("", "Rates will fall")
        post("", "Rates will hold")
        post(first.id, "Not this year")
        // The last two arguments stay 1 throughout. After the posts fall, hold, then the reply,
        // skip 0 yields only "Rates will hold" and skip 1 yields "Rates will fall" with its reply,
        // as the assertions check.
        fun page(skip: Int): CommentsList = comments.getComments(resourceId, skip, 1, 1).subscribeOn(Schedulers.io()).blockingGet()

        val presenter = injector.getInstance(CommentsPresenter::class)
        // The presenter has no view attached and works asynchronously, so after the delete and
        // after the restore page 1 is reread until isDeleted flips.
        presenter.onDeleteClick(first)
        idleUntil { page(1).commentsById[first.id]!!.isDeleted }
        presenter.onRestoreCommentClick(first)
        idleUntil { !page(1).commentsById[first.id]!!.isDeleted }
        comments.addReaction(first.id, "upvote").subscribeOn(Schedulers.io()).blockingAwait()
        // The vote is captured right after the reaction and before the delete below.
        val voted = page(1).commentsById[first.id]!!.socialData?.myVote
        // Every assertion after this line runs after the delete: the total stays 2, page 1 keeps
        // the comment's text, and its vote reads null.
        comments.deleteComment(first.id).subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(2, page(0).total)
        assertEquals("Rates will hold", page(0).let { it.commentsById[it.firstLevelIds.single()]!!.text })
        // Sorting makes the check ignore map order; descending, "Rates will fall" comes before
        // "Not this year" because R sorts after N.
        assertEquals(listOf("Rates will fall", "Not this year"), page(1).commentsById.values.map { it.text }.sortedDescending())
        assertEquals("upvote", voted)
        assertEquals(null, page(1).commentsById[first.id]!!.socialData?.myVote)
        // A blank text still returns a comment from the stream, with status 2, rather than an
        // error.
        assertEquals(2, post("", " ").status)
    }

    @Test
    fun notesAreListedPerPageAndDeleted() {
        val notes = injector.getInstance(NoteInteractor::class)
        val resourceId = signedInWithResource()
        listOf("Check the rate table", "Ask about mortgages").forEach {
            notes.createNote(CreateNoteRequest(resourceId, "https://news.example/rates", "", "Rates", it, "release"))
                .subscribeOn(Schedulers.io()).blockingAwait()
        }
        val listed = notes.getNotesByResource(resourceId, 0, 50).subscribeOn(Schedulers.io()).blockingGet()
        // The list is read before the delete and comes back newest first, so last() is the older
        // note, "Check the rate table", and that note is the one deleted.
        notes.deleteNote(listed.data.last().id).subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(listOf("Ask about mortgages", "Check the rate table"), listed.data.map { it.text })
        // After the delete, both the all-notes list and the per-resource count see only the newer
        // note.
        assertEquals(listOf("Ask about mortgages"), notes.getAllNotes(0, 10).subscribeOn(Schedulers.io()).blockingGet().data.map { it.text })
        assertEquals(1, notes.getNoteCountByResource(resourceId).subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun notesTabListsMyCommentsThenMyNotes() {
        val resourceId = signedInWithResource()
        injector.getInstance(CommentsInteractor::class).postComment(resourceId, "", User("", "Ann", emptyList()), "", "Rates will fall", null, "", false)
            .subscribeOn(Schedulers.io()).blockingLast()
        injector.getInstance(NoteInteractor::class).createNote(CreateNoteRequest(resourceId, "https://news.example/rates", "", "Rates", "Check the rate table", "release"))
            .subscribeOn(Schedulers.io()).blockingAwait()
        var shown = emptyList<String>()
        // Attaching the view starts the load, and showComments is the only callback recorded; each
        // call replaces the shown texts.
        val presenter = injector.getInstance(NotesPresenter::class)
        // The dashboard's notes tab: the signed-in user's comments, then (the check box) the notes.
        presenter.attachView(object : NotesView {
            override fun setPrivateMode(isPrivate: Boolean) {}
            // Notes arrive through this same callback as CommentsHistory items, so their text is
            // read from the comment field too.
            override fun showComments(comments: List<CommentsHistory>, total: Int) { shown = comments.map { it.comment } }
            override fun hideProgress() {}
            override fun showProgress() {}
            override fun showToast(message: String) {}
            override fun showToastFromResource(resourceId: Int) {}
        })
        idleUntil { shown == listOf("Rates will fall") }
        // After switchMode(true), the next showComments call carries the note instead of the
        // comment.
        presenter.switchMode(true)
        idleUntil { shown == listOf("Check the rate table") }
    }

    @Test
    fun commentTabOpensItsPanelWhoseInputPostsToTheThread() {
        val resourceId = signedInWithResource()
        val activity = phoneSignedInActivity()
        // The AI chat's comments button and a posted comment input open the page's tab this way.
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class)
            .createCommentTabScreen("https://news.example/rates", resourceId, "", needOpenComments = true, isPrivateNote = false))
        // This polls until the newest FullBrowserFragment holds a visible CommentsFragment. Any
        // step may still be null while the tab opens, and the nullable cast keeps the poll from
        // throwing.
        var panel: CommentsFragment? = null
        idleUntil {
            val tab = activity.supportFragmentManager.fragments.lastOrNull { it is FullBrowserFragment }
            panel = tab?.childFragmentManager?.fragments?.firstOrNull { it is CommentsFragment && it.isVisible } as CommentsFragment?
            panel != null
        }
        // The panel drops a comment sent while it still loads (CommentsPresenter's isLoading), as a user would wait for it.
        val loading = CommentsPresenter::class.java.getDeclaredField("isLoading").apply { isAccessible = true }
        // The field is looked up by name, so renaming it breaks this line at run time rather than
        // at compile time.
        idleUntil { loading.get(panel!!.presenter) == false }
        // The opening panel closes the input's edit bar, which keeps the reaction button.
        assertEquals(android.view.View.VISIBLE, activity.requireViewById<android.view.View>(ViewIds.smileButton).visibility)
        activity.requireViewById<TextView>(ViewIds.editText).text = "Rates will fall"
        // Once the send is handled, the input clears, and the next poll waits for that.
        activity.requireViewById<android.view.View>(ViewIds.sendCommentButton).performClick()
        idleUntil { activity.requireViewById<TextView>(ViewIds.editText).text.isEmpty() }
        // The post reaches the server asynchronously, so the thread is polled until a top-level
        // comment appears and is then read once more for its text.
        idleUntil { injector.getInstance(CommentsInteractor::class).getComments(resourceId, 0, 10, 1).subscribeOn(Schedulers.io()).blockingGet().firstLevelIds.isNotEmpty() }
        assertEquals("Rates will fall", injector.getInstance(CommentsInteractor::class).getComments(resourceId, 0, 10, 1)
            .subscribeOn(Schedulers.io()).blockingGet().let { it.commentsById[it.firstLevelIds.single()]!!.text })
    }

    @Test
    fun takeNotesOpensTheNoteInputWhoseNoteStaysPrivate() {
        val resourceId = signedInWithResource()
        val activity = phoneSignedInActivity()
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class)
            .createCommentTabScreen("https://news.example/rates", resourceId, "", needOpenComments = false, isPrivateNote = false))
        // The tab's middle menu: Take notes opens the note input, whose send stays off while empty.
        val menu = injector.getInstance(MiddleMenuInteractor::class)
        // This waits for the first emission of the panel buttons to show Take notes enabled;
        // single fails if the item is missing or listed twice.
        idleUntil { menu.observePanelButtons().blockingFirst().single { it.type == MenuPanelItem.TakeNotesItem }.enabled }
        assertTrue(menu.observePanelButtons().blockingFirst().single { it.type == MenuPanelItem.TakeNotesItem }.enabled)
        menu.onButtonClicked(MenuPanelItem.TakeNotesItem)
        // findViewById is used here because the note input may not exist yet.
        idleUntil { activity.findViewById<android.view.View>(ViewIds.shareReviewButton)?.isShown == true }
        val send = activity.requireViewById<android.view.View>(ViewIds.shareReviewButton)
        // The send button's state is taken before typing, while the input is still empty.
        val emptyRefused = !send.isEnabled
        activity.requireViewById<TextView>(ViewIds.enterCommentTextEditText).text = "Check the rate table"
        send.performClick()
        val notes = injector.getInstance(NoteInteractor::class)
        idleUntil { notes.getNotesByResource(resourceId, 0, 50).subscribeOn(Schedulers.io()).blockingGet().data.map { it.text } == listOf("Check the rate table") }
        assertTrue(emptyRefused)
        // A total of zero top-level comments shows that the note went to the notes list, not to
        // the thread.
        assertEquals(0, injector.getInstance(CommentsInteractor::class).getComments(resourceId, 0, 10, 1).subscribeOn(Schedulers.io()).blockingGet().total)
    }

    @Test
    fun editOnOwnCommentOpensTheInputWithItsTextAndSavesTheChange() {
        val resourceId = signedInWithResource()
        val activity = phoneSignedInActivity()
        val comments = injector.getInstance(CommentsInteractor::class)
        val mine = comments.postComment(resourceId, "", User("", "Ann", emptyList()), "", "Rates will fall", null, "", false)
            .subscribeOn(Schedulers.io()).blockingLast()
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class)
            .createCommentTabScreen("https://news.example/rates", resourceId, "", needOpenComments = true, isPrivateNote = false))
        var thread: CommentsFragment? = null
        idleUntil {
            thread = activity.supportFragmentManager.fragments.lastOrNull { it is FullBrowserFragment }
                ?.childFragmentManager?.fragments?.firstOrNull { it is CommentsFragment && it.isVisible } as CommentsFragment?
            thread != null
        }
        // The comment popup's Edit.
        thread!!.notifyCommentDeleteRequested(mine)
        idleUntil { activity.findViewById<TextView>(ViewIds.enterCommentTextEditText)?.takeIf { it.isShown }?.text?.toString() == "Rates will fall" }
        val text = activity.requireViewById<TextView>(ViewIds.enterCommentTextEditText)
        val send = activity.requireViewById<android.view.View>(ViewIds.shareReviewButton)
        // The send button's state is read after the prefilled text is cleared and before the new
        // text is typed.
        text.text = ""
        val emptyRefused = !send.isEnabled
        text.text = "Rates will fall in May"
        send.performClick()
        // The edit is saved asynchronously, so the comment is read back by id until its text
        // changes.
        idleUntil { comments.getComment(mine.id).subscribeOn(Schedulers.io()).blockingGet().text == "Rates will fall in May" }
        assertTrue(emptyRefused)
    }

    /** FlatActivity launched with its onboarding done. */
    private fun phoneSignedInActivity(): FlatActivity {
        // Stored before the activity is built, so the setting is already in place when setup
        // starts the activity.
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        val activity = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        // Commenting needs an account signed in (here by phone, as the sign-in screens do it).
        signInByPhone(activity)
        return activity
    }

    private fun signedInWithResource(): String {
        // Signs in with the default account before asking for the resource; the returned
        // resource's id is what every comment and note call in these tests uses.
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        return injector.getInstance(ResourcesInteractor::class).loadOrCreateResource("https://news.example/rates", "Rates held steady", "", emptyList())
            .subscribeOn(Schedulers.io()).blockingGet().id
    }

    /** Runs the main looper, where the presenter's calls end, until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) = waitFor("the condition", condition = condition)
}
