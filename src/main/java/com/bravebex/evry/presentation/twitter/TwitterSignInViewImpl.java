package com.bravebex.evry.presentation.twitter;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each TwitterSignInView call is wrapped in a command object whose a(view) method repeats the same
 * call with the same argument.
 */
public class TwitterSignInViewImpl
        extends Y.a_2<TwitterSignInView>
        implements TwitterSignInView {
    /**
     * Every method keeps one order. The command goes to a.b first, then every view in b is called,
     * then a.a. When b is null or empty, no view is called and a.a never runs.
     */
    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        TwitterSignInViewImpl.ShowErrorResIdCommand command = new TwitterSignInViewImpl.ShowErrorResIdCommand(errorResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (TwitterSignInView view : b) {
                view.showToastFromResource(errorResId);
            }
            a.a(command);
        }
    }

    /**
     * The URL is stored in SetUrlCommand as given, with no check or change here.
     */
    @Override
    public void openAuthorizationPage(@NotNull String url) {
        TwitterSignInViewImpl.SetUrlCommand command = new TwitterSignInViewImpl.SetUrlCommand(url);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (TwitterSignInView view : b) {
                view.openAuthorizationPage(url);
            }
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        TwitterSignInViewImpl.ShowErrorMessageCommand command = new TwitterSignInViewImpl.ShowErrorMessageCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (TwitterSignInView view : b) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    /**
     * Tagged "setUrl", but its replay calls openAuthorizationPage.
     */
    public class SetUrlCommand extends Y.b_2<TwitterSignInView> {
        public final String url;

        SetUrlCommand(@NotNull String url) {
            super("setUrl", Z.c_2.class);
            this.url = url;
        }

        @Override
        public void a(TwitterSignInView view) {
            view.openAuthorizationPage(this.url);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<TwitterSignInView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TwitterSignInView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Uses the same "showError" tag and Z.c_2 class as ShowErrorMessageCommand.
     */
    public class ShowErrorResIdCommand extends Y.b_2<TwitterSignInView> {
        public final int errorResId;

        ShowErrorResIdCommand(@StringRes int errorResId) {
            super("showError", Z.c_2.class);
            this.errorResId = errorResId;
        }

        @Override
        public void a(TwitterSignInView view) {
            view.showToastFromResource(this.errorResId);
        }
    }
}
