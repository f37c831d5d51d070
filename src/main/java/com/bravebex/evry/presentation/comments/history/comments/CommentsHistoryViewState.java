/*
 * Sits in front of the attached CommentsHistoryView instances. Each view call wraps its arguments
 * in a matching ViewCommand and hands it to mViewCommands for replay, then forwards the call to
 * every attached view. A command's apply method repeats the original call with the saved
 * arguments, which is how a view that attaches later catches up. Commands built with
 * AddToEndSingleStrategy act as lasting state, while OneExecutionStateStrategy ones are delivered
 * once. Several method names differ from their command names and tags, so pair each method with
 * its command by the constructor it calls.
 */
package com.bravebex.evry.presentation.comments.history.comments;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange;
import com.bravebex.evry.model.local.entity.CommentsHistory;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the currently attached mViews.
public class CommentsHistoryViewState extends MvpViewState<CommentsHistoryView> implements CommentsHistoryView {
    @Override
    public void showYearRanges(@NotNull final List<CommentsHistoryYearRange> yearRanges) {
        // SetRangeCommand keeps the caller's list reference without copying it, so later changes
        // to that list also show up when the command is replayed.
        SetRangeCommand command = new SetRangeCommand(yearRanges);
        // mViewCommands.beforeApply receives the command before the attached mViews are checked, so this happens even
        // when no view is attached; every method below follows the same order.
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showYearRanges(yearRanges);
            }
            // mViewCommands.afterApply runs only when at least one view was called directly in the loop above.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setFilterEnabled(final boolean anonymous) {
        // setFilterEnabled is recorded as UpdateAnonymousButtonColorCommand, tag
        // updateAnonymousButtonColor. The boolean, named anonymous here, is passed through
        // unchanged.
        UpdateAnonymousButtonColorCommand command = new UpdateAnonymousButtonColorCommand(anonymous);
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.setFilterEnabled(anonymous);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showAnonymousFilter() {
        // The command has no arguments, so under AddToEndSingleStrategy repeated
        // showAnonymousFilter calls leave a single queued entry.
        ShowAnonymousFilterCommand command = new ShowAnonymousFilterCommand();
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showAnonymousFilter();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int messageId) {
        // Shares the showError tag and OneExecutionStateStrategy with ShowErrorStringCommand. An
        // error raised while detached is shown once by the next attached view and then removed
        // from the queue.
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showToastFromResource(messageId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMonths(final int year, @NotNull List<String> months) {
        // showMonths is recorded as the one-shot OnYearSelectedCommand. For example,
        // showMonths(2020, months) issued while detached reaches the next attached view once, with
        // year 2020 and the same months list, and is not replayed after that.
        OnYearSelectedCommand command = new OnYearSelectedCommand(year, months);
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showMonths(year, months);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorStringCommand command = new ShowErrorStringCommand(message);
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setTotalCount(int total) {
        // Only the latest total survives: setTotalCount(5) then setTotalCount(8) with no view
        // attached leaves one SetTotalCommand carrying 8 for replay.
        SetTotalCommand command = new SetTotalCommand(total);
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.setTotalCount(total);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        // showLoading is recorded under the tag showProgress, and it is kept for replay like the
        // other AddToEndSingleStrategy commands.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSelectedMonth(@NotNull String month) {
        // showSelectedMonth is recorded as the one-shot OnMonthSelectedCommand, so a view that has
        // received it does not get it again on reattach.
        OnMonthSelectedCommand command = new OnMonthSelectedCommand(month);
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showSelectedMonth(month);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showAnonymous() {
        // ShowAnonymousCommand has its own class and tag, separate from
        // ShowAnonymousFilterCommand, so queuing one never replaces the other.
        ShowAnonymousCommand command = new ShowAnonymousCommand();
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showAnonymous();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void resetFilters() {
        // Kept for replay under AddToEndSingleStrategy, so a view that attaches after the reset
        // still receives it.
        ResetFiltersCommand command = new ResetFiltersCommand();
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.resetFilters();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showComments(@NotNull List<CommentsHistory> comments, @NotNull List<CommentsHistoryYearRange> yearRanges) {
        // Both lists are held by reference. yearRanges is also carried by SetRangeCommand from
        // showYearRanges, and the two commands are separate classes, so a replay can deliver year
        // ranges through both calls.
        ShowCommentsCommand command = new ShowCommentsCommand(comments, yearRanges);
        mViewCommands.beforeApply(command);
        Set<CommentsHistoryView> viewSet = mViews;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showComments(comments, yearRanges);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowCommentsCommand extends ViewCommand<CommentsHistoryView> {
        /**
         * Passed unchanged, together with yearRanges, to showComments when the command is applied.
         */
        public final List<CommentsHistory> comments;
        public final List<CommentsHistoryYearRange> yearRanges;

        ShowCommentsCommand(@NotNull final List<CommentsHistory> comments, @NotNull final List<CommentsHistoryYearRange> yearRanges) {
            // Most commands in this class use AddToEndSingleStrategy; only onYearSelected, onMonthSelected and the
            // two showError commands use OneExecutionStateStrategy.
            super("showComments", AddToEndSingleStrategy.class);
            this.comments = comments;
            this.yearRanges = yearRanges;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showComments(comments, yearRanges);
        }
    }

    public class SetTotalCommand extends ViewCommand<CommentsHistoryView> {
        /**
         * The count exactly as given, with no range check; apply hands it to setTotalCount.
         */
        public final int total;

        SetTotalCommand(final int total) {
            super("setTotal", AddToEndSingleStrategy.class);
            this.total = total;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.setTotalCount(total);
        }
    }

    /**
     * Replays showYearRanges under the tag setRange, with the list reference captured at
     * construction.
     */
    public class SetRangeCommand extends ViewCommand<CommentsHistoryView> {
        public final List<CommentsHistoryYearRange> yearRanges;

        SetRangeCommand(@NotNull final List<CommentsHistoryYearRange> yearRanges) {
            super("setRange", AddToEndSingleStrategy.class);
            this.yearRanges = yearRanges;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showYearRanges(yearRanges);
        }
    }

    public class ShowProgressCommand extends ViewCommand<CommentsHistoryView> {
        /**
         * Tagged showProgress; apply calls showLoading, the method that created it.
         */
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showLoading();
        }
    }

    public class ResetFiltersCommand extends ViewCommand<CommentsHistoryView> {
        /**
         * No arguments; under AddToEndSingleStrategy a repeated resetFilters keeps just one queued
         * entry.
         */
        ResetFiltersCommand() {
            super("resetFilters", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.resetFilters();
        }
    }

    public class ShowAnonymousCommand extends ViewCommand<CommentsHistoryView> {
        ShowAnonymousCommand() {
            super("showAnonymous", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showAnonymous();
        }
    }

    public class ShowAnonymousFilterCommand extends ViewCommand<CommentsHistoryView> {
        ShowAnonymousFilterCommand() {
            super("showAnonymousFilter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showAnonymousFilter();
        }
    }

    /**
     * Created by setFilterEnabled; apply calls setFilterEnabled again, not a method named after
     * this command.
     */
    public class UpdateAnonymousButtonColorCommand extends ViewCommand<CommentsHistoryView> {
        public final boolean anonymous;

        UpdateAnonymousButtonColorCommand(final boolean anonymous) {
            super("updateAnonymousButtonColor", AddToEndSingleStrategy.class);
            this.anonymous = anonymous;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.setFilterEnabled(anonymous);
        }
    }

    /**
     * Created by showMonths and tagged onYearSelected; year and months are saved together so
     * replay repeats a single showMonths call.
     */
    public class OnYearSelectedCommand extends ViewCommand<CommentsHistoryView> {
        public final int year;
        public final List<String> months;

        OnYearSelectedCommand(final int year, @NotNull final List<String> months) {
            super("onYearSelected", OneExecutionStateStrategy.class);
            this.year = year;
            this.months = months;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showMonths(year, months);
        }
    }

    /**
     * Created by showSelectedMonth and tagged onMonthSelected; it uses OneExecutionStateStrategy,
     * so it is dropped once applied.
     */
    public class OnMonthSelectedCommand extends ViewCommand<CommentsHistoryView> {
        public final String month;

        OnMonthSelectedCommand(@NotNull String month) {
            super("onMonthSelected", OneExecutionStateStrategy.class);
            this.month = month;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showSelectedMonth(month);
        }
    }

    /**
     * Uses the showError tag, like ShowErrorResCommand; apply calls showToast with the stored
     * message.
     */
    public class ShowErrorStringCommand extends ViewCommand<CommentsHistoryView> {
        public final String message;

        ShowErrorStringCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showToast(message);
        }
    }

    /**
     * The resource-id form of the error command; apply calls showToastFromResource with the stored
     * id.
     */
    public class ShowErrorResCommand extends ViewCommand<CommentsHistoryView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(final CommentsHistoryView view) {
            view.showToastFromResource(messageResId);
        }
    }
}
