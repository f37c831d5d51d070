/*
 * Shows the list of AI assistants the user can pick from and forwards every user action to its
 * presenter. The presenter comes from the DI scope. It pushes a ready list of items through
 * showAssistants, which replaces the adapter's items. Taps on a row and both back paths go
 * straight back to the presenter.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import assistants.AssistantItem
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.SelectAssistantBinding
import di.getInstance

class AiAssistantSettingsFragment : BaseMoxyFragment<SelectAssistantBinding>(), AiAssistantSettingsView {

    @InjectPresenter
    lateinit var presenter: AiAssistantSettingsPresenter

    @ProvidePresenter
    fun providePresenter(): AiAssistantSettingsPresenter {
        // The presenter is resolved from this fragment's scope, so its constructor dependencies
        // come from the container.
        return scope.getInstance(AiAssistantSettingsPresenter::class)
    }

    /**
     * Built lazily, so the bound reference presenter::onSelectAssistantClicked is evaluated only
     * on first access, after the presenter has been injected; touching it earlier would hit an
     * uninitialized lateinit.
     */
    private val adapterDelegate = disposableLazy {
        AssistantsAdapter(
            onItemClickListener = presenter::onSelectAssistantClicked
        )
    }

    /**
     * The first read, in onViewCreated, creates the adapter through the delegate above.
     */
    private val adapter by adapterDelegate

    override fun getScreenName(): String =
        "AiAssistantSettingsFragment"

    override fun createBinding() = SelectAssistantBinding.inflate(layoutInflater)

    override fun onBackPressed(): Boolean {
        // System back and the toolbar back image share the presenter's exit path, so both leave
        // the screen the same way.
        presenter.navigateBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            backImage.setOnClickListener {
                presenter.navigateBack()
            }

            // A plain vertical list; the adapter instance is reused across view recreation as long
            // as the delegate keeps it.
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.adapter = adapter
        }
    }

    override fun showAssistants(items: List<AssistantItem>) {
        // Assigning items triggers the adapter's diffing setter, not a full reset.
        adapter.items = items
    }

    companion object {
        fun newFragment() = AiAssistantSettingsFragment()
    }
}
