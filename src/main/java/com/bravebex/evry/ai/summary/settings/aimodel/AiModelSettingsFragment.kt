/*
 * Shows AI model items in a RecyclerView and routes the user's choice back to the presenter. Moxy
 * injects the presenter through providePresenter, and the presenter pushes items through
 * showAiModels into the adapter. The adapter's callback reports selections to onModelSelected, and
 * onViewCreated attaches the layout manager and adapter to the list.
 */
package com.bravebex.evry.ai.summary.settings.aimodel

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import models.AiModelItem
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.AiModelSettingsBinding
import di.PresenterProvider

class AiModelSettingsFragment : BaseMoxyFragment<AiModelSettingsBinding>(), AiModelSettingsView {

    companion object {
        fun create(): AiModelSettingsFragment = AiModelSettingsFragment()
    }

    @InjectPresenter
    internal lateinit var presenter: AiModelSettingsPresenter

    override fun getScreenName(): String =
        "AiModelSettingsFragment"

    /**
     * Built on first access, which must come after Moxy injects the presenter, because the bound
     * reference presenter::onModelSelected reads the lateinit property when it is created.
     */
    private val adapter: AiModelSettingsAdapter by disposableLazy {
        AiModelSettingsAdapter(presenter::onModelSelected)
    }

    override fun showAiModels(items: List<AiModelItem>) {
        adapter.items = items
    }

    override fun createBinding(): AiModelSettingsBinding {
        return AiModelSettingsBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun providePresenter(): AiModelSettingsPresenter {
        return PresenterProvider.getInstance(injector, AiModelSettingsPresenter::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
    }
}
