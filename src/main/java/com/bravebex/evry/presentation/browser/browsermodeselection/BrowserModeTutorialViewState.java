package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import app.settings.ModeCardData;

/**
 * Every view method wraps its arguments in a command, hands it to mViewCommands.beforeApply, then calls the same method
 * on each view in mViews.
 */
public class BrowserModeTutorialViewState extends MvpViewState<BrowserModeTutorialView> implements BrowserModeTutorialView {

    public class ShowErrorResCommand extends ViewCommand<BrowserModeTutorialView> {
        public final int resId;

        ShowErrorResCommand(@StringRes final int resId) {
            // Both error commands share the "showError" tag and OneExecutionStateStrategy, while showTutorial uses its
            // own tag with AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final BrowserModeTutorialView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<BrowserModeTutorialView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final BrowserModeTutorialView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        ShowErrorResCommand command = new ShowErrorResCommand(resId);
        // Called before any view is touched, and even when mViews is null or empty.
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserModeTutorialView view : mViews) {
                view.showToastFromResource(resId);
            }
            // Reached only when mViews holds at least one view, after every view was called.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserModeTutorialView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class SetupBrowserModeTutorialCommand extends ViewCommand<BrowserModeTutorialView> {
        public final ModeCardData state;

        /**
         * state is declared non-null, and the same instance is passed unchanged to each view.
         */
        SetupBrowserModeTutorialCommand(@NotNull final ModeCardData state) {
            super("setupBrowserModeTutorial", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(final BrowserModeTutorialView view) {
            view.showTutorial(state);
        }
    }

    @Override
    public void showTutorial(@NotNull final ModeCardData state) {
        SetupBrowserModeTutorialCommand command = new SetupBrowserModeTutorialCommand(state);
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserModeTutorialView view : mViews) {
                view.showTutorial(state);
            }
            mViewCommands.afterApply(command);
        }
    }
}
