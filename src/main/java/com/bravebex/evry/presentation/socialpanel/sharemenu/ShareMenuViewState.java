/*
 * Implements SocialShareView so that each call is recorded as a ViewCommand and fanned out to
 * every attached view. Every method follows the same order: build the command, pass it to
 * beforeApply, call all attached views, then call afterApply. The command queue lets a view that
 * attaches later receive what it missed. Each command's strategy decides whether the command stays
 * queued as state or is dropped after one delivery. A new view method should copy this order
 * together with a matching command class.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ShareMenuViewState extends MvpViewState<SocialShareView> implements SocialShareView {
    @Override
    public void setWriteReviewVisible(boolean value) {
        SetWriteReviewVisibleCommand command = new SetWriteReviewVisibleCommand(value);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and is replayed on the next attach.
        mViewCommands.beforeApply(command);
        final Set<SocialShareView> views = mViews;
        // A local copy of mViews is checked for null and empty. With no views, afterApply is
        // skipped and the command stays pending.
        if (views != null && !views.isEmpty()) {
            for (SocialShareView view : views) {
                view.setWriteReviewVisible(value);
            }
            // afterApply is reached only after at least one view got the call. For this
            // AddToEndSingleStrategy command it leaves the command queued, so a reattached view
            // gets the latest visibility.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(stringResId);
        mViewCommands.beforeApply(command);
        final Set<SocialShareView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (SocialShareView view : views) {
                view.showToastFromResource(stringResId);
            }
            // For the one-shot error command, afterApply is where it leaves the queue, so the
            // toast is not shown again when a view reattaches.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String text) {
        ShowErrorCommand command = new ShowErrorCommand(text);
        mViewCommands.beforeApply(command);
        final Set<SocialShareView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (SocialShareView view : views) {
                view.showToast(text);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setShareRewardTitle(boolean isVisibility) {
        // The flag travels in SetTitleTextCommand under the tag setTitleText, whose apply calls
        // setShareRewardTitle when it is replayed.
        SetTitleTextCommand command = new SetTitleTextCommand(isVisibility);
        mViewCommands.beforeApply(command);
        final Set<SocialShareView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (SocialShareView view : views) {
                view.setShareRewardTitle(isVisibility);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setInfoButtonVisible(boolean isVisible) {
        SetInfoButtonVisibleCommand command = new SetInfoButtonVisibleCommand(isVisible);
        mViewCommands.beforeApply(command);
        final Set<SocialShareView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (SocialShareView view : views) {
                view.setInfoButtonVisible(isVisible);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds replayable visibility state. AddToEndSingleStrategy keeps only the newest command of
     * this class, so after true then false, only false is replayed.
     */
    public class SetWriteReviewVisibleCommand extends ViewCommand<SocialShareView> {
        public final boolean value;

        SetWriteReviewVisibleCommand(boolean value) {
            super("setWriteReviewVisible", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SocialShareView view) {
            view.setWriteReviewVisible(value);
        }
    }

    /**
     * Both error command classes use the tag showError with OneExecutionStateStrategy. Each is
     * delivered once, to waiting or attached views, and then removed rather than kept as state.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SocialShareView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SocialShareView view) {
            view.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SocialShareView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SocialShareView view) {
            view.showToast(message);
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, so only the last title flag survives for replay.
     */
    public class SetTitleTextCommand extends ViewCommand<SocialShareView> {
        public final boolean value;

        SetTitleTextCommand(boolean value) {
            super("setTitleText", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SocialShareView view) {
            view.setShareRewardTitle(value);
        }
    }

    /**
     * As with the write-review flag, only the newest info-button visibility is kept for views that
     * attach later.
     */
    public class SetInfoButtonVisibleCommand extends ViewCommand<SocialShareView> {
        public final boolean value;

        SetInfoButtonVisibleCommand(boolean value) {
            super("setInfoButtonVisible", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SocialShareView view) {
            view.setInfoButtonVisible(value);
        }
    }
}
