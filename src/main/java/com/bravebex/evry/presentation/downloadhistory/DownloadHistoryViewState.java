/*
 * Keeps the download-history screen's view calls as Moxy commands: each DownloadHistoryView method
 * wraps its arguments in a command, passes it through mViewCommands and forwards the call to every
 * attached view. The command's strategy decides whether it is kept for views that attach later:
 * opening a file, showing items and sharing use SkipStrategy, while the two toast paths use
 * OneExecutionStateStrategy. Each command's apply repeats the same view call with the stored
 * arguments.
 */
package com.bravebex.evry.presentation.downloadhistory;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import androidx.annotation.StringRes;



import com.bravebex.evry.interactions.browser.download.DownloadingFileState;
import com.bravebex.evry.model.local.entity.DownloadHistory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached mViews.
public class DownloadHistoryViewState extends MvpViewState<DownloadHistoryView> implements DownloadHistoryView {

    @Override
    public void openDownloadFile(@NotNull DownloadHistory historyEntry) {
        DownloadHistoryViewState.OpenDownloadFileCommand command = new DownloadHistoryViewState.OpenDownloadFileCommand(historyEntry);
        // The command is handed to mViewCommands.beforeApply before any view is touched, so this happens even when no
        // view is attached.
        mViewCommands.beforeApply(command);
        // If the view set is null or empty, no view is called and mViewCommands.afterApply is skipped for this command.
        if (mViews != null && !mViews.isEmpty()) {

            for (DownloadHistoryView view : mViews) {
                view.openDownloadFile(historyEntry);
            }

            // mViewCommands.afterApply is reached only after every attached view has handled the call.
            mViewCommands.afterApply(command);
        }

    }

    /**
     * The resource id is wrapped in ShowErrorResourceCommand, so this toast goes through the
     * "showError" command rather than a toast-specific one.
     */
    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        DownloadHistoryViewState.ShowErrorResourceCommand command = new DownloadHistoryViewState.ShowErrorResourceCommand(stringResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {

            for (DownloadHistoryView view : mViews) {
                view.showToastFromResource(stringResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showItems(@NotNull List<DownloadingFileState> list) {
        // The list reference is stored in the command as is, and the same list instance is passed
        // to every attached view.
        DownloadHistoryViewState.ShowDownloadHistoryCommand command = new DownloadHistoryViewState.ShowDownloadHistoryCommand(list);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {

            for (DownloadHistoryView view : mViews) {
                view.showItems(list);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // The message string travels through ShowErrorMessageCommand, which shares the "showError"
        // tag with the resource-based toast.
        DownloadHistoryViewState.ShowErrorMessageCommand command = new DownloadHistoryViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {

            for (DownloadHistoryView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void shareLink(@NotNull String link) {
        // The link is stored in ShareFileCommand's fileName field and sent unchanged to each
        // view's shareLink.
        DownloadHistoryViewState.ShareFileCommand command = new DownloadHistoryViewState.ShareFileCommand(link);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {

            for (DownloadHistoryView view : mViews) {
                view.shareLink(link);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Replays openDownloadFile with the stored history entry.
     */
    public class OpenDownloadFileCommand extends ViewCommand<DownloadHistoryView> {
        public final DownloadHistory historyEntry;

        OpenDownloadFileCommand(@NotNull DownloadHistory historyEntry) {
            // SkipStrategy keeps no copy of the command, so a view attached after this call never
            // opens the file.
            super("openDownloadFile", SkipStrategy.class);
            this.historyEntry = historyEntry;
        }

        @Override
        public void apply(DownloadHistoryView mvpView) {
            mvpView.openDownloadFile(historyEntry);
        }
    }

    /**
     * This class uses the same "showError" tag and OneExecutionStateStrategy class as ShowErrorMessageCommand, so both
     * error paths are registered identically.
     */
    public class ShowErrorResourceCommand extends ViewCommand<DownloadHistoryView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            // OneExecutionStateStrategy keeps the command only until it has been applied once, so
            // a toast raised while no view is attached is shown once when a view next attaches.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(DownloadHistoryView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    /**
     * Replays showItems with the list captured at call time.
     */
    public class ShowDownloadHistoryCommand extends ViewCommand<DownloadHistoryView> {
        public final List<DownloadingFileState> items;

        ShowDownloadHistoryCommand(@NotNull List<DownloadingFileState> items) {
            // With SkipStrategy the list is not retained, so a newly attached view gets no items
            // from this view state until showItems is called again.
            super("showDownloadHistory", SkipStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DownloadHistoryView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Carries plain message text for showToast, under the same "showError" tag and strategy as the
     * resource variant.
     */
    public class ShowErrorMessageCommand extends ViewCommand<DownloadHistoryView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DownloadHistoryView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * Replays shareLink; the field named fileName holds whatever string shareLink received.
     */
    public class ShareFileCommand extends ViewCommand<DownloadHistoryView> {
        public final String fileName;

        ShareFileCommand(@NotNull String fileName) {
            // The tag "shareFile" differs from the view method name shareLink; SkipStrategy means
            // a share is never replayed to later views.
            super("shareFile", SkipStrategy.class);
            this.fileName = fileName;
        }

        @Override
        public void apply(DownloadHistoryView mvpView) {
            mvpView.shareLink(fileName);
        }
    }
}
