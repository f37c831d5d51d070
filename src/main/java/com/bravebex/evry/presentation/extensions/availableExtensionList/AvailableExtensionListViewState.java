package com.bravebex.evry.presentation.extensions.availableExtensionList;

import androidx.annotation.StringRes;

import com.bravebex.evry.appextensions.AppExtensionItem;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Each call records its command first, then forwards it to the attached views.
public class AvailableExtensionListViewState extends Y.a_2<AvailableExtensionsView> implements AvailableExtensionsView {

    /**
     * Shares the "showError" tag and strategy class with ShowErrorResourceCommand, so keep the two
     * in step or the error forms diverge.
     */
    public class ShowErrorCommand extends Y.b_2<AvailableExtensionsView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        /**
         * Replays the call with the message captured when the command was built.
         */
        @Override
        public void a(AvailableExtensionsView view) {
            view.showToast(this.message);
        }
    }

    public class ShowErrorResourceCommand extends Y.b_2<AvailableExtensionsView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(AvailableExtensionsView view) {
            view.showToastFromResource(this.messageResId);
        }
    }

    public class ShowProgressCommand extends Y.b_2<AvailableExtensionsView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(AvailableExtensionsView view) {
            view.hideLoading();
        }
    }

    public class SetItemsCommand extends Y.b_2<AvailableExtensionsView> {
        public final List<? extends AppExtensionItem> items;

        /**
         * The list is kept as passed, not copied, so changes made to it later are seen when the
         * command is applied.
         */
        SetItemsCommand(@NotNull List<? extends AppExtensionItem> items) {
            super("setItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void a(AvailableExtensionsView view) {
            view.setItems(this.items);
        }
    }

    public class ShowEmptyPlaceholderCommand extends Y.b_2<AvailableExtensionsView> {
        ShowEmptyPlaceholderCommand() {
            super("showEmptyPlaceholder", Z.a_2.class);
        }

        @Override
        public void a(AvailableExtensionsView view) {
            view.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowEmptyPlaceholderCommand command = new ShowEmptyPlaceholderCommand();
        // Recording happens before the view check, so it runs even when no view is attached.
        this.a.b(command);
        Set<AvailableExtensionsView> set = this.b;
        // With a null or empty view set, no view is called and the follow-up step on the command
        // is skipped.
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.b) {
                view.showLoading();
            }
            // Reached only after every attached view has received the call.
            this.a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(resId);
        this.a.b(command);
        Set<AvailableExtensionsView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.b) {
                view.showToastFromResource(resId);
            }
            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.a.b(command);
        Set<AvailableExtensionsView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.b) {
                view.showToast(message);
            }
            this.a.a(command);
        }
    }

    @Override
    public void hideLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.a.b(command);
        Set<AvailableExtensionsView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.b) {
                view.hideLoading();
            }
            this.a.a(command);
        }
    }

    @Override
    public void setItems(@NotNull List<? extends AppExtensionItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        this.a.b(command);
        Set<AvailableExtensionsView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.b) {
                view.setItems(items);
            }
            this.a.a(command);
        }
    }
}
