/*
 * Screen for picking the app language: a RecyclerView lists LocaleItem rows through LocaleAdapter,
 * and the presenter decides what to show. The presenter pushes the list through showLocales. After
 * an update request succeeds, it calls changeLocale, which saves the locale and recreates the
 * activity so it is rebuilt with the new configuration. The toolbar back button and the system
 * back press both call presenter.emit.
 */
package com.bravebex.evry.presentation.localesettings

import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.LocaleSettingsBinding
import di.getInstance
import java.util.Locale

class LocaleSettingsFragment : BaseMoxyFragment<LocaleSettingsBinding>(), LocaleSettingsView {
    companion object {
        fun newInstance(): LocaleSettingsFragment {
            return LocaleSettingsFragment()
        }
    }

    override fun getScreenName(): String =
        "LocaleSettingsFragment"

    lateinit var presenter: LocaleSettingsPresenter

    fun providePresenter(): LocaleSettingsPresenter {
        return getInstance(activityInjector, LocaleSettingsPresenter::class)
    }

    /**
     * The bound reference reads presenter when the adapter is first built, so presenter must be
     * assigned before the list is set up.
     */
    private val localesAdapter by disposableLazy {
        LocaleAdapter(presenter::onLocaleSelected)
    }

    override fun createBinding(): LocaleSettingsBinding {
        return LocaleSettingsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding {
            backButton.setOnClickListener {
                presenter.emit()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * Does nothing if the view binding is gone; the divider's thickness comes from the
     * ShapeDrawable's intrinsic height.
     */
    private fun setupRecyclerView() {
        viewBinding?.recyclerView?.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.context,
                    DividerItemDecoration.VERTICAL
                ).also {
                    it.setDrawable(
                        ShapeDrawable().apply {
                            intrinsicHeight = recyclerView.resources
                                .getDimensionPixelOffset(Dimen.divider_width_xsmall)
                            paint.color = recyclerView.context.getColorById(ColorResources.colorItemDivider)
                        }
                    )
                }
            )
            recyclerView.adapter = localesAdapter
        }
    }

    override fun showLocales(locales: List<LocaleItem>) {
        // Assigning items runs the adapter's diff, so only changed rows rebind.
        localesAdapter.items = locales
    }

    override fun changeLocale(locale: Locale) {
        // The returned context is unused; only the saved preference and JVM default matter, and
        // recreate rebuilds the activity so the new locale can take effect.
        LocaleManager.setLocale(requireActivity(), locale)
        requireActivity().recreate()
    }
}
