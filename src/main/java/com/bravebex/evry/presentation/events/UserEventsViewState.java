/*
 * Stands between the presenter and any attached EventsView. Each of the four view calls is wrapped
 * in a command, registered with mViewCommands, and then forwarded to every attached view. Every
 * command uses OneExecutionStateStrategy, so loading changes and messages are kept for one
 * delivery rather than as lasting screen state. Both error calls share the tag "showError", while
 * showLoading and hideLoading go through commands tagged "showSpacesScreen" and
 * "onUserAuthorized".
 */
package com.bravebex.evry.presentation.events;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;


public class UserEventsViewState extends MvpViewState<EventsView> implements EventsView {
    public UserEventsViewState() {
    }

    @Override
    public void showLoading() {
        UserEventsViewState.ShowSpacesScreenCommand command = new UserEventsViewState.ShowSpacesScreenCommand();
        // beforeApply runs even when no view is attached, so the command is queued and can still
        // reach a view that attaches later.
        this.mViewCommands.beforeApply(command);
        Set<EventsView> mvpViews = this.mViews;
        // A null set and an empty set are treated alike: no view is called and afterApply is
        // skipped, which leaves the command waiting in mViewCommands.
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventsView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventsView view = iterator.next();
                view.showLoading();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int res) {
        // Same pattern as showLoading. res is an Android string resource id, kept in the command
        // so a later view receives the same id.
        UserEventsViewState.ShowErrorResCommand command = new UserEventsViewState.ShowErrorResCommand(res);
        this.mViewCommands.beforeApply(command);
        Set<EventsView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventsView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventsView view = iterator.next();
                view.showToastFromResource(res);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as OnUserAuthorizedCommand, and that command's apply calls
        // hideLoading on each view it is replayed to.
        UserEventsViewState.OnUserAuthorizedCommand command = new UserEventsViewState.OnUserAuthorizedCommand();
        this.mViewCommands.beforeApply(command);
        Set<EventsView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventsView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventsView view = iterator.next();
                view.hideLoading();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String text) {
        // The text is stored in the command, so a view that receives it on replay shows the same
        // message as the views attached now.
        UserEventsViewState.ShowErrorMessageCommand command = new UserEventsViewState.ShowErrorMessageCommand(text);
        this.mViewCommands.beforeApply(command);
        Set<EventsView> mvpViews = this.mViews;
        if (mvpViews != null && !mvpViews.isEmpty()) {
            Iterator<EventsView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                EventsView view = iterator.next();
                view.showToast(text);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * All commands here use OneExecutionStateStrategy, so how long each stays queued is decided by that
     * strategy, not by this class.
     */
    public class OnUserAuthorizedCommand extends ViewCommand<EventsView> {
        OnUserAuthorizedCommand() {
            super("onUserAuthorized", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventsView mvpView) {
            // Replaying this command has the same effect as the direct hideLoading call above.
            mvpView.hideLoading();
        }
    }

    public class ShowSpacesScreenCommand extends ViewCommand<EventsView> {
        ShowSpacesScreenCommand() {
            super("showSpacesScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<EventsView> {
        /**
         * Message handed to showToast when the command is applied.
         */
        public final String text;

        ShowErrorMessageCommand(@NotNull String text) {
            super("showError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showToast(this.text);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<EventsView> {
        public final int res;

        ShowErrorResCommand(@StringRes int res) {
            // Shares the "showError" tag with ShowErrorMessageCommand; only the payload differs, a
            // resource id here versus text there.
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showToastFromResource(this.res);
        }
    }
}
