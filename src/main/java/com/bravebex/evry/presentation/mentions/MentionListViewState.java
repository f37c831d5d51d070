package com.bravebex.evry.presentation.mentions;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.User;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method below follows the same steps. It builds a command, passes it to mViewCommands.beforeApply, and
 * forwards the call to each view in mViews. Only after that loop does it pass the command to mViewCommands.afterApply. Each
 * command's a(view) repeats the original call on a single view.
 */
public class MentionListViewState extends MvpViewState<MentionListView>  implements MentionListView {

    @Override
    public void showToastFromResource(@StringRes final int messageRes
    ) {
        // Order matters. mViewCommands.beforeApply receives the command before any view is called. If mViews is null or
        // empty, no view gets the call now and mViewCommands.afterApply is never reached.
        final ShowErrorResIdCommand showToastFromResourceCommand = new ShowErrorResIdCommand(messageRes);
        mViewCommands.beforeApply(showToastFromResourceCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MentionListView element : mViews) {
                element.showToastFromResource(messageRes);
            }

            mViewCommands.afterApply(showToastFromResourceCommand);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<MentionListView> {
        public final int messageRes;

        ShowErrorResIdCommand(@StringRes int messageRes
        ) {
            // Shares the "showError" tag and the OneExecutionStateStrategy class with ShowErrorStringCommand, so both
            // toast variants carry the same tag.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(
                final MentionListView view
        ) {
            view.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message
    ) {
        final ShowErrorStringCommand showToastCommand = new ShowErrorStringCommand(message);
        mViewCommands.beforeApply(showToastCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MentionListView element : mViews) {
                element.showToast(message);
            }

            mViewCommands.afterApply(showToastCommand);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<MentionListView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message
        ) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(
                final MentionListView view
        ) {
            view.showToast(message);
        }
    }

    @Override
    public void showProgress(
    ) {
        final ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MentionListView element : mViews) {
                element.showProgress();
            }

            mViewCommands.afterApply(showProgressCommand);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MentionListView> {
        ShowProgressCommand(
        ) {
            // Progress and items use AddToEndSingleStrategy, unlike the two toast commands, which use OneExecutionStateStrategy.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(
                final MentionListView view
        ) {
            view.showProgress();
        }
    }

    @Override
    public void setItems(@NotNull final List<User> users
    ) {
        final SetItemsCommand setItemsCommand = new SetItemsCommand(users);
        mViewCommands.beforeApply(setItemsCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MentionListView element : mViews) {
                element.setItems(users);
            }

            mViewCommands.afterApply(setItemsCommand);
        }
    }

    public class SetItemsCommand extends ViewCommand<MentionListView> {
        public final List<User> users;

        SetItemsCommand(@NotNull List<User> users
        ) {
            super("setItems", AddToEndSingleStrategy.class);
            // Keeps the caller's list reference. Later changes to that list show up whenever this
            // command runs again.
            this.users = users;
        }

        @Override
        public void apply(
                final MentionListView view
        ) {
            view.setItems(users);
        }
    }
}
