/*
 * Keeps the share-comment menu view in step across attach and detach. Each ShareCommentMenuView
 * call becomes a ViewCommand, which mViewCommands records and which is forwarded straight to every
 * attached view. A stored command's apply method repeats the original call with the saved
 * arguments, so it can be replayed later. The strategy passed to each command's super constructor
 * decides how long it stays queued: the spaces-option visibility keeps only its latest value,
 * while toasts and dismiss are one-shot.
 */
package com.bravebex.evry.presentation.comments.commentinput.menu;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the currently attached mViews.
public class ShareCommentMenuViewState extends MvpViewState<ShareCommentMenuView> implements ShareCommentMenuView {
    @Override
    public void showToastFromResource(@StringRes final int messageId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        // mViewCommands.beforeApply receives the command before the attached mViews are checked, so this happens even
        // when no view is attached; every method below follows the same order.
        mViewCommands.beforeApply(command);
        Set<ShareCommentMenuView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.showToastFromResource(messageId);
            }
            // mViewCommands.afterApply runs only when at least one view was called directly in the loop above.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        // Under OneExecutionStateStrategy a toast requested while no view is attached stays
        // queued, reaches the next attached view once, and is then dropped from the queue.
        ShowErrorStringCommand command = new ShowErrorStringCommand(message);
        mViewCommands.beforeApply(command);
        Set<ShareCommentMenuView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setSpacesOptionVisible(final boolean enabled) {
        // Under AddToEndSingleStrategy a newer visibility command replaces the queued one:
        // setSpacesOptionVisible(true) then setSpacesOptionVisible(false) while detached leaves
        // only the false command for replay.
        SetSpacesOptionVisibilityCommand command = new SetSpacesOptionVisibilityCommand(enabled);
        mViewCommands.beforeApply(command);
        Set<ShareCommentMenuView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.setSpacesOptionVisible(enabled);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onDismiss() {
        // OnDismissCommand carries no data. A dismiss requested with no view attached is still
        // delivered once, to the next view that attaches.
        OnDismissCommand command = new OnDismissCommand();
        mViewCommands.beforeApply(command);
        Set<ShareCommentMenuView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.onDismiss();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays setSpacesOptionVisible under the tag "setSpacesOptionVisibility"; it is the only command in
     * this class that uses AddToEndSingleStrategy.
     */
    public class SetSpacesOptionVisibilityCommand extends ViewCommand<ShareCommentMenuView> {
        /**
         * Saved at construction and passed unchanged to setSpacesOptionVisible each time the
         * command is applied.
         */
        public final boolean enabled;

        SetSpacesOptionVisibilityCommand(final boolean enabled) {
            super("setSpacesOptionVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(final ShareCommentMenuView view) {
            view.setSpacesOptionVisible(enabled);
        }
    }

    public class OnDismissCommand extends ViewCommand<ShareCommentMenuView> {
        /**
         * Tagged onDismiss with OneExecutionStateStrategy, so it is not replayed once a view has
         * received it.
         */
        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final ShareCommentMenuView view) {
            view.onDismiss();
        }
    }

    /**
     * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorResCommand, so string and resource
     * messages carry the same tag.
     */
    public class ShowErrorStringCommand extends ViewCommand<ShareCommentMenuView> {
        /**
         * Stored as the same String reference the caller passed, and handed to showToast on
         * replay.
         */
        public final String message;

        ShowErrorStringCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final ShareCommentMenuView view) {
            view.showToast(message);
        }
    }

    /**
     * Resource-id counterpart of ShowErrorStringCommand; its apply calls showToastFromResource
     * instead of showToast.
     */
    public class ShowErrorResCommand extends ViewCommand<ShareCommentMenuView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(final ShareCommentMenuView view) {
            view.showToastFromResource(messageResId);
        }
    }
}
