/*
 * Groups screen definitions and maps key strings back to screen instances. forKey recognises four
 * fragment key strings and returns a fresh screen built with default arguments. For any other key
 * it returns null, including a null key and the dashboard, notifications and browser tabs keys.
 * Five screens pass ScreenWithArguments both a fragment builder and an argument builder fed the
 * same values. BrowserTabsPagerScreen and HomeFeedsScreen pass only a fragment builder.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.ai.aisearch.AiSearchFragment
import com.bravebex.evry.ai.dashboard.DashboardFragment
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerFragment
import com.bravebex.evry.presentation.events.UserEventsFragment
import com.bravebex.evry.presentation.home.HomeFeedsFragment
import com.bravebex.evry.presentation.search2.SearchFragment
import com.bravebex.evry.presentation.search2.proxysearch.ProxySearchFragment
import app.screens.Creator
import app.screens.FragmentScreen
import app.screens.BaseScreen

object TabScreens {
    /**
     * Each recognised key equals the key its screen passes to its superclass, so a key read back
     * yields the same screen type. For example, "SearchFragment" gives a new SEARCH with its
     * default query and with the speech flag off.
     */
    fun forKey(screenKey: String?): BaseScreen? {
        return when (screenKey) {
            "HomeFeedsFragment" -> HomeFeedsScreen()
            "SearchFragment" -> SEARCH()
            "ProxySearchFragment" -> BRAVEBEX_SEARCH()
            "AiSearchFragment" -> AI_SEARCH()
            else -> null
        }
    }

    /**
     * Wraps any key and fragment creator without adding behaviour.
     */
    class CustomFragmentScreen(key: String, fragmentCreator: Creator<FragmentFactory, Fragment>) : FragmentScreen(key, fragmentCreator)

    class DASHBOARD(tabIndex: Int? = null) : ScreenWithArguments("DashboardFragment", { DashboardFragment.newInstance(tabIndex) }, { DashboardFragment.createArguments(tabIndex) }) {
        companion object {
            /**
             * Built once when the companion initialises, so getDefault returns this shared
             * instance rather than a new one.
             */
            private val DEFAULT = DASHBOARD()
            fun getDefault(): DASHBOARD = DEFAULT
        }
    }

    class AI_SEARCH(
        query: String = "",
        threadId: String = "",
        needOpenSpeechRecognition: Boolean = false
    ) : ScreenWithArguments(
        "AiSearchFragment",
        { AiSearchFragment.newInstance(query, threadId, needOpenSpeechRecognition) },
        { AiSearchFragment.createArguments(query, threadId, needOpenSpeechRecognition) },
    )

    object BrowserTabsPagerScreen : ScreenWithArguments(
        "BrowserTabsPagerFragment",
        { BrowserTabsPagerFragment.create() }
    )

    class NOTIFICATIONS(openSpaces: Boolean? = null) :
        ScreenWithArguments(
            "UserEventsFragment",
            { UserEventsFragment.newInstance(openSpaces) },
            { UserEventsFragment.createArguments(openSpaces) }
        ) {
        companion object {
            /**
             * Shared instance with openSpaces null, returned by default on every read.
             */
            private val DEFAULT = NOTIFICATIONS()
            val default: NOTIFICATIONS get() = DEFAULT
        }
    }

    class SEARCH(query: String = "", needOpenSpeechRecognition: Boolean = false) :
        ScreenWithArguments(
            "SearchFragment",
            { SearchFragment.newInstance(query, needOpenSpeechRecognition) },
            { SearchFragment.createArguments(query, needOpenSpeechRecognition) }
        )

    class BRAVEBEX_SEARCH(query: String = "", needOpenSpeechRecognition: Boolean = false) :
        ScreenWithArguments(
            "ProxySearchFragment",
            { ProxySearchFragment.newInstance(query, needOpenSpeechRecognition) },
            { ProxySearchFragment.createArguments(query, needOpenSpeechRecognition) }
        )

    /**
     * Passes no argument builder, and the widget id defaults to forYou.
     */
    class HomeFeedsScreen(preselectedWidgetId: String = "forYou") : ScreenWithArguments("HomeFeedsFragment", { HomeFeedsFragment.newInstance(preselectedWidgetId) })
}
