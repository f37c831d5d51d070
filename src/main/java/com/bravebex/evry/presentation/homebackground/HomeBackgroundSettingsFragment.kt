/*
 * A screen that shows app backgrounds as a horizontal list and forwards taps, back and done
 * actions to its presenter. The presenter pushes item lists back through showItems, and the
 * adapter receives them. Tapping an item only changes the highlighted selection. The choice is
 * saved only when the done button triggers saveAndClose.
 */
package com.bravebex.evry.presentation.homebackground

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.HomeBackgroundSettingsBinding
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.onboarding.background.AppBackgroundAdapter
import com.bravebex.evry.presentation.onboarding.background.AppBackgroundItem
import di.getInstance

class HomeBackgroundSettingsFragment :
    BaseMoxyFragment<HomeBackgroundSettingsBinding>(),
    HomeBackgroundSettingsView {

    override fun createBinding(): HomeBackgroundSettingsBinding {
        return HomeBackgroundSettingsBinding.inflate(layoutInflater)
    }

    @InjectPresenter
    lateinit var presenter: HomeBackgroundSettingsPresenter

    @ProvidePresenter
    fun providePresenter(): HomeBackgroundSettingsPresenter {
        // The presenter comes from the activity's injector rather than being built here, so its
        // dependencies are supplied from outside.
        return activityInjector.getInstance(HomeBackgroundSettingsPresenter::class)
    }

    /**
     * Each tap on a background passes that item's type string straight to the presenter's click
     * handler.
     */
    private val adapter: AppBackgroundAdapter by disposableLazy {
        AppBackgroundAdapter(presenter::onAppBackgroundClicked)
    }

    override fun getTagName() = TAG_NAME

    companion object {
        private const val TAG_NAME = "HomeBackgroundSettingsFragment"

        fun create(): HomeBackgroundSettingsFragment {
            return HomeBackgroundSettingsFragment()
        }
    }

    /**
     * Returning true marks the back press as handled here, so the press does not go on to the
     * default back handling.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, no list, toolbar or button is wired up.
        binding?.let { binding ->
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = adapter

            // The toolbar's navigation icon follows the same path as the system back press.
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }

            binding.doneButton.setOnClickListener { presenter.saveAndClose() }
        }
    }

    override fun showItems(items: List<AppBackgroundItem>) {
        // Replaces the adapter's whole list with each new snapshot from the presenter.
        adapter.items = items
    }
}
