/*
 * Sits between the AI search presenter and its views. Each AiSearchView call is captured as a
 * ViewCommand holding its arguments, offered to the command queue, and then forwarded to every
 * attached view. The strategy given in each command's constructor decides what the queue keeps:
 * AddToEndSingleStrategy keeps only the newest command of that class for replay to later views,
 * while OneExecutionStateStrategy drops a command once it has been applied. Replay works by
 * calling each stored command's apply method, which repeats the view call with the saved
 * arguments, so changing a strategy changes what a recreated screen shows.
 */
package com.bravebex.evry.ai.aisearch;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.ai.aisearch.model.MdMagicMessage;
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant;
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel;
import com.bravebex.evry.presentation.search2.BaseSearchItem;
import com.bravebex.evry.presentation.search2.SearchEngine;

import java.util.List;

import org.jetbrains.annotations.NotNull;


/**
 * Records each view call as a command and forwards it to every attached view. Every method keeps
 * the same order: build the command, hand it to mViewCommands.beforeApply, return early when mViews is null or empty, call
 * the same method on each view in mViews, then hand the same command to mViewCommands.afterApply.
 */
public class AiSearchViewState extends MvpViewState<AiSearchView> implements AiSearchView {

    /**
     * Suggestion visibility is one-execution, so once delivered, the visible and animated pair is
     * not replayed to views that attach afterwards.
     */
    @Override
    public void setSuggestionsVisible(final boolean visible, final boolean animated)  {

        // mViewCommands.beforeApply receives the command before the view check, so it is reached even when no view is
        // attached.
        final SetSuggestionsVisibleCommand command = new SetSuggestionsVisibleCommand(visible, animated);
        mViewCommands.beforeApply(command);

        // A null or empty mViews ends the call here, with no direct view call and no mViewCommands.afterApply.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setSuggestionsVisible(visible, animated);
        }

        // Runs only after the loop, so mViewCommands.afterApply is reached only when mViews held at least one view, and
        // never if a view call throws.
        mViewCommands.afterApply(command);
    }

    /**
     * The query goes out once through SetSearchQueryCommand. After it is applied it is no longer
     * queued, so later views do not receive it.
     */
    @Override
    public void setQuery(@NotNull final String query) {

        final SetSearchQueryCommand command = new SetSearchQueryCommand(query);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setQuery(query);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * SetSuggestionItemsCommand uses AddToEndSingleStrategy, so each call replaces the list held
     * for replay. An empty list is stored and replayed like any other.
     */
    @Override
    public void showItems(@NotNull final List<? extends BaseSearchItem> suggestions)  {

        final SetSuggestionItemsCommand command = new SetSuggestionItemsCommand(suggestions);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showItems(suggestions);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Web search state is kept as the latest SetWebSearchStateCommand, so a view attached later
     * still gets the last active flag.
     */
    @Override
    public void setSearchActive(final boolean active) {

        final SetWebSearchStateCommand command = new SetWebSearchStateCommand(active);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setSearchActive(active);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as HideLoadingMessagesCommand; its replay calls hideLoadingMessages.
     */
    @Override
    public void hideLoadingMessages() {

        // Hide and show loading commands are both one-execution and are separate classes, so
        // neither removes the other from the queue. Both are replayed in the order they were
        // recorded.
        final HideLoadingMessagesCommand command = new HideLoadingMessagesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.hideLoadingMessages();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ScrollToBottomCommand; its replay calls scrollToBottom.
     */
    @Override
    public void scrollToBottom() {

        // A scroll requested while no view is attached stays queued, is applied when a view
        // attaches, and is then dropped.
        final ScrollToBottomCommand command = new ScrollToBottomCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.scrollToBottom();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The resource id is stored unchecked, and any int value is passed straight to
     * showToastFromResource. It is sent once, like the text toast.
     */
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {

        final ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showToastFromResource(messageRes);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowMessageIsValidCommand, whose field valid carries isEnabled back into
     * setSendEnabled on replay. It is one-execution, so it is not restored on reattach.
     */
    @Override
    public void setSendEnabled(final boolean isEnabled) {

        final ShowMessageIsValidCommand command = new ShowMessageIsValidCommand(isEnabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setSendEnabled(isEnabled);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * promptHint passes through unchanged as an int. Being one-execution, it reaches a later view
     * only if it was still waiting when that view attached.
     */
    @Override
    public void setAiPrompt(final int promptHint) {

        final SetAiPromptCommand command = new SetAiPromptCommand(promptHint);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setAiPrompt(promptHint);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * chatId is stored in the command's field named position and returned as the second argument
     * on replay. Only the most recent list and id pair stays queued.
     */
    @Override
    public void showMessages(@NotNull final List<MdMagicMessage> messages, final int chatId) {

        final ShowMagicMessagesCommand command = new ShowMagicMessagesCommand(messages, chatId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showMessages(messages, chatId);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowLoadingMessagesCommand; its replay calls showLoadingMessages.
     */
    @Override
    public void showLoadingMessages() {

        final ShowLoadingMessagesCommand command = new ShowLoadingMessagesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showLoadingMessages();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Plain text toasts are recorded as ShowErrorCommand and delivered once.
     */
    @Override
    public void showToast(@NotNull final String message) {

        final ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowNoConnectionErrorCommand; its replay calls showNoConnectionError.
     */
    @Override
    public void showNoConnectionError() {

        // Unlike the toast commands, this uses AddToEndSingleStrategy, so the error stays queued
        // and is replayed to views attached later.
        final ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showNoConnectionError();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSearchEngineIconCommand. The latest engine is kept, so a newly attached view
     * is given the selected engine again.
     */
    @Override
    public void selectSearchEngine(@NotNull final SearchEngine searchEngine) {

        final ShowSearchEngineIconCommand command = new ShowSearchEngineIconCommand(searchEngine);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.selectSearchEngine(searchEngine);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as OnObserveSearchViewCommand, which has no arguments. Under
     * AddToEndSingleStrategy, only one instance stays queued however often this is called.
     */
    @Override
    public void resetSearchState() {

        final OnObserveSearchViewCommand command = new OnObserveSearchViewCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.resetSearchState();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The engine list and applied name are delivered once. applied travels in the command field
     * named query.
     */
    @Override
    public void showSearchEnginesPopUp(
        @NotNull final List<? extends SearchEngine> searchEngines,
        @NotNull final String applied
    ) {

        final ShowSearchEnginesPopUpCommand command = new ShowSearchEnginesPopUpCommand(searchEngines, applied);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showSearchEnginesPopUp(searchEngines, applied);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Model and assistant travel together in ShowSettingsButtonCommand, so one replay restores
     * both and a newer call replaces both at once.
     */
    @Override
    public void setAiConfiguration(@NotNull final AiModel aiModel, @NotNull final Assistant assistant) {

        final ShowSettingsButtonCommand command = new ShowSettingsButtonCommand(aiModel, assistant);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setAiConfiguration(aiModel, assistant);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowNativeSharePanelCommand; its replay calls showNativeSharePanel with the same text.
     */
    @Override
    public void showNativeSharePanel(@NotNull final String text) {

        // One-execution, so after the share panel has been shown it is not reopened when a view
        // reattaches.
        final ShowNativeSharePanelCommand command = new ShowNativeSharePanelCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showNativeSharePanel(text);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as FocusCommand; its replay calls focus.
     */
    @Override
    public void focus() {

        // A focus request made while no view is attached is held until one attaches, applied to
        // that view, and then dropped.
        final FocusCommand command = new FocusCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.focus();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Pro state is kept as the latest ShowIsProUserCommand and replayed to views attached later.
     */
    @Override
    public void setProState(final boolean isProUser) {

        final ShowIsProUserCommand command = new ShowIsProUserCommand(isProUser);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setProState(isProUser);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as SetAiAssistantVisibilityCommand; its replay calls setAiAssistantVisibility.
     */
    @Override
    public void setAiAssistantVisibility(final boolean isVisible) {

        // Only the newest SetAiAssistantVisibilityCommand is kept, so replay gives the last value
        // rather than the history of toggles.
        final SetAiAssistantVisibilityCommand command = new SetAiAssistantVisibilityCommand(isVisible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.setAiAssistantVisibility(isVisible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowAiPromptsCommand; its replay calls showAiPrompts.
     */
    @Override
    public void showAiPrompts(final boolean isVisible) {

        // A call with true and then one with false leaves only the false command queued, so a
        // newly attached view gets showAiPrompts(false).
        final ShowAiPromptsCommand command = new ShowAiPromptsCommand(isVisible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (final AiSearchView view : mViews) {

            view.showAiPrompts(isVisible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The command classes are non-static inner classes, so each command keeps a reference to this
     * AiSearchViewState. Each passes a tag string and either AddToEndSingleStrategy or OneExecutionStateStrategy to ViewCommand. Its
     * a(view) repeats the original view call with the stored arguments.
     */
    public class ShowMagicMessagesCommand extends ViewCommand<AiSearchView> {
        /**
         * messages is the list passed to showMessages, and position holds that call's chatId.
         */
        public final List<MdMagicMessage> messages;
        public final int position;

        /**
         * Command constructors are package-private, so only code in this package can create
         * commands.
         */
        ShowMagicMessagesCommand(@NotNull final List<MdMagicMessage> messages, final int position) {
            super("showMagicMessages", AddToEndSingleStrategy.class);
            this.messages = messages;
            this.position = position;
        }

        @Override
        public void apply(AiSearchView view) {
            view.showMessages(messages, position);
        }
    }

    public class ScrollToBottomCommand extends ViewCommand<AiSearchView> {
        ScrollToBottomCommand() {
            // Carries no data, so every instance replays the same call.
            super("scrollToBottom", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSearchView view) {
            view.scrollToBottom();
        }
    }

    public class ShowLoadingMessagesCommand extends ViewCommand<AiSearchView> {
        ShowLoadingMessagesCommand() {
            super("showLoadingMessages", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSearchView view) {
            view.showLoadingMessages();
        }
    }

    public class HideLoadingMessagesCommand extends ViewCommand<AiSearchView> {
        HideLoadingMessagesCommand() {
            super("hideLoadingMessages", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSearchView view) {
            view.hideLoadingMessages();
        }
    }

    public class SetSearchQueryCommand extends ViewCommand<AiSearchView> {
        public final String query;

        SetSearchQueryCommand(@NotNull final String query) {
            super("setSearchQuery", OneExecutionStateStrategy.class);
            // The tag setSearchQuery differs from the view method setQuery, but apply calls
            // setQuery.
            this.query = query;
        }

        @Override
        public void apply(AiSearchView view) {
            view.setQuery(query);
        }
    }

    public class FocusCommand extends ViewCommand<AiSearchView> {
        FocusCommand() {
            super("focus", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSearchView view) {
            view.focus();
        }
    }

    public class ShowSearchEngineIconCommand extends ViewCommand<AiSearchView> {
        public final SearchEngine engine;

        ShowSearchEngineIconCommand(@NotNull final SearchEngine engine) {
            // The engine field is what a reattached view receives through selectSearchEngine.
            super("showSearchEngineIcon", AddToEndSingleStrategy.class);
            this.engine = engine;
        }

        @Override
        public void apply(AiSearchView view) {
            view.selectSearchEngine(engine);
        }
    }

    public class OnObserveSearchViewCommand extends ViewCommand<AiSearchView> {
        OnObserveSearchViewCommand() {
            // The tag and class name mention observing, but apply calls resetSearchState.
            super("onObserveSearchView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AiSearchView view) {
            view.resetSearchState();
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<AiSearchView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AiSearchView view) {
            view.showNoConnectionError();
        }
    }

    public class SetSuggestionItemsCommand extends ViewCommand<AiSearchView> {
        /**
         * The field keeps the wildcard type, so replay passes the same List<? extends
         * BaseSearchItem> on to showItems.
         */
        public final List<? extends BaseSearchItem> suggestions;

        SetSuggestionItemsCommand(@NotNull final List<? extends BaseSearchItem> suggestions) {
            super("setSuggestionItems", AddToEndSingleStrategy.class);
            this.suggestions = suggestions;
        }

        @Override
        public void apply(AiSearchView view) {
            view.showItems(suggestions);
        }
    }

    public class SetSuggestionsVisibleCommand extends ViewCommand<AiSearchView> {
        public final boolean visible;
        public final boolean animated;

        /**
         * Both flags are stored together so replay calls setSuggestionsVisible with the same pair.
         */
        SetSuggestionsVisibleCommand(final boolean visible, final boolean animated) {
            super("setSuggestionsVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
            this.animated = animated;
        }

        @Override
        public void apply(AiSearchView view) {
            view.setSuggestionsVisible(visible, animated);
        }
    }

    public class ShowSearchEnginesPopUpCommand extends ViewCommand<AiSearchView> {
        public final List<? extends SearchEngine> engines;
        /**
         * Holds the applied argument of showSearchEnginesPopUp.
         */
        public final String query;

        ShowSearchEnginesPopUpCommand(
            @NotNull final List<? extends SearchEngine> engines,
            @NotNull final String query
        ) {
            super("showSearchEnginesPopUp", OneExecutionStateStrategy.class);
            this.engines = engines;
            this.query = query;
        }

        @Override
        public void apply(AiSearchView view) {
            view.showSearchEnginesPopUp(engines, query);
        }
    }

    public class ShowNativeSharePanelCommand extends ViewCommand<AiSearchView> {
        public final String text;

        ShowNativeSharePanelCommand(@NotNull final String text) {
            super("showNativeSharePanel", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AiSearchView view) {
            view.showNativeSharePanel(text);
        }
    }

    public class ShowAiPromptsCommand extends ViewCommand<AiSearchView> {
        /**
         * The flag passed to showAiPrompts.
         */
        public final boolean visible;

        ShowAiPromptsCommand(final boolean visible) {
            super("showAiPrompts", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AiSearchView view) {
            view.showAiPrompts(visible);
        }
    }

    public class SetAiPromptCommand extends ViewCommand<AiSearchView> {
        /**
         * The promptHint int from setAiPrompt, unchanged.
         */
        public final int prompt;

        SetAiPromptCommand(final int prompt) {
            super("setAiPrompt", OneExecutionStateStrategy.class);
            this.prompt = prompt;
        }

        @Override
        public void apply(AiSearchView view) {
            view.setAiPrompt(prompt);
        }
    }

    public class ShowIsProUserCommand extends ViewCommand<AiSearchView> {
        /**
         * The isProUser flag from setProState.
         */
        public final boolean isPro;

        ShowIsProUserCommand(final boolean isPro) {
            super("showIsProUser", AddToEndSingleStrategy.class);
            this.isPro = isPro;
        }

        @Override
        public void apply(AiSearchView view) {
            view.setProState(isPro);
        }
    }

    public class ShowSettingsButtonCommand extends ViewCommand<AiSearchView> {
        public final AiModel model;
        public final Assistant assistant;

        ShowSettingsButtonCommand(
            @NotNull final AiModel model,
            @NotNull final Assistant assistant
        ) {
            super("showSettingsButton", AddToEndSingleStrategy.class);
            this.model = model;
            this.assistant = assistant;
        }

        @Override
        public void apply(AiSearchView view) {
            // One replay sets the model and the assistant together, in a single setAiConfiguration
            // call.
            view.setAiConfiguration(model, assistant);
        }
    }

    public class ShowMessageIsValidCommand extends ViewCommand<AiSearchView> {
        /**
         * The isEnabled flag from setSendEnabled.
         */
        public final boolean valid;

        ShowMessageIsValidCommand(final boolean valid) {
            super("showMessageIsValid", OneExecutionStateStrategy.class);
            this.valid = valid;
        }

        @Override
        public void apply(AiSearchView view) {
            view.setSendEnabled(valid);
        }
    }

    public class SetWebSearchStateCommand extends ViewCommand<AiSearchView> {
        /**
         * The active flag from setSearchActive.
         */
        public final boolean enabled;

        SetWebSearchStateCommand(final boolean enabled) {
            super("setWebSearchState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AiSearchView view) {
            view.setSearchActive(enabled);
        }
    }

    public class SetAiAssistantVisibilityCommand extends ViewCommand<AiSearchView> {
        /**
         * The isVisible flag from setAiAssistantVisibility.
         */
        public final boolean visible;

        SetAiAssistantVisibilityCommand(final boolean visible) {
            super("setAiAssistantVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AiSearchView view) {
            view.setAiAssistantVisibility(visible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AiSearchView> {
        public final String message;

        ShowErrorCommand(@NotNull final String message) {
            // Shares the tag showError with ShowErrorResCommand. This class holds text, while the
            // other holds a string resource id.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AiSearchView view) {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<AiSearchView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes final int messageRes) {
            // The same showError tag as ShowErrorCommand, but apply calls showToastFromResource
            // with the stored id.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AiSearchView view) {
            view.showToastFromResource(messageRes);
        }
    }
}
