package com.bravebex.evry.navigation.navigators

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.screens.FragmentScreen
import com.bravebex.evry.navigation.DialogScreen
import com.github.terrakok.cicerone.Cicerone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routing.Router

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlatActivityNavigatorTest {
    class PlainFragment : Fragment()
    class PlainDialog : DialogFragment()

    private val containerId = View.generateViewId()
    private lateinit var activity: FragmentActivity
    private lateinit var router: Router
    private var dismissed = 0

    private fun screen(key: String) = FragmentScreen(key) { PlainFragment() }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = containerId })
        val cicerone = Cicerone.create(Router())
        router = cicerone.router
        cicerone.getNavigatorHolder().setNavigator(
            FlatActivityNavigator(activity.supportFragmentManager, containerId) { dismissed++ }
        )
    }

    // Cicerone posts each command to the main looper, where the fragment transactions run too.
    private fun shown(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(containerId)?.tag
    }

    private fun depth() = activity.supportFragmentManager.backStackEntryCount

    @Test
    fun forwardReplaceAndBackChangeTheShownScreen() {
        router.newRootScreen(screen("Home"))
        assertEquals("Home", shown())
        assertEquals(0, depth())

        router.navigateTo(screen("A"))
        router.openScreen(screen("B"))
        assertEquals("B", shown())
        assertEquals(2, depth())

        router.replaceScreen(screen("C"))
        assertEquals("C", shown())
        assertEquals(2, depth())

        router.close()
        assertEquals("A", shown())
        router.goBack()
        assertEquals("Home", shown())
        assertEquals(0, dismissed)

        router.exit()
        shown()
        assertEquals(1, dismissed)
    }

    @Test
    fun backToPopsToAStackedScreenAndClearsForOthers() {
        router.newRootScreen(screen("Home"))
        router.navigateTo(screen("A"))
        router.navigateTo(screen("B"))
        router.navigateTo(screen("C"))
        router.backTo(screen("A"))
        assertEquals("A", shown())
        assertEquals(1, depth())

        router.navigateTo(screen("B"))
        router.setRootScreen(null)
        shown()
        assertEquals(0, depth())
    }

    @Test
    fun navigateToTabReturnsToTheTabOrMakesItTheRoot() {
        router.newRootScreen(screen("Home"))
        router.navigateTo(screen("Search"))
        router.navigateTo(screen("Page"))
        router.navigateToTab(screen("Search"))
        assertEquals("Search", shown())
        assertEquals(1, depth())

        router.navigateToTab(screen("Feeds"))
        assertEquals("Feeds", shown())
        assertEquals(0, depth())
    }

    @Test
    fun dialogScreensShowOverTheScreenAndCloseDialogsDismissesThem() {
        router.newRootScreen(screen("Home"))
        router.showDialog(DialogScreen("Menu") { PlainDialog() })
        router.navigateTo(FragmentScreen("Text") { PlainDialog() })
        assertEquals("Home", shown())
        assertEquals(0, depth())
        assertEquals(2, activity.supportFragmentManager.fragments.count { it is PlainDialog })

        router.closeDialogs()
        shown()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PlainDialog })
    }

    @Test
    fun dialogFlowNavigatorStacksStepsAndShowsDialogFragmentsOverThem() {
        val flow = Cicerone.create(Router())
        flow.getNavigatorHolder().setNavigator(
            DialogFlowNavigator(activity.supportFragmentManager, containerId) { dismissed++ }
        )
        flow.router.navigateTo(screen("Step"))
        flow.router.navigateTo(FragmentScreen("Text") { PlainDialog() })
        assertEquals("Step", shown())
        assertEquals(1, depth())
        assertTrue(activity.supportFragmentManager.fragments.any { it is PlainDialog })

        flow.router.exit()
        flow.router.exit()
        shown()
        assertEquals(0, depth())
        assertEquals(1, dismissed)
    }

    @Test
    fun exitWithResultClosesTheDialogAndDeliversTheResult() {
        var result: Any? = null
        val handler = router.subscribeResult("code") { result = it }
        router.newRootScreen(screen("Home"))
        router.navigateTo(FragmentScreen("Tutorial") { PlainDialog() })
        router.exitWithResult(resultCode = "code", withLaunchFlatMode = true)
        assertEquals("Home", shown())
        assertTrue(activity.supportFragmentManager.fragments.none { it is PlainDialog })
        assertEquals(true, result)

        result = null
        handler.dispose()
        router.setResult("code", false)
        assertNull(result)
    }
}
