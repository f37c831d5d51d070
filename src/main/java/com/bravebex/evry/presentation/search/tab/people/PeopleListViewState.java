package com.bravebex.evry.presentation.search.tab.people;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.ProfileItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each method builds a command and passes it to a.b. It then returns when b is null or empty.
 * Otherwise it calls the same method on every entry of b and finally passes the command to a.a.
 */
public class PeopleListViewState
        extends Y.a_2<PeopleListView>
        implements PeopleListView {

    @Override
    public void showLoading() {
        // showLoading is carried by ShowErrorUnfollowMessageCommand, whose a(view) calls
        // showLoading.
        final ShowErrorUnfollowMessageCommand command = new ShowErrorUnfollowMessageCommand();
        // This runs before the check below, so a.b gets the command even when b is null or empty.
        a.b(command);

        // When b is null or empty, a.a is skipped for this command.
        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.showLoading();
        }

        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes final int errorMessageRes) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessageRes);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.showToastFromResource(errorMessageRes);
        }

        a.a(command);
    }

    @Override
    public void hideRecyclerView() {
        // hideRecyclerView is carried under the tag "hideResults".
        final HideResultsCommand command = new HideResultsCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for (final PeopleListView vs : b) {
            vs.hideRecyclerView();
        }

        a.a(command);
    }

    @Override
    public void enableRefresh() {
        final EnableSwipeToRefreshCommand command = new EnableSwipeToRefreshCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.enableRefresh();
        }

        a.a(command);
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        final ShowErrorTextCommand command = new ShowErrorTextCommand(errorMessage);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.showToast(errorMessage);
        }

        a.a(command);
    }

    @Override
    public void showContent() {
        // showContent is carried by ShowProgressCommand under the tag "showProgress". Its a(view)
        // calls showContent.
        final ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.showContent();
        }

        a.a(command);
    }

    @Override
    public void showList() {
        // showList is carried by HideProgressCommand under the tag "hideProgress".
        final HideProgressCommand command = new HideProgressCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.showList();
        }

        a.a(command);
    }

    @Override
    public void disableRefresh() {
        final DisableSwipeToRefreshCommand command = new DisableSwipeToRefreshCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.disableRefresh();
        }

        a.a(command);
    }

    @Override
    public void appendResults(@NotNull final List<? extends ProfileItem> items, final int query) {
        // The query value is stored in the command's position field. It comes back as the second
        // argument of appendResults.
        final SetItemsCommand command = new SetItemsCommand(items, query);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.appendResults(items, query);
        }

        // This is reached only after every entry of b has received the same list and query.
        a.a(command);
    }

    @Override
    public void showConnectionError() {
        final ShowConnectionErrorCommand command = new ShowConnectionErrorCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.showConnectionError();
        }

        a.a(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is carried by ShowSuccessUnfollowMessageCommand, whose a(view) calls
        // hideLoading.
        final ShowSuccessUnfollowMessageCommand command = new ShowSuccessUnfollowMessageCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b)
        {
            vs.hideLoading();
        }

        a.a(command);
    }

    @Override
    public void showInternalError() {
        final ShowInternalErrorCommand command = new ShowInternalErrorCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.showInternalError();
        }

        a.a(command);
    }

    @Override
    public void scrollToTop() {
        // scrollToTop is carried under the tag "resetSearchListScroll".
        final ResetSearchListScrollCommand command = new ResetSearchListScrollCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : b) {
            vs.scrollToTop();
        }

        a.a(command);
    }

    /**
     * Swipe-to-refresh, progress, results-visibility and scroll commands are built with Z.a_2. The
     * error and unfollow message commands use Z.c_2.
     */
    public class ResetSearchListScrollCommand
            extends Y.b_2<PeopleListView> {

        ResetSearchListScrollCommand() {
            super("resetSearchListScroll", Z.a_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.scrollToTop();
        }
    }

    public class ShowConnectionErrorCommand
            extends Y.b_2<PeopleListView> {

        ShowConnectionErrorCommand() {
            super("showConnectionError", Z.c_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.showConnectionError();
        }
    }

    public class ShowInternalErrorCommand
            extends Y.b_2<PeopleListView> {

        ShowInternalErrorCommand() {
            super("showInternalError", Z.c_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.showInternalError();
        }
    }

    public class SetItemsCommand
            extends Y.b_2<PeopleListView> {

        /**
         * Only the list reference is kept, not a copy. Changes made to the list after
         * appendResults are visible when a(view) passes it on.
         */
        public final List<? extends ProfileItem> items;
        public final int position;

        SetItemsCommand(@NotNull final List<? extends ProfileItem> items, final int position) {
            // This is the only command in this class built with Z.d_2.
            super("setItems", Z.d_2.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void a(PeopleListView mvpView) {
            // The stored position is passed where appendResults takes its int argument.
            mvpView.appendResults(items, position);
        }
    }

    public class HideProgressCommand
            extends Y.b_2<PeopleListView> {

        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.showList();
        }
    }

    public class ShowProgressCommand
            extends Y.b_2<PeopleListView> {

        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.showContent();
        }
    }

    public class DisableSwipeToRefreshCommand
            extends Y.b_2<PeopleListView> {

        DisableSwipeToRefreshCommand() {
            super("disableSwipeToRefresh", Z.a_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.disableRefresh();
        }
    }

    public class ShowErrorTextCommand
            extends Y.b_2<PeopleListView> {

        public final String errorText;

        ShowErrorTextCommand(@NotNull String errorMessage) {
            // This command uses the same tag, "showError", and the same Z.c_2 as
            // ShowErrorMessageCommand.
            super("showError", Z.c_2.class);
            this.errorText = errorMessage;
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.showToast(errorText);
        }
    }

    public class EnableSwipeToRefreshCommand
            extends Y.b_2<PeopleListView> {

        EnableSwipeToRefreshCommand() {
            super("enableSwipeToRefresh", Z.a_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.enableRefresh();
        }
    }

    public class HideResultsCommand
            extends Y.b_2<PeopleListView> {

        HideResultsCommand() {
            super("hideResults", Z.a_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.hideRecyclerView();
        }
    }

    public class ShowErrorMessageCommand
            extends Y.b_2<PeopleListView> {

        public final int errorMessageRes;

        ShowErrorMessageCommand(@StringRes int errorMessageRes) {
            // This command uses the same tag, "showError", and the same Z.c_2 as
            // ShowErrorTextCommand.
            super("showError", Z.c_2.class);
            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.showToastFromResource(errorMessageRes);
        }
    }

    public class ShowErrorUnfollowMessageCommand
            extends Y.b_2<PeopleListView> {

        /**
         * This command carries no arguments, so every instance calls showLoading identically.
         */
        ShowErrorUnfollowMessageCommand() {
            super("showErrorUnfollowMessage", Z.c_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowSuccessUnfollowMessageCommand
            extends Y.b_2<PeopleListView> {

        ShowSuccessUnfollowMessageCommand() {
            super("showSuccessUnfollowMessage", Z.c_2.class);
        }

        @Override
        public void a(PeopleListView mvpView) {
            mvpView.hideLoading();
        }
    }
}
