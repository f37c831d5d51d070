/*
 * Feeds the AI model settings screen and keeps two pieces of state: the list of models that can be
 * shown and the model that is currently stored. The screen is redrawn whenever either one changes.
 * On the first view attach it subscribes to the stored selection and to the pro status. Each pro
 * status emission starts a load, which pairs one status reading with the model list. Picking a row
 * saves that model and then resets the assistant to the default.
 */
package com.bravebex.evry.ai.summary.settings.aimodel

import assistants.DefaultAssistants
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Single
import models.AiModelItem
import models.AiModelMode
import routing.Router
import app.core.scheduling.SchedulerProvider

class AiModelSettingsPresenter(
    private val router: Router,
    private val aiSummaryInteractor: AiSummaryInteractor,
    private val billingInteractor: BillingInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AiModelSettingsView>(errorHandler) {
    /**
     * Blocks overlapping loads. A pro status change that arrives while a load is running is
     * dropped, not queued.
     */
    private var loading = false
    /**
     * Placeholder used until the stored selection first arrives from observeSelectedAiModel.
     */
    private var selectedModel = AiModel.getEmptyAiModel()
    private var aiModels = emptyList<AiModel>()

    private fun loadAiModels() {
        if (!loading) {
            loading = true

            // firstOrError takes only the current status, so zip receives a source that completes
            // once. The Single fails if the status stream completes without emitting.
            val isProUserSource = billingInteractor.observeIsAiProUser().firstOrError()
                .subscribeOn(schedulers.io())
            val aiModelsSource = aiSummaryInteractor.getAiModels()
                .subscribeOn(schedulers.io())

            // Users without the pro subscription only get the free models
            val source = Single.zip(
                isProUserSource,
                aiModelsSource
            ) { isPro, aiModels ->
                if (isPro) {
                    aiModels
                } else {
                    // For example, a non-pro user given [A free, B pro] sees only [A].
                    aiModels.filter { aiModel ->
                        aiModel.mode == AiModelMode.Free.value
                    }
                }
            }
                .withDefaults(schedulers)
                .doAfterTerminate { loading = false }

            compositeSubscribeSingle(
                source = source,
                onSuccess = { aiModels ->
                    this.aiModels = aiModels

                    renderAiModels()
                }
            )
        }
    }

    private fun observeIsProUser() {
        val source = billingInteractor.observeIsAiProUser()
            .withDefaults(schedulers)

        compositeSubscribeObservable(
            source = source,
            onNext = {
                loadAiModels()
            }
        )
    }

    private fun observeSelectedAiModel() {
        val source = settingsInteractor.observeAiModel()
            .subscribeOn(schedulers.io())
            .withDefaults(schedulers)

        compositeSubscribeObservable(
            source = source,
            onNext = { selectedModel ->
                this.selectedModel = selectedModel

                renderAiModels()
            }
        )
    }

    /**
     * Rebuilds the rows from both fields, so either source can trigger it in any order. For
     * example, models with ids 1, 2 and 3 and a selected id of 2 mark only the second row. Before
     * the first load finishes, this shows an empty list.
     */
    private fun renderAiModels() {
        viewState.showAiModels(
            aiModels.map { model ->
                AiModelItem(
                    model = model,
                    isSelected = selectedModel.id == model.id
                )
            }
        )
    }

    /**
     * andThen starts the assistant reset only after setAiModel completes. If saving the model
     * fails, the reset is skipped.
     */
    fun onModelSelected(item: AiModelItem) {
        val source = settingsInteractor.setAiModel(item.model)
            .andThen(settingsInteractor.setAssistant(DefaultAssistants.getDefaultAssistant()))
            .withDefaults(schedulers)

        compositeSubscribeCompletable(source)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Both subscriptions start only on the first attach, so when the view attaches again they
        // are not duplicated.
        observeSelectedAiModel()
        observeIsProUser()
    }
}
