/*
 * Records and forwards calls for the feed categories view. Every CategoriesView method builds a
 * matching command, queues it in the inherited mViewCommands, passes the call to each view in
 * mViews, then signals completion. Each command's apply repeats the call with the saved arguments,
 * so a view that attaches later can be brought up to date from the queue. Commands for categories,
 * description, items, submit button and loading use AddToEndSingleStrategy; the two error commands
 * use OneExecutionStateStrategy, so an error that was shown is not replayed.
 */
package com.bravebex.evry.presentation.home.feed.categories;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.FeedCategory;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view call is wrapped in a command whose a(view) repeats that call. The command goes to a,
 * then the call is applied to every view in mViews.
 */
public class FeedCategoriesViewState extends MvpViewState<CategoriesView>
        implements CategoriesView {
    /**
     * setCategoriesEnabled is recorded under the tag setShowTopNewsView, and the flag is stored as
     * given and replayed unchanged.
     */
    @Override
    public void setCategoriesEnabled(final boolean enabled) {
        var command = new FeedCategoriesSetShowTopNewsViewCommand(enabled);
        // mViewCommands.beforeApply receives the command whether or not any view is attached.
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.setCategoriesEnabled(enabled);
            }
            // mViewCommands.afterApply runs only when mViews held at least one view. If mViews is null or empty, the call reaches
            // only mViewCommands.beforeApply. Every method below follows this order.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * setSubmitEnabled is recorded under setSaveButtonEnable. With AddToEndSingleStrategy only the
     * most recent value stays queued, so after false then true a new view receives just true.
     */
    @Override
    public void setSubmitEnabled(final boolean enabled) {
        var command = new FeedCategoriesSetSaveButtonEnableCommand(enabled);
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.setSubmitEnabled(enabled);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * showLoading and hideLoading use two different command classes, so each keeps its own latest
     * entry and both can be queued at once. Their order decides the replayed state. After show
     * then hide, the queue ends with hide and a new view ends hidden. A further show removes the
     * old show and appends a new one, so a new view ends showing the loader.
     */
    @Override
    public void showLoading() {
        var command = new FeedCategoriesShowProgressCommand();
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.showLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        var command = new FeedCategoriesHideProgressCommand();
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.hideLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The count is saved in the command's descriptionRes field and handed back to
     * setMinCategoriesCount unchanged on replay, so 3 stays 3.
     */
    @Override
    public void setMinCategoriesCount(final int minCategoriesCount) {
        var command = new FeedCategoriesInitDescriptionCommand(minCategoriesCount);
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.setMinCategoriesCount(minCategoriesCount);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the list reference is kept, so changes the caller later makes to that list show up in a
     * replay.
     */
    @Override
    public void setItems(@NotNull final List<FeedCategory> items) {
        var command = new FeedCategoriesSetItemsCommand(items);
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.setItems(items);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Error commands are removed once afterApply runs. Because afterApply is skipped with no view
     * attached, a message raised then stays queued and reaches the next view that attaches, once.
     */
    @Override
    public void showToast(@NotNull final String message) {
        var command = new FeedCategoriesShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resourceId) {
        var command = new FeedCategoriesShowErrorResourceCommand(resourceId);
        mViewCommands.beforeApply(command);

        Set<CategoriesView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CategoriesView view : mViews) {
                view.showToastFromResource(resourceId);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays setCategoriesEnabled with the saved flag under the tag setShowTopNewsView. A newer
     * command of this class replaces any queued one.
     */
    public class FeedCategoriesSetShowTopNewsViewCommand extends ViewCommand<CategoriesView> {
        public final boolean enabled;

        FeedCategoriesSetShowTopNewsViewCommand(final boolean enabled) {
            super("setShowTopNewsView", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(final CategoriesView view) {
            view.setCategoriesEnabled(enabled);
        }
    }

    /**
     * Holds the minimum categories count in descriptionRes and replays it through
     * setMinCategoriesCount.
     */
    public class FeedCategoriesInitDescriptionCommand extends ViewCommand<CategoriesView> {
        public final int descriptionRes;

        FeedCategoriesInitDescriptionCommand(final int descriptionRes) {
            super("initFeedCategoriesDescription", AddToEndSingleStrategy.class);
            this.descriptionRes = descriptionRes;
        }

        @Override
        public void apply(final CategoriesView view) {
            view.setMinCategoriesCount(descriptionRes);
        }
    }

    /**
     * Replays setItems with the saved list; only the latest list stays queued.
     */
    public class FeedCategoriesSetItemsCommand extends ViewCommand<CategoriesView> {
        public final List<FeedCategory> items;

        FeedCategoriesSetItemsCommand(@NotNull final List<FeedCategory> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(final CategoriesView view) {
            view.setItems(items);
        }
    }

    /**
     * Replays setSubmitEnabled with the saved flag under the tag setSaveButtonEnable.
     */
    public class FeedCategoriesSetSaveButtonEnableCommand extends ViewCommand<CategoriesView> {
        public final boolean enabled;

        FeedCategoriesSetSaveButtonEnableCommand(final boolean enabled) {
            super("setSaveButtonEnable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(final CategoriesView view) {
            view.setSubmitEnabled(enabled);
        }
    }

    /**
     * Takes no arguments; apply simply calls showLoading again.
     */
    public class FeedCategoriesShowProgressCommand extends ViewCommand<CategoriesView> {
        FeedCategoriesShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CategoriesView view) {
            view.showLoading();
        }
    }

    /**
     * Counterpart of the progress command; apply calls hideLoading again.
     */
    public class FeedCategoriesHideProgressCommand extends ViewCommand<CategoriesView> {
        FeedCategoriesHideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CategoriesView view) {
            view.hideLoading();
        }
    }

    /**
     * Replays showToast with the saved message.
     */
    public class FeedCategoriesShowErrorMessageCommand extends ViewCommand<CategoriesView> {
        public final String message;

        FeedCategoriesShowErrorMessageCommand(@NotNull final String message) {
            // This and the resource-based error command share the tag "showError" and pass OneExecutionStateStrategy.
            // All other commands in this class pass AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final CategoriesView view) {
            view.showToast(message);
        }
    }

    /**
     * Replays showToastFromResource with the saved resource id under the shared showError tag.
     */
    public class FeedCategoriesShowErrorResourceCommand extends ViewCommand<CategoriesView> {
        public final int messageRes;

        FeedCategoriesShowErrorResourceCommand(@StringRes final int resourceId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = resourceId;
        }

        @Override
        public void apply(final CategoriesView view) {
            view.showToastFromResource(messageRes);
        }
    }
}
