package com.bravebex.evry.ai.aisearch;

import androidx.annotation.StringRes;

import com.bravebex.evry.ai.aisearch.model.MdMagicMessage;
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant;
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel;
import com.bravebex.evry.presentation.search2.BaseSearchItem;
import com.bravebex.evry.presentation.search2.SearchEngine;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import registry.viewstate.MvpViewState;
import registry.viewstate.ViewCommand;

/**
 * Records each view call as a command and forwards it to every attached view. Every method keeps
 * the same order: build the command, hand it to a.b, return early when b is null or empty, call
 * the same method on each view in b, then hand the same command to a.a.
 */
public class AiSearchViewState extends MvpViewState<AiSearchView> implements AiSearchView {

    @Override
    public void setSuggestionsVisible(final boolean visible, final boolean animated)  {

        // a.b receives the command before the view check, so it is reached even when no view is
        // attached.
        final SetSuggestionsVisibleCommand command = new SetSuggestionsVisibleCommand(visible, animated);
        a.b(command);

        // A null or empty b ends the call here, with no direct view call and no a.a.
        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setSuggestionsVisible(visible, animated);
        }

        // Runs only after the loop, so a.a is reached only when b held at least one view, and
        // never if a view call throws.
        a.a(command);
    }

    /**
     * The query string is kept as given under the "setSearchQuery" tag.
     */
    @Override
    public void setQuery(@NotNull final String query) {

        final SetSearchQueryCommand command = new SetSearchQueryCommand(query);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setQuery(query);
        }

        a.a(command);
    }

    /**
     * The suggestions list reference is stored, not copied, so later changes the caller makes to
     * that list are seen by any replay.
     */
    @Override
    public void showItems(@NotNull final List<? extends BaseSearchItem> suggestions)  {

        final SetSuggestionItemsCommand command = new SetSuggestionItemsCommand(suggestions);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.showItems(suggestions);
        }

        a.a(command);
    }

    /**
     * Recorded as SetWebSearchStateCommand under the "setWebSearchState" tag.
     */
    @Override
    public void setSearchActive(final boolean active) {

        final SetWebSearchStateCommand command = new SetWebSearchStateCommand(active);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setSearchActive(active);
        }

        a.a(command);
    }

    /**
     * Recorded as HideLoadingMessagesCommand; its replay calls showEmptyState.
     */
    @Override
    public void showEmptyState() {

        final HideLoadingMessagesCommand command = new HideLoadingMessagesCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.showEmptyState();
        }

        a.a(command);
    }

    /**
     * Recorded as ScrollToBottomCommand; its replay calls hideAiMessages.
     */
    @Override
    public void hideAiMessages() {

        final ScrollToBottomCommand command = new ScrollToBottomCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.hideAiMessages();
        }

        a.a(command);
    }

    /**
     * Resource-id counterpart of showToast; its command shares the "showError" tag with the
     * plain-text one.
     */
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {

        final ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.showToastFromResource(messageRes);
        }

        a.a(command);
    }

    /**
     * Recorded as ShowMessageIsValidCommand, whose field valid carries isEnabled.
     */
    @Override
    public void setSendEnabled(final boolean isEnabled) {

        final ShowMessageIsValidCommand command = new ShowMessageIsValidCommand(isEnabled);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setSendEnabled(isEnabled);
        }

        a.a(command);
    }

    /**
     * The hint id is passed through unchanged into SetAiPromptCommand.prompt.
     */
    @Override
    public void showPromptHint(final int promptHint) {

        final SetAiPromptCommand command = new SetAiPromptCommand(promptHint);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.showPromptHint(promptHint);
        }

        a.a(command);
    }

    /**
     * chatId is stored in the command field named position and handed back as the second argument
     * on replay. For example, chatId 7 replays as showMessages(messages, 7). The messages list is
     * kept by reference.
     */
    @Override
    public void showMessages(@NotNull final List<MdMagicMessage> messages, final int chatId) {

        final ShowMagicMessagesCommand command = new ShowMagicMessagesCommand(messages, chatId);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.showMessages(messages, chatId);
        }

        a.a(command);
    }

    /**
     * Recorded as ShowLoadingMessagesCommand; its replay calls clearMessages.
     */
    @Override
    public void clearMessages() {

        final ShowLoadingMessagesCommand command = new ShowLoadingMessagesCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.clearMessages();
        }

        a.a(command);
    }

    /**
     * Plain-text counterpart of showToastFromResource; both commands use the "showError" tag.
     */
    @Override
    public void showToast(@NotNull final String message) {

        final ShowErrorCommand command = new ShowErrorCommand(message);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.showToast(message);
        }

        a.a(command);
    }

    /**
     * Recorded as ShowNoConnectionErrorCommand; its replay calls clearInput.
     */
    @Override
    public void clearInput() {

        final ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.clearInput();
        }

        a.a(command);
    }

    /**
     * Recorded as ShowSearchEngineIconCommand with the engine object kept as given.
     */
    @Override
    public void selectSearchEngine(@NotNull final SearchEngine searchEngine) {

        final ShowSearchEngineIconCommand command = new ShowSearchEngineIconCommand(searchEngine);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.selectSearchEngine(searchEngine);
        }

        a.a(command);
    }

    /**
     * Recorded as OnObserveSearchViewCommand; its replay calls resetSearchState.
     */
    @Override
    public void resetSearchState() {

        final OnObserveSearchViewCommand command = new OnObserveSearchViewCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.resetSearchState();
        }

        a.a(command);
    }

    /**
     * applied is stored in the command field named query and returned as the second argument on
     * replay. The engines list is kept by reference.
     */
    @Override
    public void setSearchEngines(
        @NotNull final List<? extends SearchEngine> searchEngines,
        @NotNull final String applied
    ) {

        final ShowSearchEnginesPopUpCommand command = new ShowSearchEnginesPopUpCommand(searchEngines, applied);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setSearchEngines(searchEngines, applied);
        }

        a.a(command);
    }

    /**
     * Model and assistant are recorded in one command, so a replay always restores them as the
     * same pair.
     */
    @Override
    public void setAiConfiguration(@NotNull final AiModel aiModel, @NotNull final Assistant assistant) {

        final ShowSettingsButtonCommand command = new ShowSettingsButtonCommand(aiModel, assistant);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setAiConfiguration(aiModel, assistant);
        }

        a.a(command);
    }

    /**
     * Recorded as ShowNativeSharePanelCommand; its replay calls showMessage with the same text.
     */
    @Override
    public void showMessage(@NotNull final String text) {

        final ShowNativeSharePanelCommand command = new ShowNativeSharePanelCommand(text);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.showMessage(text);
        }

        a.a(command);
    }

    /**
     * Recorded as FocusCommand; its replay calls hideProgress.
     */
    @Override
    public void hideProgress() {

        final FocusCommand command = new FocusCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.hideProgress();
        }

        a.a(command);
    }

    /**
     * Recorded as ShowIsProUserCommand, whose field isPro carries isProUser.
     */
    @Override
    public void setProState(final boolean isProUser) {

        final ShowIsProUserCommand command = new ShowIsProUserCommand(isProUser);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setProState(isProUser);
        }

        a.a(command);
    }

    /**
     * Recorded as SetAiAssistantVisibilityCommand; its replay calls setInputVisible.
     */
    @Override
    public void setInputVisible(final boolean isVisible) {

        final SetAiAssistantVisibilityCommand command = new SetAiAssistantVisibilityCommand(isVisible);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setInputVisible(isVisible);
        }

        a.a(command);
    }

    /**
     * Recorded as ShowAiPromptsCommand; its replay calls setToolbarVisible.
     */
    @Override
    public void setToolbarVisible(final boolean isVisible) {

        final ShowAiPromptsCommand command = new ShowAiPromptsCommand(isVisible);
        a.b(command);

        if (b == null || b.isEmpty()) {

            return;
        }

        for (final AiSearchView view : b) {

            view.setToolbarVisible(isVisible);
        }

        a.a(command);
    }

    /**
     * The command classes are non-static inner classes, so each command keeps a reference to this
     * AiSearchViewState. Each passes a tag string and either Z.a_2 or Z.c_2 to ViewCommand. Its
     * a(view) repeats the original view call with the stored arguments.
     */
    public class ShowMagicMessagesCommand extends ViewCommand<AiSearchView> {
        public final List<MdMagicMessage> messages;
        public final int position;

        ShowMagicMessagesCommand(@NotNull final List<MdMagicMessage> messages, final int position) {
            super("showMagicMessages", Z.a_2.class);
            this.messages = messages;
            this.position = position;
        }

        @Override
        public void a(AiSearchView view) {
            view.showMessages(messages, position);
        }
    }

    public class ScrollToBottomCommand extends ViewCommand<AiSearchView> {
        ScrollToBottomCommand() {
            super("scrollToBottom", Z.c_2.class);
        }

        @Override
        public void a(AiSearchView view) {
            view.hideAiMessages();
        }
    }

    public class ShowLoadingMessagesCommand extends ViewCommand<AiSearchView> {
        ShowLoadingMessagesCommand() {
            super("showLoadingMessages", Z.c_2.class);
        }

        @Override
        public void a(AiSearchView view) {
            view.clearMessages();
        }
    }

    public class HideLoadingMessagesCommand extends ViewCommand<AiSearchView> {
        HideLoadingMessagesCommand() {
            super("hideLoadingMessages", Z.c_2.class);
        }

        @Override
        public void a(AiSearchView view) {
            view.showEmptyState();
        }
    }

    public class SetSearchQueryCommand extends ViewCommand<AiSearchView> {
        public final String query;

        SetSearchQueryCommand(@NotNull final String query) {
            super("setSearchQuery", Z.c_2.class);
            this.query = query;
        }

        @Override
        public void a(AiSearchView view) {
            view.setQuery(query);
        }
    }

    public class FocusCommand extends ViewCommand<AiSearchView> {
        FocusCommand() {
            super("focus", Z.c_2.class);
        }

        @Override
        public void a(AiSearchView view) {
            view.hideProgress();
        }
    }

    public class ShowSearchEngineIconCommand extends ViewCommand<AiSearchView> {
        public final SearchEngine engine;

        ShowSearchEngineIconCommand(@NotNull final SearchEngine engine) {
            super("showSearchEngineIcon", Z.a_2.class);
            this.engine = engine;
        }

        @Override
        public void a(AiSearchView view) {
            view.selectSearchEngine(engine);
        }
    }

    public class OnObserveSearchViewCommand extends ViewCommand<AiSearchView> {
        OnObserveSearchViewCommand() {
            super("onObserveSearchView", Z.a_2.class);
        }

        @Override
        public void a(AiSearchView view) {
            view.resetSearchState();
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<AiSearchView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", Z.a_2.class);
        }

        @Override
        public void a(AiSearchView view) {
            view.clearInput();
        }
    }

    public class SetSuggestionItemsCommand extends ViewCommand<AiSearchView> {
        public final List<? extends BaseSearchItem> suggestions;

        SetSuggestionItemsCommand(@NotNull final List<? extends BaseSearchItem> suggestions) {
            super("setSuggestionItems", Z.a_2.class);
            this.suggestions = suggestions;
        }

        @Override
        public void a(AiSearchView view) {
            view.showItems(suggestions);
        }
    }

    public class SetSuggestionsVisibleCommand extends ViewCommand<AiSearchView> {
        public final boolean visible;
        public final boolean animated;

        SetSuggestionsVisibleCommand(final boolean visible, final boolean animated) {
            super("setSuggestionsVisible", Z.c_2.class);
            this.visible = visible;
            this.animated = animated;
        }

        @Override
        public void a(AiSearchView view) {
            view.setSuggestionsVisible(visible, animated);
        }
    }

    public class ShowSearchEnginesPopUpCommand extends ViewCommand<AiSearchView> {
        public final List<? extends SearchEngine> engines;
        public final String query;

        ShowSearchEnginesPopUpCommand(
            @NotNull final List<? extends SearchEngine> engines,
            @NotNull final String query
        ) {
            super("showSearchEnginesPopUp", Z.c_2.class);
            this.engines = engines;
            this.query = query;
        }

        @Override
        public void a(AiSearchView view) {
            view.setSearchEngines(engines, query);
        }
    }

    public class ShowNativeSharePanelCommand extends ViewCommand<AiSearchView> {
        public final String text;

        ShowNativeSharePanelCommand(@NotNull final String text) {
            super("showNativeSharePanel", Z.c_2.class);
            this.text = text;
        }

        @Override
        public void a(AiSearchView view) {
            view.showMessage(text);
        }
    }

    public class ShowAiPromptsCommand extends ViewCommand<AiSearchView> {
        public final boolean visible;

        ShowAiPromptsCommand(final boolean visible) {
            super("showAiPrompts", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(AiSearchView view) {
            view.setToolbarVisible(visible);
        }
    }

    public class SetAiPromptCommand extends ViewCommand<AiSearchView> {
        public final int prompt;

        SetAiPromptCommand(final int prompt) {
            super("setAiPrompt", Z.c_2.class);
            this.prompt = prompt;
        }

        @Override
        public void a(AiSearchView view) {
            view.showPromptHint(prompt);
        }
    }

    public class ShowIsProUserCommand extends ViewCommand<AiSearchView> {
        public final boolean isPro;

        ShowIsProUserCommand(final boolean isPro) {
            super("showIsProUser", Z.a_2.class);
            this.isPro = isPro;
        }

        @Override
        public void a(AiSearchView view) {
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
            super("showSettingsButton", Z.a_2.class);
            this.model = model;
            this.assistant = assistant;
        }

        @Override
        public void a(AiSearchView view) {
            view.setAiConfiguration(model, assistant);
        }
    }

    public class ShowMessageIsValidCommand extends ViewCommand<AiSearchView> {
        public final boolean valid;

        ShowMessageIsValidCommand(final boolean valid) {
            super("showMessageIsValid", Z.c_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AiSearchView view) {
            view.setSendEnabled(valid);
        }
    }

    public class SetWebSearchStateCommand extends ViewCommand<AiSearchView> {
        public final boolean enabled;

        SetWebSearchStateCommand(final boolean enabled) {
            super("setWebSearchState", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(AiSearchView view) {
            view.setSearchActive(enabled);
        }
    }

    public class SetAiAssistantVisibilityCommand extends ViewCommand<AiSearchView> {
        public final boolean visible;

        SetAiAssistantVisibilityCommand(final boolean visible) {
            super("setAiAssistantVisibility", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(AiSearchView view) {
            view.setInputVisible(visible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AiSearchView> {
        public final String message;

        ShowErrorCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AiSearchView view) {
            view.showToast(message);
        }
    }

    /**
     * The tag "showError" is the same as ShowErrorCommand's, so the two commands cannot be told
     * apart by tag alone.
     */
    public class ShowErrorResCommand extends ViewCommand<AiSearchView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes final int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(AiSearchView view) {
            view.showToastFromResource(messageRes);
        }
    }
}
