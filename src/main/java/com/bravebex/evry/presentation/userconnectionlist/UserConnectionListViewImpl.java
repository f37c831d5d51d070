package com.bravebex.evry.presentation.userconnectionlist;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.ProfileItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each UserConnectionListView call is wrapped in a command object whose a(view) method repeats the
 * same call with the same arguments. Several command class names and tags differ from the view
 * method they replay, so look up each command by what its a(view) calls. The classes passed to
 * super are Z.c_2 for the messages and errors, Z.d_2 only for setItems, and Z.a_2 for everything
 * else.
 */
public class UserConnectionListViewImpl
        extends Y.a_2<UserConnectionListView>
        implements UserConnectionListView {
    /**
     * Every method keeps one order. The command goes to a.b first, then every view in b is called,
     * then a.a. When b is null or empty, no view is called and a.a never runs.
     */
    @Override
    public void showErrorUnfollowMessage() {
        UserConnectionListViewImpl.ShowErrorUnfollowMessageCommand command = new UserConnectionListViewImpl.ShowErrorUnfollowMessageCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showErrorUnfollowMessage();
            }
            a.a(command);
        }
    }

    /**
     * Sends ShowEmptyCommand, tagged "showEmpty", and its replay calls showProgress.
     */
    @Override
    public void showProgress() {
        UserConnectionListViewImpl.ShowEmptyCommand command = new UserConnectionListViewImpl.ShowEmptyCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showProgress();
            }
            a.a(command);
        }
    }

    /**
     * The resource id is passed through unchanged, and the command keeps it in a field of the same
     * name.
     */
    @Override
    public void showToastFromResource(@StringRes int InternetErrorResId) {
        UserConnectionListViewImpl.ShowErrorResIdCommand command = new UserConnectionListViewImpl.ShowErrorResIdCommand(InternetErrorResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showToastFromResource(InternetErrorResId);
            }
            a.a(command);
        }
    }

    @Override
    public void hideResults() {
        UserConnectionListViewImpl.HideResultsCommand command = new UserConnectionListViewImpl.HideResultsCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.hideResults();
            }
            a.a(command);
        }
    }

    @Override
    public void enableSwipeToRefresh() {
        UserConnectionListViewImpl.EnableSwipeToRefreshCommand command = new UserConnectionListViewImpl.EnableSwipeToRefreshCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.enableSwipeToRefresh();
            }
            a.a(command);
        }
    }

    @Override
    public void setMyProfileMode(boolean myProfile) {
        UserConnectionListViewImpl.SetIsMyProfileSearchResultsCommand command = new UserConnectionListViewImpl.SetIsMyProfileSearchResultsCommand(myProfile);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.setMyProfileMode(myProfile);
            }
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        UserConnectionListViewImpl.ShowErrorMessageCommand command = new UserConnectionListViewImpl.ShowErrorMessageCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    /**
     * Sends ShowProgressCommand, and its replay calls showContent, not showProgress.
     */
    @Override
    public void showContent() {
        UserConnectionListViewImpl.ShowProgressCommand command = new UserConnectionListViewImpl.ShowProgressCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showContent();
            }
            a.a(command);
        }
    }

    /**
     * Sends HideProgressCommand, and its replay calls showList.
     */
    @Override
    public void showList() {
        UserConnectionListViewImpl.HideProgressCommand command = new UserConnectionListViewImpl.HideProgressCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showList();
            }
            a.a(command);
        }
    }

    @Override
    public void disableSwipeToRefresh() {
        UserConnectionListViewImpl.DisableSwipeToRefreshCommand command = new UserConnectionListViewImpl.DisableSwipeToRefreshCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.disableSwipeToRefresh();
            }
            a.a(command);
        }
    }

    /**
     * The list is kept by reference and not copied in this class, so a replay passes whatever the
     * list holds at that moment. The flags value is stored in the command field named position.
     */
    @Override
    public void setItems(@NotNull List<? extends ProfileItem> items, int flags) {
        UserConnectionListViewImpl.SetItemsCommand command = new UserConnectionListViewImpl.SetItemsCommand(items, flags);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.setItems(items, flags);
            }
            a.a(command);
        }
    }

    @Override
    public void showConnectionError() {
        UserConnectionListViewImpl.ShowConnectionErrorCommand command = new UserConnectionListViewImpl.ShowConnectionErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showConnectionError();
            }
            a.a(command);
        }
    }

    @Override
    public void showSuccessUnfollowMessage() {
        UserConnectionListViewImpl.ShowSuccessUnfollowMessageCommand command = new UserConnectionListViewImpl.ShowSuccessUnfollowMessageCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showSuccessUnfollowMessage();
            }
            a.a(command);
        }
    }

    /**
     * Sends SetSearchUsersAvailableCommand, and its replay passes the same flag to
     * setFooterVisible.
     */
    @Override
    public void setFooterVisible(boolean visible) {
        UserConnectionListViewImpl.SetSearchUsersAvailableCommand command = new UserConnectionListViewImpl.SetSearchUsersAvailableCommand(visible);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.setFooterVisible(visible);
            }
            a.a(command);
        }
    }

    @Override
    public void showInternalError() {
        UserConnectionListViewImpl.ShowInternalErrorCommand command = new UserConnectionListViewImpl.ShowInternalErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.showInternalError();
            }
            a.a(command);
        }
    }

    @Override
    public void resetSearchListScroll() {
        UserConnectionListViewImpl.ResetSearchListScrollCommand command = new UserConnectionListViewImpl.ResetSearchListScrollCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (UserConnectionListView view : b) {
                view.resetSearchListScroll();
            }
            a.a(command);
        }
    }

    /**
     * Tagged "setSearchUsersAvailable", but its replay calls setFooterVisible.
     */
    public class SetSearchUsersAvailableCommand extends Y.b_2<UserConnectionListView> {
        public final boolean searchUsersAvailable;

        SetSearchUsersAvailableCommand(boolean searchUsersAvailable) {
            super("setSearchUsersAvailable", Z.a_2.class);
            this.searchUsersAvailable = searchUsersAvailable;
        }

        @Override
        public void a(UserConnectionListView view) {
            view.setFooterVisible(this.searchUsersAvailable);
        }
    }

    /**
     * Tagged "setIsMyProfileSearchResults", but its replay calls setMyProfileMode.
     */
    public class SetIsMyProfileSearchResultsCommand extends Y.b_2<UserConnectionListView> {
        public final boolean myProfileSearchResults;

        SetIsMyProfileSearchResultsCommand(boolean myProfileSearchResults) {
            super("setIsMyProfileSearchResults", Z.a_2.class);
            this.myProfileSearchResults = myProfileSearchResults;
        }

        @Override
        public void a(UserConnectionListView view) {
            view.setMyProfileMode(this.myProfileSearchResults);
        }
    }

    /**
     * Unfollow success and failure use separate tags, so each has its own command and neither
     * one's tag matches the other's.
     */
    public class ShowErrorUnfollowMessageCommand extends Y.b_2<UserConnectionListView> {
        ShowErrorUnfollowMessageCommand() {
            super("showErrorUnfollowMessage", Z.c_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showErrorUnfollowMessage();
        }
    }

    public class ShowSuccessUnfollowMessageCommand extends Y.b_2<UserConnectionListView> {
        ShowSuccessUnfollowMessageCommand() {
            super("showSuccessUnfollowMessage", Z.c_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showSuccessUnfollowMessage();
        }
    }

    /**
     * The scroll reset uses Z.a_2 like the list-state commands, not Z.c_2 like the one-shot
     * messages.
     */
    public class ResetSearchListScrollCommand extends Y.b_2<UserConnectionListView> {
        ResetSearchListScrollCommand() {
            super("resetSearchListScroll", Z.a_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.resetSearchListScroll();
        }
    }

    public class ShowConnectionErrorCommand extends Y.b_2<UserConnectionListView> {
        ShowConnectionErrorCommand() {
            super("showConnectionError", Z.c_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showConnectionError();
        }
    }

    public class ShowInternalErrorCommand extends Y.b_2<UserConnectionListView> {
        ShowInternalErrorCommand() {
            super("showInternalError", Z.c_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showInternalError();
        }
    }

    /**
     * Tagged "showEmpty", but its replay calls showProgress.
     */
    public class ShowEmptyCommand extends Y.b_2<UserConnectionListView> {
        ShowEmptyCommand() {
            super("showEmpty", Z.a_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showProgress();
        }
    }

    public class HideResultsCommand extends Y.b_2<UserConnectionListView> {
        HideResultsCommand() {
            super("hideResults", Z.a_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.hideResults();
        }
    }

    /**
     * Enabling and disabling swipe-to-refresh use separate tags, "enableSwipeToRefresh" and
     * "disableSwipeToRefresh".
     */
    public class EnableSwipeToRefreshCommand extends Y.b_2<UserConnectionListView> {
        EnableSwipeToRefreshCommand() {
            super("enableSwipeToRefresh", Z.a_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.enableSwipeToRefresh();
        }
    }

    public class DisableSwipeToRefreshCommand extends Y.b_2<UserConnectionListView> {
        DisableSwipeToRefreshCommand() {
            super("disableSwipeToRefresh", Z.a_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.disableSwipeToRefresh();
        }
    }

    /**
     * Tagged "showProgress", but its replay calls showContent.
     */
    public class ShowProgressCommand extends Y.b_2<UserConnectionListView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showContent();
        }
    }

    /**
     * Tagged "hideProgress", but its replay calls showList.
     */
    public class HideProgressCommand extends Y.b_2<UserConnectionListView> {
        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showList();
        }
    }

    /**
     * This is the only command here that passes Z.d_2. The field named position holds the value
     * given as flags to setItems, and it goes back to setItems in the same slot.
     */
    public class SetItemsCommand extends Y.b_2<UserConnectionListView> {
        public final List<? extends ProfileItem> items;
        public final int position;

        SetItemsCommand(@NotNull List<? extends ProfileItem> items, int position) {
            super("setItems", Z.d_2.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void a(UserConnectionListView view) {
            view.setItems(this.items, this.position);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<UserConnectionListView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Uses the same "showError" tag and Z.c_2 class as ShowErrorMessageCommand, so the two toast
     * commands differ only in their payload.
     */
    public class ShowErrorResIdCommand extends Y.b_2<UserConnectionListView> {
        public final int InternetErrorResId;

        ShowErrorResIdCommand(@StringRes int InternetErrorResId) {
            super("showError", Z.c_2.class);
            this.InternetErrorResId = InternetErrorResId;
        }

        @Override
        public void a(UserConnectionListView view) {
            view.showToastFromResource(this.InternetErrorResId);
        }
    }
}
