/*
 * Sits between the presenter and any attached SelectPanelView. Each of the four view calls becomes
 * a command object that stores its arguments. The command goes to mViewCommands and is forwarded
 * to the views present at that moment. Each command's apply repeats the same view call with the
 * stored values, so a recorded command can later be run again on a view. The progress and item
 * commands use AddToEndSingleStrategy. The two toast commands use OneExecutionStateStrategy and
 * share the tag showError.
 */
package com.bravebex.evry.presentation.sources.selectpanel;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

/**
 * Each method wraps its arguments in a command and passes it to mViewCommands.beforeApply. It then forwards the call to
 * every view in mViews. mViewCommands.afterApply gets the command only after at least one view has handled it.
 */
public class PlatformsWidgetsViewState extends MvpViewState<SelectPanelView> implements SelectPanelView
{
    @Override
    public void showToastFromResource(@StringRes int messageRes)
    {
        // The command keeps the int resource id itself, not any text resolved from it.
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(messageRes);
        // This runs whatever the state of mViews, before any view is called.
        mViewCommands.beforeApply(showErrorCommand);
        // Reading mViews once into a local means the null check and this loop both use the same
        // set reference.
        Set<SelectPanelView> views = mViews;
        // With a null or empty mViews, no view is called and mViewCommands.afterApply is skipped.
        if(views != null && !views.isEmpty())
        {
            for(SelectPanelView view : views)
            {
                view.showToastFromResource(messageRes);
            }
            mViewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showToast(@NotNull String message)
    {
        // This command carries the tag showError, the same tag ShowErrorResCommand uses, so text
        // toasts and resource toasts are recorded under one name.
        ShowErrorMessageCommand showErrorCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorCommand);
        Set<SelectPanelView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            for(SelectPanelView view : views)
            {
                view.showToast(message);
            }
            mViewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showLoading()
    {
        // For example, with two views attached, beforeApply runs once, each view's showLoading
        // runs once, and afterApply then runs once.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);
        Set<SelectPanelView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            for(SelectPanelView view : views)
            {
                view.showLoading();
            }
            mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void setItems(@NotNull List<SourceItem> items)
    {
        // The command keeps the same items reference it was given. The views get that same list
        // instance now and again on any replay.
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        mViewCommands.beforeApply(setItemsCommand);
        Set<SelectPanelView> views = mViews;
        if(views != null && !views.isEmpty())
        {
            // This loop reads mViews directly, the same set that was checked above.
            for(SelectPanelView view : mViews)
            {
                view.setItems(items);
            }
            mViewCommands.afterApply(setItemsCommand);
        }
    }

    /**
     * Holds no fields because showLoading takes no arguments.
     */
    public class ShowProgressCommand extends ViewCommand<SelectPanelView>
    {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelectPanelView view)
        {
            view.showLoading();
        }
    }

    public class SetItemsCommand extends ViewCommand<SelectPanelView>
    {
        /**
         * Assigned straight from the constructor argument, with no copy.
         */
        public final List<SourceItem> items;

        SetItemsCommand(@NotNull List<SourceItem> items)
        {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SelectPanelView view)
        {
            view.setItems(items);
        }
    }

    /**
     * Shares the tag showError and OneExecutionStateStrategy with ShowErrorResCommand. The two
     * differ only in what they store: a String here, an int resource id there.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SelectPanelView>
    {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectPanelView view)
        {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<SelectPanelView>
    {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SelectPanelView view)
        {
            view.showToastFromResource(messageRes);
        }
    }
}
