package com.bravebex.evry.presentation.downloadhistory;

import androidx.annotation.StringRes;

import Y.a_2;
import Y.b_2;

import Z.c_2;
import Z.d_2;

import com.bravebex.evry.interactions.browser.download.DownloadingFileState;
import com.bravebex.evry.model.local.entity.DownloadHistory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached views.
public class DownloadHistoryViewState extends a_2<DownloadHistoryView> implements DownloadHistoryView {

    @Override
    public void showItemMenu(@NotNull DownloadHistory historyEntry) {
        DownloadHistoryViewState.OpenDownloadFileCommand command = new DownloadHistoryViewState.OpenDownloadFileCommand(historyEntry);
        // The command is handed to a.b before any view is touched, so this happens even when no
        // view is attached.
        a.b(command);
        // If the view set is null or empty, no view is called and a.a is skipped for this command.
        if (b != null && !b.isEmpty()) {

            for (DownloadHistoryView view : b) {
                view.showItemMenu(historyEntry);
            }

            // a.a is reached only after every attached view has handled the call.
            a.a(command);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        DownloadHistoryViewState.ShowErrorResourceCommand command = new DownloadHistoryViewState.ShowErrorResourceCommand(stringResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {

            for (DownloadHistoryView view : b) {
                view.showToastFromResource(stringResId);
            }

            a.a(command);
        }
    }

    @Override
    public void showItems(@NotNull List<DownloadingFileState> list) {
        DownloadHistoryViewState.ShowDownloadHistoryCommand command = new DownloadHistoryViewState.ShowDownloadHistoryCommand(list);
        a.b(command);
        if (b != null && !b.isEmpty()) {

            for (DownloadHistoryView view : b) {
                view.showItems(list);
            }

            a.a(command);
        }
    }

    /**
     * The argument is message text despite its name, and it is stored as
     * ShowErrorMessageCommand.message.
     */
    @Override
    public void showToast(@NotNull String stringResId) {
        DownloadHistoryViewState.ShowErrorMessageCommand command = new DownloadHistoryViewState.ShowErrorMessageCommand(stringResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {

            for (DownloadHistoryView view : b) {
                view.showToast(stringResId);
            }

            a.a(command);
        }
    }

    @Override
    public void openLink(@NotNull String link) {
        DownloadHistoryViewState.ShareFileCommand command = new DownloadHistoryViewState.ShareFileCommand(link);
        a.b(command);
        if (b != null && !b.isEmpty()) {

            for (DownloadHistoryView view : b) {
                view.openLink(link);
            }

            a.a(command);
        }

    }

    public class OpenDownloadFileCommand extends b_2<DownloadHistoryView> {
        public final DownloadHistory historyEntry;

        OpenDownloadFileCommand(@NotNull DownloadHistory historyEntry) {
            super("openDownloadFile", d_2.class);
            this.historyEntry = historyEntry;
        }

        @Override
        public void a(DownloadHistoryView mvpView) {
            mvpView.showItemMenu(historyEntry);
        }
    }

    /**
     * This class uses the same "showError" tag and c_2 class as ShowErrorMessageCommand, so both
     * error paths are registered identically.
     */
    public class ShowErrorResourceCommand extends b_2<DownloadHistoryView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(DownloadHistoryView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    /**
     * The caller's list is kept as the same reference without a copy, so later changes to that
     * list appear when the command is replayed.
     */
    public class ShowDownloadHistoryCommand extends b_2<DownloadHistoryView> {
        public final List<DownloadingFileState> items;

        ShowDownloadHistoryCommand(@NotNull List<DownloadingFileState> items) {
            super("showDownloadHistory", d_2.class);
            this.items = items;
        }

        @Override
        public void a(DownloadHistoryView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class ShowErrorMessageCommand extends b_2<DownloadHistoryView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void a(DownloadHistoryView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShareFileCommand extends b_2<DownloadHistoryView> {
        public final String fileName;

        ShareFileCommand(@NotNull String fileName) {
            super("shareFile", d_2.class);
            this.fileName = fileName;
        }

        @Override
        public void a(DownloadHistoryView mvpView) {
            mvpView.openLink(fileName);
        }
    }
}
