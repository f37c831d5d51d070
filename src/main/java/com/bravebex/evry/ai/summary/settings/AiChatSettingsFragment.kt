/*
 * Shows a settings screen with a toolbar, a tab strip bound to a two-page pager, and a web-search
 * checkbox, with Moxy injecting the presenter from PresenterProvider. Checkbox changes go to the
 * presenter's setWebSearchEnabled, and the presenter pushes the checkbox state back through
 * setProSearchState. Both the back key and the toolbar navigation icon call presenter.emit(). The
 * listeners and adapter attached in onViewCreated are removed in onDestroyView before super runs.
 */
package com.bravebex.evry.ai.summary.settings

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import app.ui.binding.AiChatSettingsBinding
import di.PresenterProvider

class AiChatSettingsFragment :
    BaseMoxyFragment<AiChatSettingsBinding>(),
    AiChatSettingsView,
    ViewPager.OnPageChangeListener,
    TabLayout.OnTabSelectedListener {
    @InjectPresenter
    lateinit var presenter: AiChatSettingsPresenter

    /**
     * Lives on the fragment instance rather than in savedInstanceState, so the selected page
     * survives view recreation and is restored when onViewCreated sets the pager's current item.
     */
    private var currentPage: Int = 0
    /**
     * Uses childFragmentManager so the page fragments are nested under this fragment; context!!
     * requires the fragment to be attached at first read, which happens in onViewCreated.
     */
    private val viewPagerAdapter: AiChatSettingsViewPagerAdapter by disposableLazy {
        AiChatSettingsViewPagerAdapter(context!!, childFragmentManager)
    }

    override fun createBinding(): AiChatSettingsBinding = AiChatSettingsBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun providePresenter(): AiChatSettingsPresenter {
        return PresenterProvider.getInstance(activityInjector, AiChatSettingsPresenter::class)
    }

    override fun setProSearchState(state: Boolean) {
        // Does nothing when bindingOrNull returns null, for example when the presenter calls this
        // while no view exists.
        bindingOrNull()?.proSearchCheckBox?.isChecked = state
    }

    override fun getScreenName(): String = "AiChatSettingsFragment"

    override fun onBackPressed(): Boolean {
        // Returning true marks back as handled, so the default back behaviour never runs; leaving
        // the screen depends on what emit() does.
        presenter.emit()
        return true
    }

    override fun onDestroyView() {
        withBinding {
            // Detaching both listeners and the adapter keeps pager and tab callbacks from reaching
            // this fragment after its view is gone.
            tabLayout.removeOnTabSelectedListener(this@AiChatSettingsFragment)
            pagerView.removeOnPageChangeListener(this@AiChatSettingsFragment)
            pagerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onTabReselected(tab: Tab?) {

    }

    override fun onTabSelected(tab: Tab) {
        tab.updateView()
        tab.updateTitle()
    }

    override fun onTabUnselected(tab: Tab) {

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)

            // Sends the toolbar navigation icon through the same path as the back key.
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            pagerView.adapter = viewPagerAdapter
            // Tabs are built from the adapter's page titles, so the adapter must already be set on
            // the pager.
            tabLayout.setupWithViewPager(pagerView)
            tabLayout.addOnTabSelectedListener(this@AiChatSettingsFragment)
            // Set before the page-change listener is added, so restoring the page does not trigger
            // onPageSelected here.
            pagerView.currentItem = currentPage
            pagerView.addOnPageChangeListener(this@AiChatSettingsFragment)

            // A CompoundButton fires this on programmatic changes too, so setProSearchState() from the
            // presenter is reported back to it.
            proSearchCheckBox.setOnCheckedChangeListener { _, isChecked ->
                presenter.setWebSearchEnabled(isActive = isChecked)
            }
        }
    }

    companion object
}
