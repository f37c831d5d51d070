/*
 * Builds the assistant picker's list and decides which entry is shown as selected. Assistants are
 * loaded once and the default assistant is prepended. The stored assistant and the AI pro status
 * are combined into one stream. Both paths end in refreshView, which marks the selected row by id
 * and pushes the full list to the view. A tap saves the choice only for pro users; everyone else
 * is sent to the subscription tutorial.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants

import com.arellomobile.mvp.InjectViewState
import assistants.AssistantItem
import assistants.DEFAULT_ASSISTANT
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import routing.Router
import app.core.scheduling.SchedulerProvider

@InjectViewState
class AiAssistantSettingsPresenter(
    private val router: Router,
    private val aiSummaryInteractor: AiSummaryInteractor,
    private val billingInteractor: BillingInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
): BaseMoxyPresenter<AiAssistantSettingsView>(errorHandler) {

    /**
     * Always starts with DEFAULT_ASSISTANT once loaded; stays empty until the load succeeds, so
     * refreshView may push an empty list first.
     */
    private var assistants: List<Assistant> = emptyList()
    /**
     * Null until the combined stream first emits; a tap in that window counts as non-pro.
     */
    private var isPro: Boolean? = null
    private var loadStarted = false
    /**
     * Stays DEFAULT_ASSISTANT for non-pro users whatever is stored.
     */
    private var selectedAssistant = DEFAULT_ASSISTANT

    private fun loadAssistants() {
        // Guards against a second load while one is in flight; the flag is cleared after success
        // or error, so a later call can retry.
        if (loadStarted) {
            return
        }
        loadStarted = true
        aiSummaryInteractor
            .getAssistants()
            .withDefaults(schedulers)
            .doAfterTerminate {
                loadStarted = false
            }
            .subscribeSingle(
                onSuccess = { loadedAssistants ->
                    assistants = listOf(DEFAULT_ASSISTANT) + loadedAssistants
                    refreshView()
                }
            )
    }

    private fun observeSelectedAssistant() {
        // combineLatest emits only after both sources have emitted once, then again whenever
        // either changes.
        Observable
            .combineLatest(
                settingsInteractor.observeAssistant(),
                billingInteractor.observeIsAiProUser(),
                BiFunction { assistant: Assistant, isPro: Boolean ->
                    assistant to isPro
                }
            )
            .withDefaults(schedulers)
            .subscribeObservable(
                onNext = { (assistant: Assistant, isPro: Boolean) ->
                    this@AiAssistantSettingsPresenter.isPro = isPro
                    selectedAssistant = if (isPro) assistant else DEFAULT_ASSISTANT
                    refreshView()
                }
            )
    }

    private fun refreshView() {
        // Selection is matched by id, so any equal-id entry counts as selected.
        val items = assistants.map { assistant ->
            AssistantItem(
                assistant = assistant,
                isSelected = selectedAssistant.id == assistant.id,
            )
        }

        viewState.showAssistants(items)
    }

    fun navigateBack() {
        router.exit()
    }

    fun onSelectAssistantClicked(item: AssistantItem) {
        // A null status counts as non-pro here.
        if (isPro == true) {
            settingsInteractor
                .setAssistant(item.assistant)
                .andThen(settingsInteractor.setAiModel(AiModel.getDefaultAiModel()))
                .withDefaults(schedulers)
                .subscribeCompletable()
        } else {
            router.navigateTo(AiSubscriptionTutorialDestination(false))
        }
    }

    /**
     * Runs once per presenter, so the load and the subscription are not repeated when views
     * reattach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadAssistants()
        observeSelectedAssistant()
    }
}
