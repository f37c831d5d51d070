/*
 * Moxy view state for the user connection list. Each of the sixteen view calls becomes a command
 * that is recorded in the inherited mViewCommands queue and forwarded to every view in mViews, and
 * this queue is what a newly attached view gets replayed. What survives depends on the strategy.
 * OneExecutionStateStrategy commands stay queued only until applied once; AddToEndSingleStrategy
 * commands stay queued with at most one entry per command class; SkipStrategy leaves the queue
 * untouched. The queue thus rebuilds settings such as refresh, footer and profile mode for a new
 * view, but not the list items.
 */
package com.bravebex.evry.presentation.userconnectionlist;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.ProfileItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each UserConnectionListView call is wrapped in a command object whose a(view) method repeats the
 * same call with the same arguments. Several command class names and tags differ from the view
 * method they replay, so look up each command by what its a(view) calls. The classes passed to
 * super are OneExecutionStateStrategy for the messages and errors, SkipStrategy only for setItems, and AddToEndSingleStrategy for everything
 * else.
 */
public class UserConnectionListViewImpl
        extends MvpViewState<UserConnectionListView>
        implements UserConnectionListView {
    /**
     * Every method keeps one order. The command goes to mViewCommands.beforeApply first, then every view in mViews is called,
     * then mViewCommands.afterApply. When mViews is null or empty, no view is called and mViewCommands.afterApply never runs.
     */
    @Override
    public void showLoading() {
        // Queued under OneExecutionStateStrategy. With no view attached, the showLoading call
        // waits in the queue and is replayed once on the next attach. After a successful apply it
        // is removed, so a later attach does not show loading again.
        UserConnectionListViewImpl.ShowErrorUnfollowMessageCommand command = new UserConnectionListViewImpl.ShowErrorUnfollowMessageCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // AddToEndSingleStrategy drops any earlier ShowEmptyCommand before queuing this one, so
        // the queue holds only the latest showProgress call. It stays queued after being applied
        // and is replayed on every later attach.
        UserConnectionListViewImpl.ShowEmptyCommand command = new UserConnectionListViewImpl.ShowEmptyCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int InternetErrorResId) {
        // Belongs with the other one-shot toasts. It is replayed once if no view is attached;
        // otherwise it is applied and removed. The id is forwarded unchanged.
        UserConnectionListViewImpl.ShowErrorResIdCommand command = new UserConnectionListViewImpl.ShowErrorResIdCommand(InternetErrorResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showToastFromResource(InternetErrorResId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideRecyclerView() {
        // Stays queued under its own command class, so showList or showContent do not replace it.
        // On replay, these calls run in the order of their latest entries rather than the latest
        // one winning outright.
        UserConnectionListViewImpl.HideResultsCommand command = new UserConnectionListViewImpl.HideResultsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.hideRecyclerView();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void enableRefresh() {
        // EnableSwipeToRefreshCommand and DisableSwipeToRefreshCommand are separate classes, so
        // AddToEndSingleStrategy keeps one of each and replay order decides the outcome. Example:
        // enableRefresh, disableRefresh, enableRefresh leaves the queue as Disable then Enable,
        // because the first Enable is removed when the third call adds a new one. A view attaching
        // afterwards gets disableRefresh then enableRefresh and ends up enabled.
        UserConnectionListViewImpl.EnableSwipeToRefreshCommand command = new UserConnectionListViewImpl.EnableSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.enableRefresh();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setMyProfileMode(boolean myProfile) {
        // Only the latest mode is kept queued, so a view attaching later is set to the last
        // boolean passed here.
        UserConnectionListViewImpl.SetIsMyProfileSearchResultsCommand command = new UserConnectionListViewImpl.SetIsMyProfileSearchResultsCommand(myProfile);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.setMyProfileMode(myProfile);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // The text is captured in the command; like the resource-id toast, it is replayed at most
        // once.
        UserConnectionListViewImpl.ShowErrorMessageCommand command = new UserConnectionListViewImpl.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showContent() {
        // Replays showContent, not a progress call. It keeps a single queued entry of its own
        // class, independent of the ShowEmptyCommand that showProgress queues.
        UserConnectionListViewImpl.ShowProgressCommand command = new UserConnectionListViewImpl.ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showContent();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showList() {
        // Replay order settles the list state. Example: showList, hideRecyclerView, showList
        // leaves HideResultsCommand before HideProgressCommand in the queue, because the first
        // HideProgressCommand is removed when the second is added. A new view therefore first
        // hides the recycler view and then shows the list.
        UserConnectionListViewImpl.HideProgressCommand command = new UserConnectionListViewImpl.HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showList();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableRefresh() {
        // Pairs with enableRefresh; see the example there for how the two queued entries combine
        // on replay.
        UserConnectionListViewImpl.DisableSwipeToRefreshCommand command = new UserConnectionListViewImpl.DisableSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.disableRefresh();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void appendResults(@NotNull List<? extends ProfileItem> items, int flags) {
        // SkipStrategy neither adds nor removes, so these items reach only the views attached
        // right now. A view attaching later gets none of them from this state, and a call made
        // with no view attached is lost.
        UserConnectionListViewImpl.SetItemsCommand command = new UserConnectionListViewImpl.SetItemsCommand(items, flags);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.appendResults(items, flags);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showConnectionError() {
        // One-shot error: applied once and removed, or held until a view attaches when none is
        // attached.
        UserConnectionListViewImpl.ShowConnectionErrorCommand command = new UserConnectionListViewImpl.ShowConnectionErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showConnectionError();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // Also one-shot. Example: with no view attached, showLoading then hideLoading leave both
        // commands queued in that order, so the next view shows loading and then hides it.
        UserConnectionListViewImpl.ShowSuccessUnfollowMessageCommand command = new UserConnectionListViewImpl.ShowSuccessUnfollowMessageCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.hideLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setFooterVisible(boolean visible) {
        // Each call replaces the earlier SetSearchUsersAvailableCommand, so only the last footer
        // visibility is replayed to a new view.
        UserConnectionListViewImpl.SetSearchUsersAvailableCommand command = new UserConnectionListViewImpl.SetSearchUsersAvailableCommand(visible);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.setFooterVisible(visible);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showInternalError() {
        // Same one-shot handling as showConnectionError; the two use different classes, so both
        // can be pending at once.
        UserConnectionListViewImpl.ShowInternalErrorCommand command = new UserConnectionListViewImpl.ShowInternalErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.showInternalError();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void scrollToTop() {
        // Because this entry stays queued, every later view attach scrolls to the top again. The
        // scroll happens at the point in the queue where the latest scrollToTop was added.
        UserConnectionListViewImpl.ResetSearchListScrollCommand command = new UserConnectionListViewImpl.ResetSearchListScrollCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UserConnectionListView view : mViews) {
                view.scrollToTop();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the boolean from setFooterVisible; the stored value is what a replay restores.
     */
    public class SetSearchUsersAvailableCommand extends ViewCommand<UserConnectionListView> {
        public final boolean searchUsersAvailable;

        SetSearchUsersAvailableCommand(boolean searchUsersAvailable) {
            super("setSearchUsersAvailable", AddToEndSingleStrategy.class);
            this.searchUsersAvailable = searchUsersAvailable;
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.setFooterVisible(this.searchUsersAvailable);
        }
    }

    /**
     * Holds the boolean from setMyProfileMode for replay.
     */
    public class SetIsMyProfileSearchResultsCommand extends ViewCommand<UserConnectionListView> {
        public final boolean myProfileSearchResults;

        SetIsMyProfileSearchResultsCommand(boolean myProfileSearchResults) {
            super("setIsMyProfileSearchResults", AddToEndSingleStrategy.class);
            this.myProfileSearchResults = myProfileSearchResults;
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.setMyProfileMode(this.myProfileSearchResults);
        }
    }

    /**
     * Despite its message tag, it carries no payload and replays showLoading.
     */
    public class ShowErrorUnfollowMessageCommand extends ViewCommand<UserConnectionListView> {
        ShowErrorUnfollowMessageCommand() {
            super("showErrorUnfollowMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showLoading();
        }
    }

    /**
     * Replays hideLoading; no payload.
     */
    public class ShowSuccessUnfollowMessageCommand extends ViewCommand<UserConnectionListView> {
        ShowSuccessUnfollowMessageCommand() {
            super("showSuccessUnfollowMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.hideLoading();
        }
    }

    /**
     * The scroll reset uses AddToEndSingleStrategy like the list-state commands, not OneExecutionStateStrategy like the one-shot
     * messages.
     */
    public class ResetSearchListScrollCommand extends ViewCommand<UserConnectionListView> {
        ResetSearchListScrollCommand() {
            super("resetSearchListScroll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.scrollToTop();
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<UserConnectionListView> {
        ShowConnectionErrorCommand() {
            super("showConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showConnectionError();
        }
    }

    public class ShowInternalErrorCommand extends ViewCommand<UserConnectionListView> {
        ShowInternalErrorCommand() {
            super("showInternalError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showInternalError();
        }
    }

    /**
     * Replays showProgress and is kept as the single latest entry of its class.
     */
    public class ShowEmptyCommand extends ViewCommand<UserConnectionListView> {
        ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showProgress();
        }
    }

    /**
     * Replays hideRecyclerView and is kept as one queued entry of its class.
     */
    public class HideResultsCommand extends ViewCommand<UserConnectionListView> {
        HideResultsCommand() {
            super("hideResults", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.hideRecyclerView();
        }
    }

    /**
     * Replays enableRefresh; see enableRefresh for how it combines with
     * DisableSwipeToRefreshCommand.
     */
    public class EnableSwipeToRefreshCommand extends ViewCommand<UserConnectionListView> {
        EnableSwipeToRefreshCommand() {
            super("enableSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.enableRefresh();
        }
    }

    public class DisableSwipeToRefreshCommand extends ViewCommand<UserConnectionListView> {
        DisableSwipeToRefreshCommand() {
            super("disableSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.disableRefresh();
        }
    }

    /**
     * Replays showContent; its queue entry is separate from ShowEmptyCommand and
     * HideProgressCommand.
     */
    public class ShowProgressCommand extends ViewCommand<UserConnectionListView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showContent();
        }
    }

    /**
     * Replays showList.
     */
    public class HideProgressCommand extends ViewCommand<UserConnectionListView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showList();
        }
    }

    /**
     * This is the only command here that passes SkipStrategy. The field named position holds the value
     * given as flags to appendResults, and it goes back to appendResults in the same slot.
     */
    public class SetItemsCommand extends ViewCommand<UserConnectionListView> {
        /**
         * Holds the caller's list reference as given; nothing here copies it.
         */
        public final List<? extends ProfileItem> items;
        public final int position;

        SetItemsCommand(@NotNull List<? extends ProfileItem> items, int position) {
            super("setItems", SkipStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.appendResults(this.items, this.position);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<UserConnectionListView> {
        /**
         * Text captured for the single replay.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Uses the same "showError" tag and OneExecutionStateStrategy class as ShowErrorMessageCommand, so the two toast
     * commands differ only in their payload.
     */
    public class ShowErrorResIdCommand extends ViewCommand<UserConnectionListView> {
        public final int InternetErrorResId;

        ShowErrorResIdCommand(@StringRes int InternetErrorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.InternetErrorResId = InternetErrorResId;
        }

        @Override
        public void apply(UserConnectionListView view) {
            view.showToastFromResource(this.InternetErrorResId);
        }
    }
}
