/*
 * Sits between the presenter and any attached SocialPlatformsView. Each of the five view calls
 * becomes a command that holds its arguments, and each command's apply repeats the same call on a
 * given view. The progress, load-error and item commands use AddToEndSingleStrategy. The two toast
 * commands use OneExecutionStateStrategy and share the tag showError.
 */
package com.bravebex.evry.presentation.sources.socialplatforms;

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
public class SocialPlatformsViewState extends MvpViewState<SocialPlatformsView> implements SocialPlatformsView
{
    @Override
    public void showToastFromResource(@StringRes int messageRes)
    {
        // The command stores the int resource id as given, not any resolved text.
        SocialPlatformsViewState.ShowErrorResCommand showErrorCommand = new SocialPlatformsViewState.ShowErrorResCommand(messageRes);
        // This runs even when mViews is null or empty, before any view is called.
        mViewCommands.beforeApply(showErrorCommand);
        // The local copy gives the null check and the loop one shared set reference.
        Set<SocialPlatformsView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            for(SocialPlatformsView view : views)
            {
                view.showToastFromResource(messageRes);
            }

            mViewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void showLoadError()
    {
        // showLoadError takes no arguments, so its command holds no fields.
        SocialPlatformsViewState.ShowErrorIfEmptyCommand showErrorIfEmptyCommand = new SocialPlatformsViewState.ShowErrorIfEmptyCommand();
        mViewCommands.beforeApply(showErrorIfEmptyCommand);
        Set<SocialPlatformsView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            // This loop reads mViews directly, the same set that was checked above.
            for(SocialPlatformsView view : mViews)
            {
                view.showLoadError();
            }

            mViewCommands.afterApply(showErrorIfEmptyCommand);
        }
    }

    @Override
    public void showToast(@NotNull String message)
    {
        // The tag here is showError, the same one ShowErrorResCommand uses.
        SocialPlatformsViewState.ShowErrorMessageCommand showErrorCommand = new SocialPlatformsViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorCommand);
        Set<SocialPlatformsView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            for(SocialPlatformsView view : views)
            {
                view.showToast(message);
            }
            mViewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showLoading()
    {
        // For example, with one view attached: beforeApply runs, then that view's showLoading,
        // then afterApply, each once.
        SocialPlatformsViewState.ShowProgressCommand showProgressCommand = new SocialPlatformsViewState.ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);
        Set<SocialPlatformsView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            for(SocialPlatformsView view : views)
            {
                view.showLoading();
            }
            mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void setItems(@NotNull List<SocialPlatformsItem> items)
    {
        // The command keeps the caller's list reference as is. Every view, now or on a later
        // apply, receives that same list instance.
        SocialPlatformsViewState.SetItemsCommand setItemsCommand = new SocialPlatformsViewState.SetItemsCommand(items);
        mViewCommands.beforeApply(setItemsCommand);
        Set<SocialPlatformsView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            // This loop reads mViews directly, the same set that was checked above.
            for(SocialPlatformsView view : mViews)
            {
                view.setItems(items);
            }
            mViewCommands.afterApply(setItemsCommand);
        }
    }

    /**
     * Holds no state; apply simply calls showLoading again.
     */
    public class ShowProgressCommand extends ViewCommand<SocialPlatformsView>
    {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.showLoading();
        }
    }

    /**
     * Takes the class argument AddToEndSingleStrategy, as the progress and items commands do, not OneExecutionStateStrategy like the
     * two toast commands.
     */
    public class ShowErrorIfEmptyCommand extends ViewCommand<SocialPlatformsView>
    {
        ShowErrorIfEmptyCommand()
        {
            // The tag showErrorIfEmpty differs from the showLoadError call that apply makes.
            super("showErrorIfEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.showLoadError();
        }
    }

    public class SetItemsCommand extends ViewCommand<SocialPlatformsView>
    {
        /**
         * Assigned straight from the constructor argument, with no copy made.
         */
        public final List<SocialPlatformsItem> items;

        SetItemsCommand(@NotNull List<SocialPlatformsItem> items)
        {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.setItems(this.items);
        }
    }

    /**
     * Shares the tag showError and OneExecutionStateStrategy with ShowErrorResCommand, but stores
     * a String instead of an int resource id.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SocialPlatformsView>
    {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<SocialPlatformsView>
    {

        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.showToastFromResource(messageRes);
        }
    }
}
