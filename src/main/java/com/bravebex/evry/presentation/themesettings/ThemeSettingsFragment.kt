/*
 * Shows the theme settings screen: a list of themes and, when supported, a switch for web dark
 * mode. The Moxy presenter pushes state through the ThemeSettingsView methods, and the fragment
 * forwards that state to the adapter or the binding. User actions go back to the presenter as
 * onThemeSelected, setWebDarkMode and emit. The adapter and the switch listener are built by
 * disposableLazy, so both refer to the injected presenter only when first used.
 */
package com.bravebex.evry.presentation.themesettings

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.ThemeSettingsBinding
import di.getInstance

class ThemeSettingsFragment: BaseMoxyFragment<ThemeSettingsBinding>(), ThemeSettingsView {
    companion object ThemeSettingsFactory {
        fun create() = ThemeSettingsFragment()
    }

    @InjectPresenter
    lateinit var presenter: ThemeSettingsPresenter

    override fun getScreenName() = "ThemeSettingsFragment"

    override fun createBinding(): ThemeSettingsBinding {
        return ThemeSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Returns true, so the back press counts as handled here, and navigation is left to the
     * presenter through emit.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecyclerView does nothing when binding is null.
        setupRecyclerView()
        withBinding {
            backButton.setOnClickListener { presenter.emit() }
            // If getSwitchView returns null, no listener is attached and switch changes never
            // reach the presenter.
            webDarkModeSwitcher.getSwitchView()?.setOnCheckedChangeListener(webDarkModeCheckedListener)
        }
    }

    @ProvidePresenter
    fun providePresenter(): ThemeSettingsPresenter {
        // Moxy calls this to obtain the presenter, which comes from the DI scope rather than being
        // constructed here.
        return scope.getInstance(ThemeSettingsPresenter::class)
    }

    private val appThemesAdapter
            by disposableLazy {
                AppThemesAdapter(
                    onThemeSelectListener = presenter::onThemeSelected
                )
            }

    private val webDarkModeCheckedListener: CompoundButton.OnCheckedChangeListener
        by disposableLazy {
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                presenter.setWebDarkMode(isChecked)
            }
        }

    private fun setupRecyclerView() {
        binding?.recyclerView?.let { recyclerView ->
            val context = recyclerView.context
            recyclerView.layoutManager = LinearLayoutManager(context)
            val itemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            itemDecoration.setDrawable(
                ShapeDrawable().apply {
                    // The divider's thickness comes from the drawable's intrinsic height, because
                    // a bare ShapeDrawable has no size of its own.
                    intrinsicHeight =
                        recyclerView.resources.getDimensionPixelOffset(Dimen.divider_width_xsmall)
                    paint.color =
                        context.getColorById(ColorResources.colorItemDivider)
                }
            )
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = appThemesAdapter
        }
    }

    /**
     * The adapter redraws its rows only when this type differs from the last one it received.
     */
    override fun showSelectedTheme(selectedTheme: String) {
        appThemesAdapter.setSelectedTheme(selectedTheme)
    }

    /**
     * This only stores the list; the rows appear on the next showSelectedTheme that carries a
     * different value.
     */
    override fun showAppThemes(appThemes: List<AppTheme>) {
        appThemesAdapter.setAppThemes(appThemes)
    }

    override fun setWebDarkMode(available: Boolean, isWebDarkMode: Boolean) {
        withBinding {
            // The section header, the switch and the divider always share one visibility.
            if (available) {
                webDarkModeSectionView.visibility = View.VISIBLE
                webDarkModeSwitcher.visibility = View.VISIBLE
                sectionDividerView.visibility = View.VISIBLE

                // Update the switch state without notifying the presenter
                webDarkModeSwitcher.getSwitchView()?.let { switchView ->
                    switchView.setOnCheckedChangeListener(null)
                    switchView.isChecked = isWebDarkMode
                    switchView.setOnCheckedChangeListener(webDarkModeCheckedListener)
                }
            } else {
                webDarkModeSectionView.visibility = View.GONE
                webDarkModeSwitcher.visibility = View.GONE
                sectionDividerView.visibility = View.GONE
            }
        }
    }
}
