/*
 * Keeps the people list's view calls so they reach views attached now and later. Each
 * PeopleListView call is wrapped in a ViewCommand, recorded in mViewCommands under its strategy
 * and forwarded to the current views. AddToEndSingleStrategy keeps only the newest command of each
 * class, so a late view gets the last refresh, progress, visibility and scroll calls.
 * OneExecutionStateStrategy commands are held until delivered once, and SkipStrategy commands are
 * not stored. The command class each method builds is fixed by the code, not by its name:
 * showContent builds ShowProgressCommand, and each command's apply calls the method that built it.
 */
package com.bravebex.evry.presentation.search.tab.people;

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
 * Each method builds a command and passes it to mViewCommands.beforeApply. It then returns when mViews is null or empty.
 * Otherwise it calls the same method on every entry of mViews and finally passes the command to mViewCommands.afterApply.
 */
public class PeopleListViewState
        extends MvpViewState<PeopleListView>
        implements PeopleListView {

    @Override
    public void showLoading() {
        // showLoading is recorded with a OneExecutionStateStrategy command. A call made while no
        // view is attached is therefore kept and delivered once to the next attached view, not on
        // every reattach.
        final ShowErrorUnfollowMessageCommand command = new ShowErrorUnfollowMessageCommand();
        // This runs before the check below, so mViewCommands.beforeApply gets the command even when mViews is null or empty.
        mViewCommands.beforeApply(command);

        // When mViews is null or empty, mViewCommands.afterApply is skipped for this command.
        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes final int errorMessageRes) {
        // Only the resource id is stored. Resolving it to text is left to the view's
        // showToastFromResource.
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessageRes);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showToastFromResource(errorMessageRes);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideRecyclerView() {
        // HideResultsCommand is its own class, so it never replaces the list or progress commands.
        // For example, hideRecyclerView, showList, hideRecyclerView leaves the state as showList
        // then hideRecyclerView, and a new view gets them in that order.
        final HideResultsCommand command = new HideResultsCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for (final PeopleListView vs : mViews) {
            vs.hideRecyclerView();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void enableRefresh() {
        // Enable and disable are different command classes, so neither removes the other. Each new
        // call moves its command to the end, so the one called last is replayed last. For example,
        // enable, disable, enable replays disable then enable.
        final EnableSwipeToRefreshCommand command = new EnableSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.enableRefresh();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        // OneExecutionStateStrategy ignores the shared "showError" tag, so a text error and a
        // resource error issued back to back while no view is attached are both kept until shown.
        final ShowErrorTextCommand command = new ShowErrorTextCommand(errorMessage);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showToast(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent is recorded by ShowProgressCommand and showList by HideProgressCommand.
        // Being different classes, each keeps only its own latest call.
        final ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showContent();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showList() {
        final HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showList();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void disableRefresh() {
        final DisableSwipeToRefreshCommand command = new DisableSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.disableRefresh();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void appendResults(@NotNull final List<? extends ProfileItem> items, final int query) {
        // SkipStrategy leaves mViewCommands unchanged, so these items reach only the views
        // attached at this moment. A view attached afterwards never receives them from this state.
        final SetItemsCommand command = new SetItemsCommand(items, query);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.appendResults(items, query);
        }

        // This is reached only after every entry of mViews has received the same list and query.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        // Each call queues its own one-shot command. For example, calling showConnectionError
        // twice with no view attached queues two commands, so the next view shows the error twice.
        final ShowConnectionErrorCommand command = new ShowConnectionErrorCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showConnectionError();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Like showLoading, this uses OneExecutionStateStrategy, so show and hide calls are not
        // merged. Calling showLoading then hideLoading with no view attached replays both, in that
        // order.
        final ShowSuccessUnfollowMessageCommand command = new ShowSuccessUnfollowMessageCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews)
        {
            vs.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showInternalError() {
        // This is a separate class from the connection error command, so both can wait in the
        // queue at the same time.
        final ShowInternalErrorCommand command = new ShowInternalErrorCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showInternalError();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void scrollToTop() {
        // Under AddToEndSingleStrategy the scroll command stays in the state after it runs, so any
        // view that attaches later is also scrolled to the top during replay.
        final ResetSearchListScrollCommand command = new ResetSearchListScrollCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.scrollToTop();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Swipe-to-refresh, progress, results-visibility and scroll commands are built with AddToEndSingleStrategy. The
     * error and unfollow message commands use OneExecutionStateStrategy.
     */
    public class ResetSearchListScrollCommand
            extends ViewCommand<PeopleListView> {

        ResetSearchListScrollCommand() {
            super("resetSearchListScroll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.scrollToTop();
        }
    }

    public class ShowConnectionErrorCommand
            extends ViewCommand<PeopleListView> {

        ShowConnectionErrorCommand() {
            super("showConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showConnectionError();
        }
    }

    public class ShowInternalErrorCommand
            extends ViewCommand<PeopleListView> {

        ShowInternalErrorCommand() {
            super("showInternalError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showInternalError();
        }
    }

    public class SetItemsCommand
            extends ViewCommand<PeopleListView> {

        /**
         * The same list reference passed to appendResults. apply forwards it as is.
         */
        public final List<? extends ProfileItem> items;
        /**
         * Holds the int passed as query to appendResults. apply hands it back as the second
         * argument, so a value of 20 goes back as 20.
         */
        public final int position;

        SetItemsCommand(@NotNull final List<? extends ProfileItem> items, final int position) {
            // This is the only command in this class built with SkipStrategy.
            super("setItems", SkipStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.appendResults(items, position);
        }
    }

    public class HideProgressCommand
            extends ViewCommand<PeopleListView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showList();
        }
    }

    public class ShowProgressCommand
            extends ViewCommand<PeopleListView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * The command stays in the state after being applied, so every later view is also given
     * disableRefresh during replay.
     */
    public class DisableSwipeToRefreshCommand
            extends ViewCommand<PeopleListView> {

        DisableSwipeToRefreshCommand() {
            super("disableSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.disableRefresh();
        }
    }

    public class ShowErrorTextCommand
            extends ViewCommand<PeopleListView> {

        public final String errorText;

        ShowErrorTextCommand(@NotNull String errorMessage) {
            // This command uses the same tag, "showError", and the same OneExecutionStateStrategy as
            // ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.errorText = errorMessage;
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showToast(errorText);
        }
    }

    public class EnableSwipeToRefreshCommand
            extends ViewCommand<PeopleListView> {

        EnableSwipeToRefreshCommand() {
            super("enableSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.enableRefresh();
        }
    }

    public class HideResultsCommand
            extends ViewCommand<PeopleListView> {

        HideResultsCommand() {
            super("hideResults", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.hideRecyclerView();
        }
    }

    public class ShowErrorMessageCommand
            extends ViewCommand<PeopleListView> {

        public final int errorMessageRes;

        ShowErrorMessageCommand(@StringRes int errorMessageRes) {
            // This command uses the same tag, "showError", and the same OneExecutionStateStrategy as
            // ShowErrorTextCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showToastFromResource(errorMessageRes);
        }
    }

    public class ShowErrorUnfollowMessageCommand
            extends ViewCommand<PeopleListView> {

        ShowErrorUnfollowMessageCommand() {
            super("showErrorUnfollowMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * apply calls hideLoading. It is paired with ShowErrorUnfollowMessageCommand, whose apply
     * calls showLoading.
     */
    public class ShowSuccessUnfollowMessageCommand
            extends ViewCommand<PeopleListView> {

        ShowSuccessUnfollowMessageCommand() {
            super("showSuccessUnfollowMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showProgress() {
        // ShowListProgressCommand is a different class from ShowProgressCommand, which showContent
        // uses. showProgress and showContent are therefore tracked independently, and both can be
        // replayed.
        final ShowListProgressCommand command = new ShowListProgressCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final PeopleListView vs : mViews) {
            vs.showProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowListProgressCommand
            extends ViewCommand<PeopleListView> {

        ShowListProgressCommand() {
            super("showListProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleListView mvpView) {
            mvpView.showProgress();
        }
    }
}
