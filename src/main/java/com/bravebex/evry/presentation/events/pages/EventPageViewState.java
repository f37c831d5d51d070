/*
 * Stands between callers and every attached EventPageView. Each of the ten view calls builds a
 * command holding its arguments, registers it with mViewCommands, forwards the call to each
 * attached view, and then lets the command list finish the step. Content calls (loading on and
 * off, the event list, stop-loading and has-more) and one-off messages (follow, unfollow,
 * no-connection and the two error forms) differ only in the strategy and tag they pass to
 * ViewCommand. Because the class implements EventPageView, any new view method also needs a method
 * here, plus a command if it is to be recorded.
 */
package com.bravebex.evry.presentation.events.pages;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.events.UserEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;


/**
 * Records every view call as a command and forwards it to attached mViews. Screen content calls use
 * AddToEndSingleStrategy, while one-off messages use OneExecutionStateStrategy, so each group is kept or dropped
 * for replay by its own rules.
 */
public class EventPageViewState extends MvpViewState<EventPageView> implements EventPageView {
    public EventPageViewState() {
    }

    @Override
    public void updateHasMore(boolean hasMore) {
        // The flag is captured in the command, so a view that receives the command on replay gets
        // the same value as the views attached now.
        EventPageViewState.ShowHasMoreCommand command = new EventPageViewState.ShowHasMoreCommand(hasMore);
        // Registering before forwarding means the command is queued even when no view is attached.
        // In that case the loop and afterApply are skipped, and the command waits in
        // mViewCommands.
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        // A null set and an empty set are treated alike: nothing is forwarded.
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.updateHasMore(hasMore);
            }

            // Runs only after all attached mViews got the call; the strategy may then drop the
            // command.
            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void onLoadingFinished() {
        // onLoadingFinished is recorded under the tag "stopLoadingWithoutChanges", not under its
        // own method name.
        EventPageViewState.StopLoadingWithoutChangesCommand command = new EventPageViewState.StopLoadingWithoutChangesCommand();
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.onLoadingFinished();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int res) {
        // The resource id is stored as the int itself, not as resolved text.
        EventPageViewState.ShowErrorResCommand command = new EventPageViewState.ShowErrorResCommand(res);
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.showToastFromResource(res);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showEvents(@NotNull List<? extends UserEvent> events) {
        // The command keeps this same list reference, not a copy. If the caller changes the list
        // after passing it, a later replay shows the changed contents.
        EventPageViewState.ShowItemsCommand command = new EventPageViewState.ShowItemsCommand(events);
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.showEvents(events);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String text) {
        // Both error calls, text and resource id, use the tag "showError", and both replay at most
        // through their one-execution strategy.
        EventPageViewState.ShowErrorMessageCommand command = new EventPageViewState.ShowErrorMessageCommand(text);
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.showToast(text);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showNoConnectionError() {
        // Uses OneExecutionStateStrategy, so it is queued as a one-off message rather than as content state.
        EventPageViewState.ShowNoConnectionErrorCommand command = new EventPageViewState.ShowNoConnectionErrorCommand();
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.showNoConnectionError();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showFollowingMessage(@NotNull String channelId) {
        // channelId travels in the command, so every view the message is applied to receives the
        // same id.
        EventPageViewState.ShowFollowingSuccessMessageCommand command = new EventPageViewState.ShowFollowingSuccessMessageCommand(channelId);
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.showFollowingMessage(channelId);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideLoading() {
        // showLoading and hideLoading are different command classes, so under
        // AddToEndSingleStrategy one does not remove the other from the list; whichever was added
        // last sits later in the list.
        EventPageViewState.HideLoadingCommand command = new EventPageViewState.HideLoadingCommand();
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.hideLoading();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoading() {
        // Example: the sequence showLoading, hideLoading, showLoading leaves HideLoadingCommand
        // followed by ShowLoadingCommand, because the second showLoading replaces the first at the
        // end. A view attaching afterwards therefore ends with loading shown.
        EventPageViewState.ShowLoadingCommand command = new EventPageViewState.ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.showLoading();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showUnfollowMessage(@NotNull String channelId) {
        // Mirrors showFollowingMessage; only the command class, its tag and the view method it
        // replays differ.
        EventPageViewState.ShowUnfollowSuccessMessageCommand command = new EventPageViewState.ShowUnfollowSuccessMessageCommand(channelId);
        this.mViewCommands.beforeApply(command);
        Set<EventPageView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventPageView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventPageView view = iterator.next();
                view.showUnfollowMessage(channelId);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Loading, hide-loading, items, stop-loading and has-more commands all share
     * AddToEndSingleStrategy. Each has its own tag, which is what the strategy sees.
     */
    public class ShowLoadingCommand extends ViewCommand<EventPageView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<EventPageView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowItemsCommand extends ViewCommand<EventPageView> {
        /**
         * Holds the list given to showEvents; apply passes it back unchanged, and the constructor
         * parameter named places is what fills it.
         */
        public final List<? extends UserEvent> events;

        ShowItemsCommand(@NotNull List<? extends UserEvent> places) {
            super("showItems", AddToEndSingleStrategy.class);
            this.events = places;
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.showEvents(this.events);
        }
    }

    public class StopLoadingWithoutChangesCommand extends ViewCommand<EventPageView> {
        StopLoadingWithoutChangesCommand() {
            // Replaying this command calls onLoadingFinished, the view method recorded under this
            // tag.
            super("stopLoadingWithoutChanges", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.onLoadingFinished();
        }
    }

    public class ShowHasMoreCommand extends ViewCommand<EventPageView> {
        /**
         * The value passed to updateHasMore; apply hands it back unchanged, so replay repeats the
         * last recorded flag.
         */
        public final boolean hasMore;

        ShowHasMoreCommand(boolean hasMore) {
            super("showHasMore", AddToEndSingleStrategy.class);
            this.hasMore = hasMore;
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.updateHasMore(this.hasMore);
        }
    }

    /**
     * Uses OneExecutionStateStrategy with its own tag, separate from the unfollow message.
     */
    public class ShowFollowingSuccessMessageCommand extends ViewCommand<EventPageView> {
        /**
         * Channel id handed to showFollowingMessage when the command is applied.
         */
        public final String channelId;

        ShowFollowingSuccessMessageCommand(@NotNull String channelId) {
            super("showFollowingSuccessMessage", OneExecutionStateStrategy.class);
            this.channelId = channelId;
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.showFollowingMessage(this.channelId);
        }
    }

    public class ShowUnfollowSuccessMessageCommand extends ViewCommand<EventPageView> {
        public final String channelId;

        ShowUnfollowSuccessMessageCommand(@NotNull String channelId) {
            super("showUnfollowSuccessMessage", OneExecutionStateStrategy.class);
            this.channelId = channelId;
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.showUnfollowMessage(this.channelId);
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<EventPageView> {
        ShowNoConnectionErrorCommand() {
            // Carries no data; apply only calls showNoConnectionError on the view.
            super("showNoConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.showNoConnectionError();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<EventPageView> {
        /**
         * Message passed to showToast when the command is applied.
         */
        public final String text;

        ShowErrorMessageCommand(@NotNull String text) {
            super("showError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.showToast(this.text);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<EventPageView> {
        public final int res;

        ShowErrorResCommand(@StringRes int res) {
            // Tagged like ShowErrorMessageCommand, but it replays a resource id through
            // showToastFromResource instead of text.
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(EventPageView mvpView) {
            mvpView.showToastFromResource(this.res);
        }
    }
}
