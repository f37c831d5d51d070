/*
 * Implements YourCircleView so that each call becomes a command, goes through the library's
 * command queue, and is then forwarded to every attached view. Error toasts are kept as one-shot
 * commands. The user info and the selected tab use AddToEndSingleStrategy, so the latest value of
 * each can be replayed to a view that attaches later.
 */
package com.bravebex.evry.presentation.yourcircle;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


// Records each command for replay and forwards it to the attached views.
public class YourCircleViewState extends MvpViewState<YourCircleView> implements YourCircleView {

    @Override
    public void showToastFromResource(@StringRes int stringRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(stringRes);
        // Queued before the view check, so a toast raised while no view is attached still waits in
        // the queue for the next view.
        mViewCommands.beforeApply(command);

        // With no attached views, return here, so neither mViewCommands.afterApply nor any view method runs.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(YourCircleView view: mViews) {
            view.showToastFromResource(stringRes);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(YourCircleView view: mViews) {
            view.showToast(error);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUserInfo(@NotNull String displayName, boolean isRegistered) {
        // isRegistered is stored in the command's field named enabled and is passed back as the
        // second argument of showUserInfo on replay.
        SetProfileDisplayNameCommand command = new SetProfileDisplayNameCommand(displayName, isRegistered);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(YourCircleView view: mViews) {
            view.showUserInfo(displayName, isRegistered);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void selectTab(int tabIndex) {
        // tabIndex is passed through unchecked; any range limit is up to the view's selectTab.
        SelectTabCommand command = new SelectTabCommand(tabIndex);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(YourCircleView view: mViews) {
            view.selectTab(tabIndex);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorResCommand extends ViewCommand<YourCircleView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes){
            // Shares the tag showError with ShowErrorMessageCommand. The one-shot strategy means
            // this toast is not replayed after it has been shown.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(YourCircleView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<YourCircleView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message){
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(YourCircleView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class SetProfileDisplayNameCommand extends ViewCommand<YourCircleView> {
        public final String displayName;
        public final boolean enabled;

        SetProfileDisplayNameCommand(@NotNull String displayName, boolean enabled){
            // The tag is setProfileDisplayName even though the view method is showUserInfo. Under
            // AddToEndSingleStrategy, a newer showUserInfo call supersedes the earlier one in the
            // queue.
            super("setProfileDisplayName", AddToEndSingleStrategy.class);
            this.displayName = displayName;
            this.enabled = enabled;
        }

        @Override
        public void apply(YourCircleView mvpView) {
            mvpView.showUserInfo(displayName, enabled);
        }
    }

    public class SelectTabCommand extends ViewCommand<YourCircleView> {
        public final int tabIndex;

        SelectTabCommand(int tabIndex){
            // Only the latest selected tab needs to survive, so repeated selectTab calls leave a
            // single entry to replay.
            super("selectTab", AddToEndSingleStrategy.class);
            this.tabIndex = tabIndex;
        }

        @Override
        public void apply(YourCircleView mvpView) {
            mvpView.selectTab(tabIndex);
        }
    }
}
