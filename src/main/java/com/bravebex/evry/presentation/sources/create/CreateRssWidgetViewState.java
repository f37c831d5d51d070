/*
 * Relays the presenter's calls for the RSS widget creation screen to the attached views and keeps
 * them as replayable commands. Each interface method wraps its arguments in a ViewCommand subclass
 * and hands it to mViewCommands.beforeApply. It then calls the same method on every attached view
 * and finally calls afterApply. The command's strategy decides what stays queued:
 * AddToEndSingleStrategy commands keep only the newest instance of their class, while
 * OneExecutionStateStrategy commands are kept only until delivered once.
 * CreateRssWidgetViewStateProvider creates instances of this class.
 */
package com.bravebex.evry.presentation.sources.create;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Sends every view call to all attached mViews and records it as a command in mViewCommands. A view
 * that attaches later can then have the command replayed.
 */
public class CreateRssWidgetViewState extends MvpViewState<RssCreateView> implements RssCreateView {
    @Override
    public void showWidgetAdded() {
        // showWidgetAdded travels as ShowWidgetAddedCommand with the tag "showWidgetAdded". On replay
        // its apply calls showWidgetAdded again.
        ShowWidgetAddedCommand command = new ShowWidgetAddedCommand();
        // beforeApply runs even when no view is attached, so the command is queued for whichever
        // view attaches next.
        mViewCommands.beforeApply(command);
        // With no view attached, the loop and afterApply are both skipped. For a one-execution
        // command like this one, that leaves it queued until it can be shown to a view that
        // attaches.
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.showWidgetAdded();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int messageId) {
        // A resource id and a plain string both go out as error commands tagged "showError", but
        // through separate command classes with the same one-execution strategy.
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.showToastFromResource(messageId);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showTitleInput(@NotNull String title, int id) {
        // The title and the id are captured together, so a replayed call gets the same pair that
        // was passed here.
        SetTitleCommand command = new SetTitleCommand(title, id);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.showTitleInput(title, id);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String string) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(string);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.showToast(string);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.showLoading();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideLoading() {
        // Showing and hiding progress are separate command classes, so each keeps its own newest
        // entry. For example, showLoading, hideLoading, showLoading leaves the queue as hide then
        // show, and a view attaching afterwards ends up showing progress.
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.hideLoading();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        // Only the newest enable value stays queued. For example, after setSubmitEnabled(false)
        // then setSubmitEnabled(true), a view attaching later receives only true.
        UpdateSaveButtonStateCommand command = new UpdateSaveButtonStateCommand(enable);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.setSubmitEnabled(enable);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setItems(@NotNull List<WrappedRssItem> items) {
        // The list is stored as passed, not copied, so changes the caller later makes to it show
        // up when the command is replayed. A new setItems call replaces the earlier queued one.
        SetItemsCommand command = new SetItemsCommand(items);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (RssCreateView view : mViews) {
                view.setItems(items);
            }

            mViewCommands.afterApply(command);
        }

    }

    public class SetTitleCommand extends ViewCommand<RssCreateView> {
        public final String title;
        public final int id;

        SetTitleCommand(@NotNull String string, int id) {
            // The tag "setTitle" differs from the method name. This command uses OneExecutionStateStrategy, while the
            // list, button and progress commands use AddToEndSingleStrategy.
            super("setTitle", OneExecutionStateStrategy.class);
            this.title = string;
            this.id = id;
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.showTitleInput(this.title, this.id);
        }
    }

    public class SetItemsCommand extends ViewCommand<RssCreateView> {
        public final List<WrappedRssItem> items;

        SetItemsCommand(@NotNull List<WrappedRssItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.setItems(items);
        }
    }

    /**
     * The tag "updateSaveButtonState" differs from setSubmitEnabled, the method this command
     * replays.
     */
    public class UpdateSaveButtonStateCommand extends ViewCommand<RssCreateView> {
        public final boolean enable;

        UpdateSaveButtonStateCommand(boolean enable) {
            super("updateSaveButtonState", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.setSubmitEnabled(enable);
        }
    }

    public class ShowProgressCommand extends ViewCommand<RssCreateView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.showLoading();
        }
    }

    public class HideProgressCommand extends ViewCommand<RssCreateView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.hideLoading();
        }
    }

    public class ShowWidgetAddedCommand extends ViewCommand<RssCreateView> {
        ShowWidgetAddedCommand() {
            super("showWidgetAdded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.showWidgetAdded();
        }
    }

    /**
     * Shares the tag "showError" with ShowErrorResCommand. With one-execution delivery, a queued
     * message is dropped once it has reached a view.
     */
    public class ShowErrorMessageCommand extends ViewCommand<RssCreateView> {
        public final String string;

        ShowErrorMessageCommand(@NotNull String string) {
            super("showError", OneExecutionStateStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.showToast(this.string);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<RssCreateView> {
        public final int messageId;

        ShowErrorResCommand(@StringRes int messageId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(@NotNull RssCreateView viewInterface) {
            viewInterface.showToastFromResource(this.messageId);
        }
    }
}
