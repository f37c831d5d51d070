package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order. It builds a command and passes it to a.b. Only if b is
 * non-null and non-empty does it call each view in b directly and then pass the same command to
 * a.a. With b null or empty, a.b is the only place the command goes.
 */
public class SocialNetworksListViewState extends Y.a_2<SocialNetworksListView> implements SocialNetworksListView {
    @Override
    public void showToastFromResource(@StringRes int res) {
        ShowToastFromResourceCommand command = new ShowToastFromResourceCommand(res);
        // This runs before the null check, so it happens even when no view is in b.
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (SocialNetworksListView view : b) {
            view.showToastFromResource(res);
              }

                // This runs after the loop, and only when at least one view was called.
                a.a(command);
            }
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        a.b(command);
        if (b != null) {
        if (!b.isEmpty()) {
        for (SocialNetworksListView view : b) {
            view.showToast(message);
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
            for (SocialNetworksListView view : b) {
                view.showLoading();
                }

                a.a(command);
            }
        }
    }

    @Override
    public void setEmptyStateVisible(boolean visible) {
        SetEmptyStateVisibleCommand command = new SetEmptyStateVisibleCommand(visible);
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (SocialNetworksListView view : b) {
            view.setEmptyStateVisible(visible);
                    }

                a.a(command);
            }
        }
    }

    @Override
    public void setItems(@NotNull List<UserSocialNetwork> items) {
        // The list reference is stored as passed, so the command and the views in b hold the same
        // list object.
        SetItemsCommand command = new SetItemsCommand(items);
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (SocialNetworksListView view : b) {
            view.setItems(items);
        }

                a.a(command);
            }
        }
    }

    public class SetItemsCommand extends Y.b_2<SocialNetworksListView> {
        public final List<UserSocialNetwork> items;

        SetItemsCommand(@NotNull List<UserSocialNetwork> items) {
            super("setItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void a(SocialNetworksListView view) {
            view.setItems(this.items);
        }
    }

    public class SetEmptyStateVisibleCommand extends Y.b_2<SocialNetworksListView> {
        /**
         * Holds the flag for setEmptyStateVisible. The tag passed to super is
         * "setRemoveButtonVisible", not the method name.
         */
        public final boolean removeButtonVisible;

        SetEmptyStateVisibleCommand(boolean removeButtonVisible) {
            super("setRemoveButtonVisible", Z.a_2.class);
            this.removeButtonVisible = removeButtonVisible;
        }

        @Override
        public void a(SocialNetworksListView view) {
            view.setEmptyStateVisible(this.removeButtonVisible);
        }
    }

    public class ShowToastCommand extends Y.b_2<SocialNetworksListView> {
        public final String message;

        ShowToastCommand(@NotNull String message) {
            // Uses the same tag "showError" and Z.c_2 as ShowToastFromResourceCommand.
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SocialNetworksListView view) {
            view.showToast(this.message);
        }
    }

    public class ShowToastFromResourceCommand extends Y.b_2<SocialNetworksListView> {
        public final int res;

        ShowToastFromResourceCommand(@StringRes int res) {
            super("showError", Z.c_2.class);
            this.res = res;
        }

        @Override
        public void a(SocialNetworksListView view) {
            view.showToastFromResource(this.res);
        }
    }

    public class ShowLoadingCommand extends Y.b_2<SocialNetworksListView> {
        ShowLoadingCommand() {
            // Tag "showProgress" with Z.a_2, although the view method is showLoading.
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(SocialNetworksListView view) {
            view.showLoading();
        }
    }
}
