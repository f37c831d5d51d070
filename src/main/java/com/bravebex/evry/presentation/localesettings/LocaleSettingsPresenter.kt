/*
 * Drives the locale screen. On first attach it builds the list from allItems and marks the item
 * whose locale matches the stored one. Choosing an item sends its codes to the user interactor;
 * only on success does it switch the view's locale and rebuild the list.
 */
package com.bravebex.evry.presentation.localesettings

import android.content.Context
import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor
import com.bravebex.evry.ai.finwizeuser.model.UpdateLocaleRequest
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.navigation.SettingsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

class LocaleSettingsPresenter(
    private val finWizeUserInteractor: FinWizeUserInteractor,
    private val context: Context,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<LocaleSettingsView>(errorHandler) {

    private fun loadLocales() {
        val locale = LocaleManager.getLocale(context)
        // If the stored locale matches none of the offered ones, for example a system fallback of
        // ja_JP, no row is selected.
        val locales = allItems
            .map {
                if (it.locale == locale) {
                    return@map it.copy(
                        isSelected = true,
                    )
                }

                return@map it
            }
        viewState.showLocales(locales)
    }

    fun onLocaleSelected(localeItem: LocaleItem) {
        // Codes are lowercased, so Locale("zh", "tw"), whose country is held as TW, is sent as zh
        // and tw.
        val request = UpdateLocaleRequest(
            localeItem.locale.language.lowercase(),
            localeItem.locale.country.lowercase()
        )
        finWizeUserInteractor.updateLocale(request)
            .withDefaults(schedulers)
            .compositeSubscribe(
                {
                    // changeLocale saves the new locale first, so the reload that follows marks it
                    // as selected.
                    viewState.changeLocale(localeItem.locale)
                    loadLocales()
                }
            )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLocales()
    }

    override fun onFirstViewAttached() {
        router.navigateTo(SettingsScreen)
    }
}
