package com.bravebex.evry.presentation.sources.selectpanel;

import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;
import viewstate.MvpViewState;
import viewstate.ViewCommand;

/**
 * Each method wraps its arguments in a command and passes it to a.b. It then forwards the call to
 * every view in b. a.a gets the command only after at least one view has handled it.
 */
public class PlatformsWidgetsViewState extends MvpViewState<SelectPanelView> implements SelectPanelView
{
    @Override
    public void showToastFromResource(@StringRes int messageRes)
    {
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(messageRes);
        // This runs whatever the state of b, before any view is called.
        this.a.b(showErrorCommand);
        Set<SelectPanelView> views = b;
        // With a null or empty b, no view is called and a.a is skipped.
        if(views != null && !views.isEmpty())
        {
            for(SelectPanelView view : views)
            {
                view.showToastFromResource(messageRes);
            }
            // Reached only after every view has handled the call.
            this.a.a(showErrorCommand);
        }
    }

    @Override
    public void showToast(@NotNull String message)
    {
        ShowErrorMessageCommand showErrorCommand = new ShowErrorMessageCommand(message);
        this.a.b(showErrorCommand);
        Set<SelectPanelView> views = b;
        if(views != null && !views.isEmpty())
        {
            for(SelectPanelView view : views)
            {
                view.showToast(message);
            }
            this.a.a(showErrorCommand);
        }
    }

    @Override
    public void showLoading()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.a.b(showProgressCommand);
        Set<SelectPanelView> views = b;
        if(views != null && !views.isEmpty())
        {
            for(SelectPanelView view : views)
            {
                view.showLoading();
            }
            this.a.a(showProgressCommand);
        }
    }

    @Override
    public void setItems(@NotNull List<SourceItem> items)
    {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.a.b(setItemsCommand);
        Set<SelectPanelView> views = b;
        if(views != null && !views.isEmpty())
        {
            // This loop reads b directly, the same set that was checked above.
            for(SelectPanelView view : b)
            {
                view.setItems(items);
            }
            this.a.a(setItemsCommand);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SelectPanelView>
    {
        ShowProgressCommand()
        {
            super("showProgress", Z.a_2.class);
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
         * Holds the caller's list reference as given, so later changes to that list are seen when
         * apply runs.
         */
        public final List<SourceItem> items;

        SetItemsCommand(@NotNull List<SourceItem> items)
        {
            super("setItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void apply(SelectPanelView view)
        {
            view.setItems(items);
        }
    }

    /**
     * Uses the same tag "showError" and class argument as ShowErrorResCommand; keep the two in
     * step if either changes.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SelectPanelView>
    {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message)
        {
            super("showError", Z.c_2.class);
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
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SelectPanelView view)
        {
            view.showToastFromResource(messageRes);
        }
    }
}
