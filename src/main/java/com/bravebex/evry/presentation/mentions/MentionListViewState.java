package com.bravebex.evry.presentation.mentions;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.User;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method below follows the same steps. It builds a command, passes it to a.b, and
 * forwards the call to each view in b. Only after that loop does it pass the command to a.a. Each
 * command's a(view) repeats the original call on a single view.
 */
public class MentionListViewState extends Y.a_2<MentionListView>  implements MentionListView {

    @Override
    public void showToastFromResource(@StringRes final int messageRes
    ) {
        // Order matters. a.b receives the command before any view is called. If b is null or
        // empty, no view gets the call now and a.a is never reached.
        final ShowErrorResIdCommand showToastFromResourceCommand = new ShowErrorResIdCommand(messageRes);
        a.b(showToastFromResourceCommand);

        if (b != null && !b.isEmpty()) {
            for (final MentionListView element : b) {
                element.showToastFromResource(messageRes);
            }

            a.a(showToastFromResourceCommand);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<MentionListView> {
        public final int messageRes;

        ShowErrorResIdCommand(@StringRes int messageRes
        ) {
            // Shares the "showError" tag and the Z.c_2 class with ShowErrorStringCommand, so both
            // toast variants carry the same tag.
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(
                final MentionListView view
        ) {
            view.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message
    ) {
        final ShowErrorStringCommand showToastCommand = new ShowErrorStringCommand(message);
        a.b(showToastCommand);

        if (b != null && !b.isEmpty()) {
            for (final MentionListView element : b) {
                element.showToast(message);
            }

            a.a(showToastCommand);
        }
    }

    public class ShowErrorStringCommand extends Y.b_2<MentionListView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message
        ) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(
                final MentionListView view
        ) {
            view.showToast(message);
        }
    }

    @Override
    public void showProgress(
    ) {
        final ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        a.b(showProgressCommand);

        if (b != null && !b.isEmpty()) {
            for (final MentionListView element : b) {
                element.showProgress();
            }

            a.a(showProgressCommand);
        }
    }

    public class ShowProgressCommand extends Y.b_2<MentionListView> {
        ShowProgressCommand(
        ) {
            // Progress and items use Z.a_2, unlike the two toast commands, which use Z.c_2.
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(
                final MentionListView view
        ) {
            view.showProgress();
        }
    }

    @Override
    public void setItems(@NotNull final List<User> users
    ) {
        final SetItemsCommand setItemsCommand = new SetItemsCommand(users);
        a.b(setItemsCommand);

        if (b != null && !b.isEmpty()) {
            for (final MentionListView element : b) {
                element.setItems(users);
            }

            a.a(setItemsCommand);
        }
    }

    public class SetItemsCommand extends Y.b_2<MentionListView> {
        public final List<User> users;

        SetItemsCommand(@NotNull List<User> users
        ) {
            super("setItems", Z.a_2.class);
            // Keeps the caller's list reference. Later changes to that list show up whenever this
            // command runs again.
            this.users = users;
        }

        @Override
        public void a(
                final MentionListView view
        ) {
            view.setItems(users);
        }
    }
}
