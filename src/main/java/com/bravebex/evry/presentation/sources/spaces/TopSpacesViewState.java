/*
 * Sits between the presenter and any attached TopSpacesLayoutView. Each of the four view calls
 * becomes a command that stores its argument, and each command's apply repeats the same call on a
 * view with that stored value. The item and icon-visibility commands use AddToEndSingleStrategy.
 * The two toast commands use OneExecutionStateStrategy and share the tag showError.
 */
package com.bravebex.evry.presentation.sources.spaces;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;


/**
 * Each method wraps its arguments in a command and passes it to mViewCommands.beforeApply. It then forwards the call to
 * every view in mViews. mViewCommands.afterApply gets the command only when at least one view is present, after all of them
 * have been called.
 */
public class TopSpacesViewState extends MvpViewState<TopSpacesLayoutView> implements TopSpacesLayoutView {

    @Override
    public void showToastFromResource(@StringRes int messageRes)
    {
        // The int resource id is stored as is; no text is resolved here.
        TopSpacesViewState.ShowErrorResCommand showErrorCommand = new TopSpacesViewState.ShowErrorResCommand(messageRes);
        // This runs even when mViews is null or empty, before any view is called.
        mViewCommands.beforeApply(showErrorCommand);
        Set<TopSpacesLayoutView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            for(TopSpacesLayoutView view : views)
            {
                view.showToastFromResource(messageRes);
            }

            mViewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void showToast(@NotNull String message)
    {
        // Carries the tag showError, the same one ShowErrorResCommand uses.
        TopSpacesViewState.ShowErrorMessageCommand showErrorCommand = new TopSpacesViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorCommand);
        Set<TopSpacesLayoutView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            // This loop reads mViews directly, the same set that was checked above.
            for(TopSpacesLayoutView view : mViews)
            {
                view.showToast(message);
            }

            mViewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void setIconsVisible(boolean visible)
    {
        // For example, setIconsVisible(false) stores iconsVisible as false, and any later apply of
        // this command passes false to the view again.
        TopSpacesViewState.SetIconsVisibleCommand setIconsVisibleCommand = new TopSpacesViewState.SetIconsVisibleCommand(visible);
        mViewCommands.beforeApply(setIconsVisibleCommand);
        Set<TopSpacesLayoutView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            // This loop reads mViews directly, the same set that was checked above.
            for(TopSpacesLayoutView view : mViews)
            {
                view.setIconsVisible(visible);
            }

            mViewCommands.afterApply(setIconsVisibleCommand);
        }

    }

    @Override
    public void setItems(@NotNull List<SpaceItem> items)
    {
        // The command keeps the caller's list reference, so views receive that exact instance now
        // and on any replay.
        TopSpacesViewState.SetItemsCommand setItemsCommand = new TopSpacesViewState.SetItemsCommand(items);
        mViewCommands.beforeApply(setItemsCommand);
        Set<TopSpacesLayoutView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            // Like the loops in showToast and setIconsVisible, this iterates mViews, not the local
            // views checked above.
            for(TopSpacesLayoutView view : mViews)
            {
                view.setItems(items);
            }

            mViewCommands.afterApply(setItemsCommand);
        }

    }

    public class SetItemsCommand extends ViewCommand<TopSpacesLayoutView>
    {
        /**
         * Assigned straight from the constructor argument, with no copy.
         */
        public final List<SpaceItem> items;

        SetItemsCommand(@NotNull List<SpaceItem> items)
        {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TopSpacesLayoutView view)
        {
            view.setItems(items);
        }
    }

    public class SetIconsVisibleCommand extends ViewCommand<TopSpacesLayoutView>
    {
        /**
         * The flag passed to setIconsVisible, where true and false are each replayed exactly as
         * given.
         */
        public final boolean iconsVisible;

        SetIconsVisibleCommand(boolean iconsVisible)
        {
            super("setIconsVisible", AddToEndSingleStrategy.class);
            this.iconsVisible = iconsVisible;
        }

        @Override
        public void apply(TopSpacesLayoutView view)
        {
            view.setIconsVisible(iconsVisible);
        }
    }

    /**
     * Shares the tag showError and OneExecutionStateStrategy with ShowErrorResCommand, but stores
     * a String instead of a resource id.
     */
    public class ShowErrorMessageCommand extends ViewCommand<TopSpacesLayoutView>
    {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TopSpacesLayoutView view)
        {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<TopSpacesLayoutView>
    {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(TopSpacesLayoutView view)
        {
            view.showToastFromResource(messageRes);
        }
    }
}
