/*
 * Stands between the search presenter and its SearchProxyView so calls can be replayed when views
 * detach and reattach. Each view method stores its arguments in a small ViewCommand subclass,
 * gives it to the inherited mViewCommands, and forwards the call to every view in the inherited
 * mViews. The strategy passed to each command's constructor decides how long the command stays in
 * that list. AddToEndSingleStrategy holds display state such as suggestion items, visibility flags
 * and the chosen engine. OneExecutionStateStrategy is used for one-off events such as a query,
 * toasts, the engine popup and clearSuggestions. Several command classes are named after a
 * different call than the one they replay.
 */
package com.bravebex.evry.presentation.search2.proxysearch;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.presentation.search2.BaseSearchItem;
import com.bravebex.evry.presentation.search2.SearchEngine;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each SearchProxyView call is wrapped in a command that can repeat the same call on a view later.
 * Every method here keeps one order: build the command, pass it to mViewCommands.beforeApply, stop if mViews is null or
 * empty, call every view in mViews, then pass the command to mViewCommands.afterApply.
 */
public class ProxySearchViewState extends MvpViewState<SearchProxyView> implements SearchProxyView {

    /**
     * Under AddToEndSingleStrategy the command stays in mViewCommands after afterApply, so a view
     * that attaches later also gets hideBadConnection.
     */
    @Override
    public void hideBadConnection() {
        ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        // mViewCommands.beforeApply gets the command before the view check, so it gets it even when no view is attached.
        mViewCommands.beforeApply(command);

        // On this early return mViewCommands.afterApply is never called for the command. Only mViewCommands.beforeApply has seen it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called in the order mViews yields them.
        for (SearchProxyView view : mViews) {
            view.hideBadConnection();
        }

        // Reached only after every view in mViews has handled the call.
        mViewCommands.afterApply(command);
    }

    /**
     * No arguments are needed. Replaying the command simply calls clearSearchFocus again on the
     * view.
     */
    @Override
    public void clearSearchFocus() {
        ClearSearchCommand command = new ClearSearchCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.clearSearchFocus();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Replays clearSearchFocus on a view. Each command keeps the arguments of one call and repeats that call
     * in a().
     */
    public class ClearSearchCommand extends ViewCommand<SearchProxyView> {

        /**
         * Under AddToEndSingleStrategy a newer ClearSearchCommand replaces one already queued, so
         * at most one is kept for replay.
         */
        ClearSearchCommand() {
            super("clearSearch", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchProxyView view) {
            view.clearSearchFocus();
        }
    }

    /**
     * Carries no fields, so every instance replays the same call.
     */
    public class ShowNoConnectionErrorCommand extends ViewCommand<SearchProxyView> {

        ShowNoConnectionErrorCommand() {
            // Replays hideBadConnection, although the tag is "showNoConnectionError".
            super("showNoConnectionError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchProxyView view) {
            view.hideBadConnection();
        }
    }

    /**
     * Strings are immutable, so the stored reference replays exactly the text that was sent.
     */
    @Override
    public void showQuery(@NotNull String query) {
        SearchCommand command = new SearchCommand(query);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.showQuery(query);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy keeps this command only until afterApply runs. If it is sent while
     * no view is attached, it waits in mViewCommands and reaches the first view that attaches,
     * once.
     */
    public class SearchCommand extends ViewCommand<SearchProxyView> {

        /**
         * The query given to showQuery, handed back unchanged by apply.
         */
        public final String text;

        SearchCommand(@NotNull String text) {
            super("search", OneExecutionStateStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.showQuery(text);
        }
    }

    /**
     * The message text is forwarded as given. No formatting or resource lookup happens here.
     */
    @Override
    public void showToast(@NotNull String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.showToast(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * errorMessageRes is an Android string resource id. Only the int is stored and forwarded, and
     * the view resolves it.
     */
    @Override
    public void showToastFromResource(@StringRes int errorMessageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorMessageRes);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.showToastFromResource(errorMessageRes);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Uses the tag "showError", like ShowErrorResCommand. They stay separate classes because one
     * holds text and the other a resource id.
     */
    public class ShowErrorCommand extends ViewCommand<SearchProxyView> {

        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.showToast(errorMessage);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<SearchProxyView> {

        /**
         * The resource id passed to showToastFromResource, replayed as the same int.
         */
        public final int errorMessageRes;

        ShowErrorResCommand(@StringRes int errorMessageRes) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.showToastFromResource(errorMessageRes);
        }
    }

    /**
     * The list reference goes into the command without copying. Items the caller changes after
     * this call therefore also change what a later replay shows.
     */
    @Override
    public void showResults(@NotNull List<? extends BaseSearchItem> suggestionItems) {
        SetSuggestionItemsCommand command = new SetSuggestionItemsCommand(suggestionItems);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.showResults(suggestionItems);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The tag is "setSuggestionItems" although the view method is showResults.
     * AddToEndSingleStrategy keeps only the most recent list.
     */
    public class SetSuggestionItemsCommand extends ViewCommand<SearchProxyView> {

        public final List<? extends BaseSearchItem> suggestionItems;

        SetSuggestionItemsCommand(@NotNull List<? extends BaseSearchItem> suggestionItems) {
            super("setSuggestionItems", AddToEndSingleStrategy.class);

            this.suggestionItems = suggestionItems;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.showResults(suggestionItems);
        }
    }

    /**
     * The flag is named socialLimited here and the command is SetSocialLimitationCommand, but
     * replay calls setResultsLimited.
     */
    @Override
    public void setResultsLimited(boolean socialLimited) {
        SetSocialLimitationCommand command = new SetSocialLimitationCommand(socialLimited);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.setResultsLimited(socialLimited);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Only the latest flag is kept, so a reattached view sees the last value. For example, after
     * calls with true then false, it sees false.
     */
    public class SetSocialLimitationCommand extends ViewCommand<SearchProxyView> {

        public final boolean socialLimited;

        SetSocialLimitationCommand(boolean socialLimited) {
            super("setSocialLimitation", AddToEndSingleStrategy.class);

            this.socialLimited = socialLimited;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.setResultsLimited(socialLimited);
        }
    }

    /**
     * Both flags are stored and replayed together. For example, a call with (true, true) is
     * replayed to a reattached view with animated still true.
     */
    @Override
    public void setSuggestionsContainerVisible(boolean suggestionsVisible, boolean animated) {
        SetSuggestionsVisibleCommand command = new SetSuggestionsVisibleCommand(suggestionsVisible, animated);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.setSuggestionsContainerVisible(suggestionsVisible, animated);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Keeps the pair from the latest call only. The animated flag of an earlier call is not
     * preserved.
     */
    public class SetSuggestionsVisibleCommand extends ViewCommand<SearchProxyView> {

        public final boolean suggestionsVisible;
        public final boolean animated;

        SetSuggestionsVisibleCommand(boolean suggestionsVisible, boolean animated) {
            super("setSuggestionsVisible", AddToEndSingleStrategy.class);

            this.suggestionsVisible = suggestionsVisible;
            this.animated = animated;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.setSuggestionsContainerVisible(suggestionsVisible, animated);
        }
    }

    /**
     * The argument is named voiceSearchVisible and goes into SetVoiceSearchVisibleCommand, yet
     * replay calls setSuggestionsVisible with it.
     */
    @Override
    public void setSuggestionsVisible(boolean voiceSearchVisible) {
        SetVoiceSearchVisibleCommand command = new SetVoiceSearchVisibleCommand(voiceSearchVisible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.setSuggestionsVisible(voiceSearchVisible);
        }

        mViewCommands.afterApply(command);
    }

    public class SetVoiceSearchVisibleCommand extends ViewCommand<SearchProxyView> {

        public final boolean voiceSearchVisible;

        SetVoiceSearchVisibleCommand(boolean voiceSearchVisible) {
            super("setVoiceSearchVisible", AddToEndSingleStrategy.class);

            this.voiceSearchVisible = voiceSearchVisible;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.setSuggestionsVisible(voiceSearchVisible);
        }
    }

    /**
     * Wrapped in ShowSearchEngineIconCommand. The SearchEngine object is kept by reference for
     * replay.
     */
    @Override
    public void setSearchEngine(@NotNull SearchEngine searchEngine) {
        ShowSearchEngineIconCommand command = new ShowSearchEngineIconCommand(searchEngine);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.setSearchEngine(searchEngine);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy only the latest engine is kept for replay.
     */
    public class ShowSearchEngineIconCommand extends ViewCommand<SearchProxyView> {

        public final SearchEngine searchEngine;

        ShowSearchEngineIconCommand(@NotNull SearchEngine searchEngine) {
            super("showSearchEngineIcon", AddToEndSingleStrategy.class);

            this.searchEngine = searchEngine;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.setSearchEngine(searchEngine);
        }
    }

    /**
     * The engine list and query are stored as a pair, so a replay shows the same engines with the
     * query from this call.
     */
    @Override
    public void showEngines(@NotNull List<? extends SearchEngine> searchEngines, @NotNull String query) {
        ShowSearchEnginesPopUpCommand command = new ShowSearchEnginesPopUpCommand(searchEngines, query);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.showEngines(searchEngines, query);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy drops the popup from mViewCommands once afterApply runs, after
     * every view has handled it.
     */
    public class ShowSearchEnginesPopUpCommand extends ViewCommand<SearchProxyView> {

        public final List<? extends SearchEngine> searchEngines;
        public final String query;

        ShowSearchEnginesPopUpCommand(@NotNull List<? extends SearchEngine> searchEngines, @NotNull String query) {
            super("showSearchEnginesPopUp", OneExecutionStateStrategy.class);

            this.searchEngines = searchEngines;
            this.query = query;
        }

        @Override
        public void apply(SearchProxyView view) {
            view.showEngines(searchEngines, query);
        }
    }

    @Override
    public void clearSuggestions() {
        // clearSuggestions is wrapped in FocusCommand, whose tag is "focus".
        FocusCommand command = new FocusCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SearchProxyView view : mViews) {
            view.clearSuggestions();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Has no fields and uses OneExecutionStateStrategy, so clearSuggestions is dropped from
     * mViewCommands once it has been applied.
     */
    public class FocusCommand extends ViewCommand<SearchProxyView> {

        FocusCommand() {
            super("focus", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchProxyView view) {
            view.clearSuggestions();
        }
    }
}
