package com.bravebex.evry.presentation.promocode;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each method passes its command to mViewCommands.beforeApply first. Only when mViews is non-null and non-empty does it call
 * each view in mViews, then pass the same command to mViewCommands.afterApply. If mViews is null or empty, only mViewCommands.beforeApply receives the
 * command.
 */
public class EnterPromocodeViewState extends MvpViewState<EnterPromocodeView> implements EnterPromocodeView {
    @Override
    public void showToastFromResource(@StringRes int res) {
        ShowToastFromResourceCommand command = new ShowToastFromResourceCommand(res);
        // This runs before the null check, even when no view is in mViews.
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (EnterPromocodeView view : mViews) {
            view.showToastFromResource(res);
                }

                // Reached only after the loop has called every view in mViews.
                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (EnterPromocodeView view : mViews) {
            view.showToast(message);
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
        if (!mViews.isEmpty()) {
        for (EnterPromocodeView view : mViews) {
            view.showProgress();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (EnterPromocodeView view : mViews) {
            view.hideProgress();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showError() {
        ShowInvalidInputCommand command = new ShowInvalidInputCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
        if (!mViews.isEmpty()) {
        for (EnterPromocodeView view : mViews) {
            view.showError();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    public class HideProgressCommand extends ViewCommand<EnterPromocodeView> {
        HideProgressCommand() {
            // Has a separate tag from ShowProgressCommand, although both use AddToEndSingleStrategy.
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterPromocodeView view) {
            view.hideProgress();
        }
    }

    public class ShowToastFromResourceCommand extends ViewCommand<EnterPromocodeView> {
        public final int res;

        ShowToastFromResourceCommand(@StringRes int res) {
            // The two toast commands share the tag "showError" and OneExecutionStateStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(EnterPromocodeView view) {
            view.showToastFromResource(this.res);
        }
    }

    public class ShowToastCommand extends ViewCommand<EnterPromocodeView> {
        public final String message;

        ShowToastCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EnterPromocodeView view) {
            view.showToast(this.message);
        }
    }

    public class ShowInvalidInputCommand extends ViewCommand<EnterPromocodeView> {
        ShowInvalidInputCommand() {
            // Takes no arguments and uses AddToEndSingleStrategy, like the progress commands.
            super("showInvalidInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterPromocodeView view) {
            view.showError();
        }
    }

    public class ShowProgressCommand extends ViewCommand<EnterPromocodeView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterPromocodeView view) {
            view.showProgress();
        }
    }
}
