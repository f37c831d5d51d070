package com.bravebex.evry.presentation.tutorials.search;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each SearchTutorialView call is wrapped in a command object whose a(view) method repeats the
 * same call with the same argument.
 */
public class SearchTutorialViewImpl
        extends Y.a_2<SearchTutorialView>
        implements SearchTutorialView {
    /**
     * All three methods keep one order. The command goes to a.b first, then every view in b is
     * called, then a.a. When b is null or empty, no view is called and a.a never runs.
     */
    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        SearchTutorialViewImpl.ShowErrorResIdCommand command = new SearchTutorialViewImpl.ShowErrorResIdCommand(errorResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SearchTutorialView view : b) {
                view.showToastFromResource(errorResId);
            }
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        SearchTutorialViewImpl.ShowErrorMessageCommand command = new SearchTutorialViewImpl.ShowErrorMessageCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SearchTutorialView view : b) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    @Override
    public void onDismiss() {
        SearchTutorialViewImpl.OnDismissCommand command = new SearchTutorialViewImpl.OnDismissCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SearchTutorialView view : b) {
                view.onDismiss();
            }
            a.a(command);
        }
    }

    /**
     * Tagged "onDismiss" and carries no data.
     */
    public class OnDismissCommand extends Y.b_2<SearchTutorialView> {
        OnDismissCommand() {
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(SearchTutorialView view) {
            view.onDismiss();
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<SearchTutorialView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SearchTutorialView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Uses the same "showError" tag and Z.c_2 class as ShowErrorMessageCommand, so the two toast
     * commands differ only in their payload.
     */
    public class ShowErrorResIdCommand extends Y.b_2<SearchTutorialView> {
        public final int errorResId;

        ShowErrorResIdCommand(@StringRes int errorResId) {
            super("showError", Z.c_2.class);
            this.errorResId = errorResId;
        }

        @Override
        public void a(SearchTutorialView view) {
            view.showToastFromResource(this.errorResId);
        }
    }
}
