package com.bravebex.evry.presentation.profile.socialnetworks;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each method passes its command to mViewCommands.beforeApply, forwards the call to each view in mViews, then passes the
 * command to mViewCommands.afterApply. When mViews is null or empty, the early return skips both the mViews and mViewCommands.afterApply.
 */
public class SocialNetworksViewState extends MvpViewState<SocialNetworksView> implements SocialNetworksView {
    @Override
    public void showToastFromResource(@StringRes int resId) {
        final ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SocialNetworksView v : mViews) v.showToastFromResource(resId);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String text) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SocialNetworksView v : mViews) v.showToast(text);
        mViewCommands.afterApply(command);
    }

    /**
     * Both commands here use the tag "showError" with OneExecutionStateStrategy, even though they replay different view
     * methods.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SocialNetworksView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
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
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SocialNetworksView mvpView) {
            mvpView.showToast(message);
        }
    }
}
