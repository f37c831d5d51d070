package com.bravebex.evry.presentation.profile.socialnetworks;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import Z.c_2;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each method passes its command to a.b, forwards the call to each view in b, then passes the
 * command to a.a. When b is null or empty, the early return skips both the views and a.a.
 */
public class SocialNetworksViewState extends MvpViewState<SocialNetworksView> implements SocialNetworksView {
    @Override
    public void showToastFromResource(@StringRes int resId) {
        final ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (SocialNetworksView v : b) v.showToastFromResource(resId);
        a.a(command);
    }

    @Override
    public void showToast(@NotNull String text) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(text);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (SocialNetworksView v : b) v.showToast(text);
        a.a(command);
    }

    /**
     * Both commands here use the tag "showError" with c_2, even though they replay different view
     * methods.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SocialNetworksView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", c_2.class);
            this.resId = resId;
        }

        @Override
        public void apply(SocialNetworksView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SocialNetworksView> {
        @NotNull
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void apply(SocialNetworksView mvpView) {
            mvpView.showToast(message);
        }
    }
}
