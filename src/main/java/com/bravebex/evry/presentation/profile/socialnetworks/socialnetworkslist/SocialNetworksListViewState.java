package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order. It builds a command and passes it to mViewCommands.beforeApply. Only if mViews is
 * non-null and non-empty does it call each view in mViews directly and then pass the same command to
 * mViewCommands.afterApply. With mViews null or empty, mViewCommands.beforeApply is the only place the command goes.
 */
public class SocialNetworksListViewState extends MvpViewState<SocialNetworksListView> implements SocialNetworksListView {
    @Override
    public void showToastFromResource(@StringRes int res) {
        ShowToastFromResourceCommand command = new ShowToastFromResourceCommand(res);
        // This runs before the null check, so it happens even when no view is in mViews.
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (SocialNetworksListView view : mViews) {
            view.showToastFromResource(res);
              }

                // This runs after the loop, and only when at least one view was called.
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
        for (SocialNetworksListView view : mViews) {
            view.showToast(message);
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
            for (SocialNetworksListView view : mViews) {
                view.showLoading();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void setRemoveButtonVisible(boolean visible) {
        SetEmptyStateVisibleCommand command = new SetEmptyStateVisibleCommand(visible);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (SocialNetworksListView view : mViews) {
            view.setRemoveButtonVisible(visible);
                    }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void setItems(@NotNull List<UserSocialNetwork> items) {
        // The list reference is stored as passed, so the command and the mViews in mViews hold the same
        // list object.
        SetItemsCommand command = new SetItemsCommand(items);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (SocialNetworksListView view : mViews) {
            view.setItems(items);
        }

                mViewCommands.afterApply(command);
            }
        }
    }

    public class SetItemsCommand extends ViewCommand<SocialNetworksListView> {
        public final List<UserSocialNetwork> items;

        SetItemsCommand(@NotNull List<UserSocialNetwork> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SocialNetworksListView view) {
            view.setItems(this.items);
        }
    }

    public class SetEmptyStateVisibleCommand extends ViewCommand<SocialNetworksListView> {
        /**
         * Holds the flag for setRemoveButtonVisible.
         */
        public final boolean removeButtonVisible;

        SetEmptyStateVisibleCommand(boolean removeButtonVisible) {
            super("setRemoveButtonVisible", AddToEndSingleStrategy.class);
            this.removeButtonVisible = removeButtonVisible;
        }

        @Override
        public void apply(SocialNetworksListView view) {
            view.setRemoveButtonVisible(this.removeButtonVisible);
        }
    }

    public class ShowToastCommand extends ViewCommand<SocialNetworksListView> {
        public final String message;

        ShowToastCommand(@NotNull String message) {
            // Uses the same tag "showError" and OneExecutionStateStrategy as ShowToastFromResourceCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SocialNetworksListView view) {
            view.showToast(this.message);
        }
    }

    public class ShowToastFromResourceCommand extends ViewCommand<SocialNetworksListView> {
        public final int res;

        ShowToastFromResourceCommand(@StringRes int res) {
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(SocialNetworksListView view) {
            view.showToastFromResource(this.res);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SocialNetworksListView> {
        ShowLoadingCommand() {
            // Tag "showProgress" with AddToEndSingleStrategy, although the view method is showLoading.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SocialNetworksListView view) {
            view.showLoading();
        }
    }
}
