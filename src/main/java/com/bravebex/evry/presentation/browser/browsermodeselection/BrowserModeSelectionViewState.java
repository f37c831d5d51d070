package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method wraps its arguments in a command, hands it to mViewCommands.beforeApply, then calls the same method
 * on each view in mViews.
 */
public class BrowserModeSelectionViewState extends MvpViewState<BrowserModeView> implements BrowserModeView {

    public class ShowErrorResCommand extends ViewCommand<BrowserModeView> {
        public final int resId;

        ShowErrorResCommand(@StringRes final int resId) {
            // Both error commands share the "showError" tag and OneExecutionStateStrategy, while selectTab uses its
            // own tag with AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final BrowserModeView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<BrowserModeView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final BrowserModeView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        ShowErrorResCommand command = new ShowErrorResCommand(resId);
        // Called before any view is touched, and even when mViews is null or empty.
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserModeView view : mViews) {
                view.showToastFromResource(resId);
            }
            // Reached only when mViews holds at least one view, and only after all of them were called.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserModeView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class SetSelectedBrowserModeCommand extends ViewCommand<BrowserModeView> {
        public final int mode;

        SetSelectedBrowserModeCommand(final int mode) {
            super("setSelectedBrowserMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(final BrowserModeView view) {
            view.selectTab(mode);
        }
    }

    @Override
    public void selectTab(final int mode) {
        SetSelectedBrowserModeCommand command = new SetSelectedBrowserModeCommand(mode);
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserModeView view : mViews) {
                view.selectTab(mode);
            }
            mViewCommands.afterApply(command);
        }
    }
}
