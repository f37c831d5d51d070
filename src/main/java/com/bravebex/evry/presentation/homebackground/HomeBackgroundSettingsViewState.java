package com.bravebex.evry.presentation.homebackground;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.presentation.onboarding.background.AppBackgroundItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Each call is registered as a command before and after it is passed to the attached mViews.
public class HomeBackgroundSettingsViewState extends MvpViewState<HomeBackgroundSettingsView> implements HomeBackgroundSettingsView {
    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorMessageCommand. Only the stored argument
     * and the replayed method differ.
     */
    public class ShowErrorResourceCommand extends ViewCommand<HomeBackgroundSettingsView> {
        public final int resId;

        ShowErrorResourceCommand(@StringRes final int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final HomeBackgroundSettingsView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        final ViewCommand<HomeBackgroundSettingsView>
                command = new ShowErrorResourceCommand(resId);
        // Registered before the mViews are checked, so the command is kept even when no view is
        // attached.
        mViewCommands.beforeApply(command);

        // With a null or empty view set the method returns here, and mViewCommands.afterApply(command) never runs for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached mViews get the call directly, not through the command.
        for (final HomeBackgroundSettingsView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<HomeBackgroundSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final HomeBackgroundSettingsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        final ViewCommand<HomeBackgroundSettingsView>
                command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final HomeBackgroundSettingsView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    public class SetAppBackgroundItemsCommand extends ViewCommand<HomeBackgroundSettingsView> {
        public final List<AppBackgroundItem> items;

        SetAppBackgroundItemsCommand(@NotNull final List<AppBackgroundItem> items) {
            // Uses AddToEndSingleStrategy, unlike the OneExecutionStateStrategy given to both error commands.
            super("setAppBackgroundItems", AddToEndSingleStrategy.class);
            // The list reference is stored as given, not copied, so later changes to it show up
            // when the command is replayed.
            this.items = items;
        }

        @Override
        public void apply(final HomeBackgroundSettingsView mvpView) {
            mvpView.showItems(items);
        }
    }

    @Override
    public void showItems(@NotNull final List<AppBackgroundItem> items) {
        final ViewCommand<HomeBackgroundSettingsView>
                command = new SetAppBackgroundItemsCommand(items);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final HomeBackgroundSettingsView view : mViews) {
            view.showItems(items);
        }

        mViewCommands.afterApply(command);
    }

}
