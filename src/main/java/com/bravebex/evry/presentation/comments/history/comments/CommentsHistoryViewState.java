package com.bravebex.evry.presentation.comments.history.comments;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange;
import com.bravebex.evry.model.local.entity.CommentsHistory;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the currently attached views.
public class CommentsHistoryViewState extends Y.a_2<CommentsHistoryView> implements CommentsHistoryView {
    @Override
    public void showYearRanges(@NotNull final List<CommentsHistoryYearRange> yearRanges) {
        SetRangeCommand command = new SetRangeCommand(yearRanges);
        // a.b receives the command before the attached views are checked, so this happens even
        // when no view is attached; every method below follows the same order.
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showYearRanges(yearRanges);
            }
            // a.a runs only when at least one view was called directly in the loop above.
            a.a(command);
        }
    }

    @Override
    public void setFilterEnabled(final boolean anonymous) {
        UpdateAnonymousButtonColorCommand command = new UpdateAnonymousButtonColorCommand(anonymous);
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.setFilterEnabled(anonymous);
            }
            a.a(command);
        }
    }

    @Override
    public void updateCurrentUser() {
        ShowAnonymousFilterCommand command = new ShowAnonymousFilterCommand();
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.updateCurrentUser();
            }
            a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int messageId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showToastFromResource(messageId);
            }
            a.a(command);
        }
    }

    @Override
    public void showMonths(final int year, @NotNull List<String> months) {
        // The year and its month list travel in one command, so a replay restores both together.
        OnYearSelectedCommand command = new OnYearSelectedCommand(year, months);
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showMonths(year, months);
            }
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorStringCommand command = new ShowErrorStringCommand(message);
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    @Override
    public void setTotalCount(int total) {
        // The total is stored as given, with no range check, so zero or negative counts are
        // replayed unchanged.
        SetTotalCommand command = new SetTotalCommand(total);
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.setTotalCount(total);
            }
            a.a(command);
        }
    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showLoading();
            }
            a.a(command);
        }
    }

    @Override
    public void showSelectedMonth(@NotNull String month) {
        OnMonthSelectedCommand command = new OnMonthSelectedCommand(month);
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showSelectedMonth(month);
            }
            a.a(command);
        }
    }

    @Override
    public void showEmptyState() {
        ShowAnonymousCommand command = new ShowAnonymousCommand();
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showEmptyState();
            }
            a.a(command);
        }
    }

    @Override
    public void clearItems() {
        ResetFiltersCommand command = new ResetFiltersCommand();
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.clearItems();
            }
            a.a(command);
        }
    }

    @Override
    public void showComments(@NotNull List<CommentsHistory> comments, @NotNull List<CommentsHistoryYearRange> yearRanges) {
        // The comments and year ranges travel in one command, so a replay shows them together.
        ShowCommentsCommand command = new ShowCommentsCommand(comments, yearRanges);
        a.b(command);
        Set<CommentsHistoryView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (CommentsHistoryView view : viewSet) {
                view.showComments(comments, yearRanges);
            }
            a.a(command);
        }
    }

    /**
     * Keeps the caller's list references without copying them, so a list the caller changes after
     * this call is replayed in its changed form.
     */
    public class ShowCommentsCommand extends Y.b_2<CommentsHistoryView> {
        public final List<CommentsHistory> comments;
        public final List<CommentsHistoryYearRange> yearRanges;

        ShowCommentsCommand(@NotNull final List<CommentsHistory> comments, @NotNull final List<CommentsHistoryYearRange> yearRanges) {
            // Most commands in this class use Z.a_2; only onYearSelected, onMonthSelected and the
            // two showError commands use Z.c_2.
            super("showComments", Z.a_2.class);
            this.comments = comments;
            this.yearRanges = yearRanges;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showComments(comments, yearRanges);
        }
    }

    public class SetTotalCommand extends Y.b_2<CommentsHistoryView> {
        public final int total;

        SetTotalCommand(final int total) {
            super("setTotal", Z.a_2.class);
            this.total = total;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.setTotalCount(total);
        }
    }

    /**
     * Carries the same year range type as ShowCommentsCommand, so year ranges arrive through both
     * setRange and showComments.
     */
    public class SetRangeCommand extends Y.b_2<CommentsHistoryView> {
        public final List<CommentsHistoryYearRange> yearRanges;

        SetRangeCommand(@NotNull final List<CommentsHistoryYearRange> yearRanges) {
            super("setRange", Z.a_2.class);
            this.yearRanges = yearRanges;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showYearRanges(yearRanges);
        }
    }

    public class ShowProgressCommand extends Y.b_2<CommentsHistoryView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showLoading();
        }
    }

    /**
     * Tag "resetFilters" replays clearItems.
     */
    public class ResetFiltersCommand extends Y.b_2<CommentsHistoryView> {
        ResetFiltersCommand() {
            super("resetFilters", Z.a_2.class);
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.clearItems();
        }
    }

    /**
     * Tag "showAnonymous" replays showEmptyState; the tags in this class do not follow the method
     * names they replay.
     */
    public class ShowAnonymousCommand extends Y.b_2<CommentsHistoryView> {
        ShowAnonymousCommand() {
            super("showAnonymous", Z.a_2.class);
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showEmptyState();
        }
    }

    /**
     * Tag "showAnonymousFilter" replays updateCurrentUser.
     */
    public class ShowAnonymousFilterCommand extends Y.b_2<CommentsHistoryView> {
        ShowAnonymousFilterCommand() {
            super("showAnonymousFilter", Z.a_2.class);
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.updateCurrentUser();
        }
    }

    /**
     * Tag "updateAnonymousButtonColor" replays setFilterEnabled with the stored flag.
     */
    public class UpdateAnonymousButtonColorCommand extends Y.b_2<CommentsHistoryView> {
        public final boolean anonymous;

        UpdateAnonymousButtonColorCommand(final boolean anonymous) {
            super("updateAnonymousButtonColor", Z.a_2.class);
            this.anonymous = anonymous;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.setFilterEnabled(anonymous);
        }
    }

    /**
     * Replays showMonths with the year and the same months list reference that was passed in.
     */
    public class OnYearSelectedCommand extends Y.b_2<CommentsHistoryView> {
        public final int year;
        public final List<String> months;

        OnYearSelectedCommand(final int year, @NotNull final List<String> months) {
            super("onYearSelected", Z.c_2.class);
            this.year = year;
            this.months = months;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showMonths(year, months);
        }
    }

    /**
     * Tag "onMonthSelected" replays showSelectedMonth with the stored month string.
     */
    public class OnMonthSelectedCommand extends Y.b_2<CommentsHistoryView> {
        public final String month;

        OnMonthSelectedCommand(@NotNull String month) {
            super("onMonthSelected", Z.c_2.class);
            this.month = month;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showSelectedMonth(month);
        }
    }

    /**
     * Shares the tag "showError" with ShowErrorResCommand, so string and resource messages carry
     * one tag.
     */
    public class ShowErrorStringCommand extends Y.b_2<CommentsHistoryView> {
        public final String message;

        ShowErrorStringCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showToast(message);
        }
    }

    /**
     * Carries only the resource id; the view receives the id, not the text.
     */
    public class ShowErrorResCommand extends Y.b_2<CommentsHistoryView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(final CommentsHistoryView view) {
            view.showToastFromResource(messageResId);
        }
    }
}
