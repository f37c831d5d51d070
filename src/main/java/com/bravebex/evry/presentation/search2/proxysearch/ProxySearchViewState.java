package com.bravebex.evry.presentation.search2.proxysearch;

import androidx.annotation.StringRes;

import com.bravebex.evry.presentation.search2.BaseSearchItem;
import com.bravebex.evry.presentation.search2.SearchEngine;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each SearchProxyView call is wrapped in a command that can repeat the same call on a view later.
 * Every method here keeps one order: build the command, pass it to a.b, stop if b is null or
 * empty, call every view in b, then pass the command to a.a.
 */
public class ProxySearchViewState extends Y.a_2<SearchProxyView> implements SearchProxyView {

    @Override
    public void showLoading() {
        ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        // a.b gets the command before the view check, so it gets it even when no view is attached.
        a.b(command);

        // On this early return a.a is never called for the command. Only a.b has seen it.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views are called in the order b yields them.
        for (SearchProxyView view : b) {
            view.showLoading();
        }

        // Reached only after every view in b has handled the call.
        a.a(command);
    }

    @Override
    public void hide() {
        ClearSearchCommand command = new ClearSearchCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.hide();
        }

        a.a(command);
    }

    /**
     * Replays hide on a view. Each command keeps the arguments of one call and repeats that call
     * in a().
     */
    public class ClearSearchCommand extends Y.b_2<SearchProxyView> {

        ClearSearchCommand() {
            // The tag is "clearSearch", not the name of the method it replays.
            super("clearSearch", Z.a_2.class);
        }

        @Override
        public void a(SearchProxyView view) {
            view.hide();
        }
    }

    public class ShowNoConnectionErrorCommand extends Y.b_2<SearchProxyView> {

        ShowNoConnectionErrorCommand() {
            // Replays showLoading, although the tag is "showNoConnectionError".
            super("showNoConnectionError", Z.a_2.class);
        }

        @Override
        public void a(SearchProxyView view) {
            view.showLoading();
        }
    }

    @Override
    public void showQuery(@NotNull String query) {
        SearchCommand command = new SearchCommand(query);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.showQuery(query);
        }

        a.a(command);
    }

    public class SearchCommand extends Y.b_2<SearchProxyView> {

        /**
         * The query is kept as given at creation. A replay always shows this same string.
         */
        public final String text;

        SearchCommand(@NotNull String text) {
            super("search", Z.c_2.class);

            this.text = text;
        }

        @Override
        public void a(SearchProxyView view) {
            view.showQuery(text);
        }
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.showToast(errorMessage);
        }

        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes int errorMessageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorMessageRes);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.showToastFromResource(errorMessageRes);
        }

        a.a(command);
    }

    public class ShowErrorCommand extends Y.b_2<SearchProxyView> {

        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            // ShowErrorResCommand uses the same tag "showError", so both error commands carry one
            // name.
            super("showError", Z.c_2.class);

            this.errorMessage = errorMessage;
        }

        @Override
        public void a(SearchProxyView view) {
            view.showToast(errorMessage);
        }
    }

    public class ShowErrorResCommand extends Y.b_2<SearchProxyView> {

        public final int errorMessageRes;

        ShowErrorResCommand(@StringRes int errorMessageRes) {
            super("showError", Z.c_2.class);

            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void a(SearchProxyView view) {
            view.showToastFromResource(errorMessageRes);
        }
    }

    @Override
    public void showResults(@NotNull List<? extends BaseSearchItem> suggestionItems) {
        SetSuggestionItemsCommand command = new SetSuggestionItemsCommand(suggestionItems);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.showResults(suggestionItems);
        }

        a.a(command);
    }

    public class SetSuggestionItemsCommand extends Y.b_2<SearchProxyView> {

        /**
         * The list reference is stored as passed, not copied. Later changes to that list show up
         * when the command is replayed.
         */
        public final List<? extends BaseSearchItem> suggestionItems;

        SetSuggestionItemsCommand(@NotNull List<? extends BaseSearchItem> suggestionItems) {
            super("setSuggestionItems", Z.a_2.class);

            this.suggestionItems = suggestionItems;
        }

        @Override
        public void a(SearchProxyView view) {
            view.showResults(suggestionItems);
        }
    }

    @Override
    public void setResultsLimited(boolean socialLimited) {
        SetSocialLimitationCommand command = new SetSocialLimitationCommand(socialLimited);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.setResultsLimited(socialLimited);
        }

        a.a(command);
    }

    public class SetSocialLimitationCommand extends Y.b_2<SearchProxyView> {

        public final boolean socialLimited;

        SetSocialLimitationCommand(boolean socialLimited) {
            super("setSocialLimitation", Z.a_2.class);

            this.socialLimited = socialLimited;
        }

        @Override
        public void a(SearchProxyView view) {
            view.setResultsLimited(socialLimited);
        }
    }

    @Override
    public void setVisible(boolean suggestionsVisible, boolean animated) {
        SetSuggestionsVisibleCommand command = new SetSuggestionsVisibleCommand(suggestionsVisible, animated);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.setVisible(suggestionsVisible, animated);
        }

        a.a(command);
    }

    public class SetSuggestionsVisibleCommand extends Y.b_2<SearchProxyView> {

        public final boolean suggestionsVisible;
        public final boolean animated;

        SetSuggestionsVisibleCommand(boolean suggestionsVisible, boolean animated) {
            super("setSuggestionsVisible", Z.a_2.class);

            this.suggestionsVisible = suggestionsVisible;
            this.animated = animated;
        }

        @Override
        public void a(SearchProxyView view) {
            view.setVisible(suggestionsVisible, animated);
        }
    }

    @Override
    public void setSuggestionsVisible(boolean voiceSearchVisible) {
        // The flag is named for voice search. It is passed to setSuggestionsVisible under the tag
        // "setVoiceSearchVisible".
        SetVoiceSearchVisibleCommand command = new SetVoiceSearchVisibleCommand(voiceSearchVisible);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.setSuggestionsVisible(voiceSearchVisible);
        }

        a.a(command);
    }

    public class SetVoiceSearchVisibleCommand extends Y.b_2<SearchProxyView> {

        public final boolean voiceSearchVisible;

        SetVoiceSearchVisibleCommand(boolean voiceSearchVisible) {
            super("setVoiceSearchVisible", Z.a_2.class);

            this.voiceSearchVisible = voiceSearchVisible;
        }

        @Override
        public void a(SearchProxyView view) {
            view.setSuggestionsVisible(voiceSearchVisible);
        }
    }

    @Override
    public void setSearchEngine(@NotNull SearchEngine searchEngine) {
        // The engine is replayed through setSearchEngine under the tag "showSearchEngineIcon".
        ShowSearchEngineIconCommand command = new ShowSearchEngineIconCommand(searchEngine);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.setSearchEngine(searchEngine);
        }

        a.a(command);
    }

    public class ShowSearchEngineIconCommand extends Y.b_2<SearchProxyView> {

        public final SearchEngine searchEngine;

        ShowSearchEngineIconCommand(@NotNull SearchEngine searchEngine) {
            super("showSearchEngineIcon", Z.a_2.class);

            this.searchEngine = searchEngine;
        }

        @Override
        public void a(SearchProxyView view) {
            view.setSearchEngine(searchEngine);
        }
    }

    @Override
    public void showEngines(@NotNull List<? extends SearchEngine> searchEngines, @NotNull String query) {
        ShowSearchEnginesPopUpCommand command = new ShowSearchEnginesPopUpCommand(searchEngines, query);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.showEngines(searchEngines, query);
        }

        a.a(command);
    }

    public class ShowSearchEnginesPopUpCommand extends Y.b_2<SearchProxyView> {

        public final List<? extends SearchEngine> searchEngines;
        public final String query;

        ShowSearchEnginesPopUpCommand(@NotNull List<? extends SearchEngine> searchEngines, @NotNull String query) {
            super("showSearchEnginesPopUp", Z.c_2.class);

            // Both the engine list and the query are stored as passed. A replay reuses the same
            // list object.
            this.searchEngines = searchEngines;
            this.query = query;
        }

        @Override
        public void a(SearchProxyView view) {
            view.showEngines(searchEngines, query);
        }
    }

    @Override
    public void showEmptyState() {
        // showEmptyState is wrapped in FocusCommand, whose tag is "focus".
        FocusCommand command = new FocusCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SearchProxyView view : b) {
            view.showEmptyState();
        }

        a.a(command);
    }

    public class FocusCommand extends Y.b_2<SearchProxyView> {

        FocusCommand() {
            super("focus", Z.c_2.class);
        }

        @Override
        public void a(SearchProxyView view) {
            view.showEmptyState();
        }
    }
}
