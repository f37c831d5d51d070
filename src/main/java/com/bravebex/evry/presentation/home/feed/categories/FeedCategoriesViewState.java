package com.bravebex.evry.presentation.home.feed.categories;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.FeedCategory;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view call is wrapped in a command whose a(view) repeats that call. The command goes to a,
 * then the call is applied to every view in b.
 */
public class FeedCategoriesViewState extends Y.a_2<CategoriesView>
        implements CategoriesView {
    @Override
    public void setCategoriesEnabled(final boolean enabled) {
        var command = new FeedCategoriesSetShowTopNewsViewCommand(enabled);
        // a.b receives the command whether or not any view is attached.
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.setCategoriesEnabled(enabled);
            }
            // a.a runs only when b held at least one view. If b is null or empty, the call reaches
            // only a.b. Every method below follows this order.
            a.a(command);
        }
    }

    @Override
    public void setSubmitEnabled(final boolean enabled) {
        var command = new FeedCategoriesSetSaveButtonEnableCommand(enabled);
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.setSubmitEnabled(enabled);
            }
            a.a(command);
        }
    }

    @Override
    public void showLoading() {
        var command = new FeedCategoriesShowProgressCommand();
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.showLoading();
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoading() {
        var command = new FeedCategoriesHideProgressCommand();
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.hideLoading();
            }
            a.a(command);
        }
    }

    @Override
    public void setMinCategoriesCount(final int minCategoriesCount) {
        var command = new FeedCategoriesInitDescriptionCommand(minCategoriesCount);
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.setMinCategoriesCount(minCategoriesCount);
            }
            a.a(command);
        }
    }

    @Override
    public void setItems(@NotNull final List<FeedCategory> items) {
        var command = new FeedCategoriesSetItemsCommand(items);
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.setItems(items);
            }
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        var command = new FeedCategoriesShowErrorMessageCommand(message);
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resourceId) {
        var command = new FeedCategoriesShowErrorResourceCommand(resourceId);
        a.b(command);

        Set<CategoriesView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : b) {
                view.showToastFromResource(resourceId);
            }
            a.a(command);
        }
    }

    public class FeedCategoriesSetShowTopNewsViewCommand extends Y.b_2<CategoriesView> {
        public final boolean enabled;

        FeedCategoriesSetShowTopNewsViewCommand(final boolean enabled) {
            // The tag "setShowTopNewsView" belongs to setCategoriesEnabled, so search by the tag
            // rather than the method name.
            super("setShowTopNewsView", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final CategoriesView view) {
            view.setCategoriesEnabled(enabled);
        }
    }

    public class FeedCategoriesInitDescriptionCommand extends Y.b_2<CategoriesView> {
        /**
         * descriptionRes holds the minimum categories count passed to setMinCategoriesCount, not a
         * resource id. For example, 3 is replayed as setMinCategoriesCount(3).
         */
        public final int descriptionRes;

        FeedCategoriesInitDescriptionCommand(final int descriptionRes) {
            // The tag "initFeedCategoriesDescription" belongs to setMinCategoriesCount.
            super("initFeedCategoriesDescription", Z.a_2.class);
            this.descriptionRes = descriptionRes;
        }

        @Override
        public void a(final CategoriesView view) {
            view.setMinCategoriesCount(descriptionRes);
        }
    }

    public class FeedCategoriesSetItemsCommand extends Y.b_2<CategoriesView> {
        public final List<FeedCategory> items;

        FeedCategoriesSetItemsCommand(@NotNull final List<FeedCategory> items) {
            super("setItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void a(final CategoriesView view) {
            view.setItems(items);
        }
    }

    public class FeedCategoriesSetSaveButtonEnableCommand extends Y.b_2<CategoriesView> {
        public final boolean enabled;

        FeedCategoriesSetSaveButtonEnableCommand(final boolean enabled) {
            // The tag "setSaveButtonEnable" belongs to setSubmitEnabled.
            super("setSaveButtonEnable", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final CategoriesView view) {
            view.setSubmitEnabled(enabled);
        }
    }

    public class FeedCategoriesShowProgressCommand extends Y.b_2<CategoriesView> {
        FeedCategoriesShowProgressCommand() {
            // Showing and hiding progress use separate tags, "showProgress" and "hideProgress",
            // not one shared tag.
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(final CategoriesView view) {
            view.showLoading();
        }
    }

    public class FeedCategoriesHideProgressCommand extends Y.b_2<CategoriesView> {
        FeedCategoriesHideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(final CategoriesView view) {
            view.hideLoading();
        }
    }

    public class FeedCategoriesShowErrorMessageCommand extends Y.b_2<CategoriesView> {
        public final String message;

        FeedCategoriesShowErrorMessageCommand(@NotNull final String message) {
            // This and the resource-based error command share the tag "showError" and pass Z.c_2.
            // All other commands in this class pass Z.a_2.
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final CategoriesView view) {
            view.showToast(message);
        }
    }

    public class FeedCategoriesShowErrorResourceCommand extends Y.b_2<CategoriesView> {
        public final int messageRes;

        FeedCategoriesShowErrorResourceCommand(@StringRes final int resourceId) {
            super("showError", Z.c_2.class);
            this.messageRes = resourceId;
        }

        @Override
        public void a(final CategoriesView view) {
            view.showToastFromResource(messageRes);
        }
    }
}
