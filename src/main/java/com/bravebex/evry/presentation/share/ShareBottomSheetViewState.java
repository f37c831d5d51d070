package com.bravebex.evry.presentation.share;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and replayed on every attached view.
public class ShareBottomSheetViewState extends MvpViewState<ShareView>
        implements ShareView {

    @Override
    public void showToastFromResource(
            @StringRes int errorResId
    ) {
        final ShowErrorResCommand command = new ShowErrorResCommand(
                errorResId
        );
        // mViewCommands.beforeApply gets the command before the view check, so it runs even when mViews holds no mViews.
        mViewCommands.beforeApply(command);

        // This early return skips mViewCommands.afterApply. mViewCommands.afterApply runs only after every view in mViews got the call, and each
        // method below keeps this same order.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called in mViews's iteration order. If a view throws, the rest are not called and
        // mViewCommands.afterApply is never reached.
        for (ShareView view : mViews) {
            view.showToastFromResource(errorResId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(
            @NotNull final String errorMessage
    ) {
        final ShowErrorCommand command = new ShowErrorCommand(
                errorMessage
        );
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareView view : mViews) {
            view.showToast(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void expandSheet() {
        final ExpandPanelCommand command = new ExpandPanelCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareView view : mViews) {
            view.expandSheet();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onDismiss() {
        final OnDismissCommand command = new OnDismissCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareView view : mViews) {
            view.onDismiss();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Shares the tag "showError" with ShowErrorCommand, so both toast variants carry the same tag.
     */
    public class ShowErrorResCommand
            extends ViewCommand<ShareView> {

        public final int resId;

        ShowErrorResCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = errorResId;
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    public class ShowErrorCommand
            extends ViewCommand<ShareView> {

        public final String message;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = errorMessage;
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * ExpandPanelCommand and OnDismissCommand hold no arguments. Replay calls the matching
     * no-argument view method.
     */
    public class ExpandPanelCommand
            extends ViewCommand<ShareView> {

        ExpandPanelCommand() {
            super("expandPanel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.expandSheet();
        }
    }

    public class OnDismissCommand
            extends ViewCommand<ShareView> {

        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.onDismiss();
        }
    }
}
