package com.bravebex.evry.presentation.tabs

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.bravebex.evry.presentation.tabs.Tab as AppTab

/**
 * Material's tab strip whose tabs are [AppTab]s (inside this class the bare name Tab is
 * material's). Listeners of this class's [OnTabSelectedListener] also hear
 * [OnTabSelectedListener.onTabSelectedChanged] whenever another tab becomes selected.
 */
open class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : com.google.android.material.tabs.TabLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener : BaseOnTabSelectedListener<AppTab> {
        fun onTabSelectedChanged(tab: AppTab) = Unit
    }

    interface TabListener : OnTabSelectedListener

    internal var viewPager: ViewPager? = null
        private set

    private val listeners = ArrayList<OnTabSelectedListener>()

    init {
        super.addOnTabSelectedListener(object : BaseOnTabSelectedListener<Tab> {
            override fun onTabSelected(tab: Tab) = listeners.toList().forEach { it.onTabSelectedChanged(tab as AppTab) }
            override fun onTabUnselected(tab: Tab) = Unit
            override fun onTabReselected(tab: Tab) = Unit
        })
    }

    override fun createTabFromPool(): Tab = AppTab()

    // Tabs are not shared with other layouts through material's pool, so every tab stays a Tab.
    override fun releaseFromTabPool(tab: Tab): Boolean = false

    override fun newTab(): AppTab = super.newTab() as AppTab

    override fun getTabAt(index: Int): AppTab? = super.getTabAt(index) as AppTab?

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        this.viewPager = viewPager
        super.setupWithViewPager(viewPager, autoRefresh)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (listener !in listeners) listeners += listener
        super.addOnTabSelectedListener(listener as BaseOnTabSelectedListener<Tab>)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun removeOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.remove(listener)
        super.removeOnTabSelectedListener(listener as BaseOnTabSelectedListener<Tab>)
    }

    fun addTabListener(listener: TabListener) = addOnTabSelectedListener(listener)

    fun removeTabListener(listener: TabListener) = removeOnTabSelectedListener(listener)

    /**
     * Every tab takes its title from the pager again and redraws; the selected tab is reported to
     * the listeners' onTabSelectedChanged, so its indicator is set again.
     */
    fun refreshTabs() {
        for (i in 0 until tabCount) {
            getTabAt(i)?.apply {
                updateTitle()
                updateView()
            }
        }
        getTabAt(selectedTabPosition)?.let { tab -> listeners.toList().forEach { it.onTabSelectedChanged(tab) } }
    }

}
