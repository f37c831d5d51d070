package com.bravebex.evry.presentation.socialpanel;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Every call is recorded as a command and forwarded to the attached views.
public class SocialbarViewState extends Y.a_2<SocialbarView> implements SocialbarView {
    /**
     * Shares the tag "showError" and the class Z.c_2 with ShowErrorStringCommand; only the view
     * method a() calls differs.
     */
    public class ShowErrorResCommand extends Y.b_2<SocialbarView> {
        public final int errorResId;

        ShowErrorResCommand(@StringRes int errorResId) {
            super("showError", Z.c_2.class);
            this.errorResId = errorResId;
        }

        @Override
        public void a(SocialbarView view) {
            view.showError(this.errorResId);
        }
    }

    public class ShowErrorStringCommand extends Y.b_2<SocialbarView> {
        public final String errorMessage;

        ShowErrorStringCommand(@NotNull String errorMessage) {
            super("showError", Z.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(SocialbarView view) {
            view.showErrorString(this.errorMessage);
        }
    }

    public class ShowCommentInputCommand extends Y.b_2<SocialbarView> {
        ShowCommentInputCommand() {
            super("showCommentInput", Z.c_2.class);
        }

        @Override
        public void a(SocialbarView view) {
            view.showCommentInput();
        }
    }

    @Override
    public void showError(@StringRes int errorMessage) {
        SocialbarViewState.ShowErrorResCommand command = new ShowErrorResCommand(errorMessage);
        // a.b(command) runs even with no views attached; the view calls and a.a(command) need a
        // non-null, non-empty b.
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SocialbarView view : this.b) {
                view.showError(errorMessage);
            }

            // Runs once, after all views have been called.
            this.a.a(command);
        }

    }

    @Override
    public void showErrorString(@NotNull String errorMessage) {
        ShowErrorStringCommand command = new ShowErrorStringCommand(errorMessage);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SocialbarView socialbarView : this.b) {
                socialbarView.showErrorString(errorMessage);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showCommentInput() {
        // Same order as showError: a.b first, then views, then a.a.
        ShowCommentInputCommand command = new ShowCommentInputCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SocialbarView socialbarView : this.b) {
                socialbarView.showCommentInput();
            }

            this.a.a(command);
        }
    }
}
