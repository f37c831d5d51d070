/*
 * Relays the presenter's calls for the source domains view to the attached views and queues them
 * for replay. Each method wraps its arguments in a ViewCommand, hands it to
 * mViewCommands.beforeApply, calls the same method on every attached view and then calls
 * afterApply. afterApply is skipped when no view is attached. Progress and item commands keep only
 * their newest instance, while the two error commands are kept only until delivered once.
 */
package com.bravebex.evry.presentation.sources.domains;

import source.state.SourceItem;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Every call goes to all attached mViews and is also recorded in mViewCommands, so mViews that
 * attach later can have it replayed.
 */
public class SourceDomainsViewState extends MvpViewState<SourceDomainsView> implements SourceDomainsView {
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        mViewCommands.beforeApply(command);
        // When mViews is null or empty, nothing is shown now and afterApply is skipped. The error
        // command then stays queued for the next view that attaches.
        if (mViews != null && !mViews.isEmpty()) {
            for (SourceDomainsView view : mViews) {
                view.showToastFromResource(messageId);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String string) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(string);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SourceDomainsView view : mViews) {
                view.showToast(string);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoadingIndicator() {
        // Nothing in this class removes a queued ShowProgressCommand, so once queued it is
        // replayed to views that attach later.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SourceDomainsView view : mViews) {
                view.showLoadingIndicator();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showSources(@NotNull List<SourceItem> items, int resetPosition) {
        // The items and resetPosition are queued together, so a later view gets both. For example,
        // showSources(list, 3) replays as showSources(list, 3), and a second call replaces the
        // first because the strategy keeps only one SetItemsCommand.
        SetItemsCommand command = new SetItemsCommand(items, resetPosition);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SourceDomainsView view : mViews) {
                view.showSources(items, resetPosition);
            }

            mViewCommands.afterApply(command);
        }

    }

    public class SetItemsCommand extends ViewCommand<SourceDomainsView> {
        public final List<SourceItem> items;
        /**
         * Holds the resetPosition argument of showSources under the name position.
         */
        public final int position;

        SetItemsCommand(@NotNull List<SourceItem> items, int position) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(@NotNull SourceDomainsView viewInterface) {
            viewInterface.showSources(items, position);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<SourceDomainsView> {
        public final int messageId;

        ShowErrorResCommand(@StringRes int messageId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(@NotNull SourceDomainsView viewInterface) {
            viewInterface.showToastFromResource(messageId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SourceDomainsView> {
        public final String string;

        /**
         * Both error commands use the tag "showError". With one-execution delivery, each is
         * dropped after it reaches a view.
         */
        ShowErrorMessageCommand(@NotNull String string) {
            super("showError", OneExecutionStateStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(@NotNull SourceDomainsView viewInterface) {
            viewInterface.showToast(string);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SourceDomainsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NotNull SourceDomainsView viewInterface) {
            viewInterface.showLoadingIndicator();
        }
    }
}
