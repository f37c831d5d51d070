package com.bravebex.evry.presentation.sources.socialplatforms;

import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;

/**
 * Each method wraps its arguments in a command and passes it to a.b. It then forwards the call to
 * every view in b. a.a gets the command only when at least one view is present, after all of them
 * have been called.
 */
public class SocialPlatformsViewState extends MvpViewState<SocialPlatformsView> implements SocialPlatformsView
{
    @Override
    public void showToastFromResource(@StringRes int messageRes)
    {
        SocialPlatformsViewState.ShowErrorResCommand showErrorCommand = new SocialPlatformsViewState.ShowErrorResCommand(messageRes);
        // This runs even when b is null or empty, before any view is called.
        this.a.b(showErrorCommand);
        Set<SocialPlatformsView> views = b;
        if(views != null && !views.isEmpty())
        {
            for(SocialPlatformsView view : views)
            {
                view.showToastFromResource(messageRes);
            }

            // Skipped when no view is attached.
            this.a.a(showErrorCommand);
        }

    }

    @Override
    public void showLoadError()
    {
        // The command's tag is "showErrorIfEmpty" while the view method is showLoadError; apply
        // calls showLoadError.
        SocialPlatformsViewState.ShowErrorIfEmptyCommand showErrorIfEmptyCommand = new SocialPlatformsViewState.ShowErrorIfEmptyCommand();
        this.a.b(showErrorIfEmptyCommand);
        Set<SocialPlatformsView> views = b;
        if(views != null && !views.isEmpty())
        {
            // This loop reads b directly, the same set that was checked above.
            for(SocialPlatformsView view : b)
            {
                view.showLoadError();
            }

            this.a.a(showErrorIfEmptyCommand);
        }
    }

    @Override
    public void showToast(@NotNull String message)
    {
        SocialPlatformsViewState.ShowErrorMessageCommand showErrorCommand = new SocialPlatformsViewState.ShowErrorMessageCommand(message);
        this.a.b(showErrorCommand);
        Set<SocialPlatformsView> views = b;
        if(views != null && !views.isEmpty())
        {
            for(SocialPlatformsView view : views)
            {
                view.showToast(message);
            }
            this.a.a(showErrorCommand);
        }
    }

    @Override
    public void showLoading()
    {
        SocialPlatformsViewState.ShowProgressCommand showProgressCommand = new SocialPlatformsViewState.ShowProgressCommand();
        this.a.b(showProgressCommand);
        Set<SocialPlatformsView> views = b;
        if(views != null && !views.isEmpty())
        {
            for(SocialPlatformsView view : views)
            {
                view.showLoading();
            }
            this.a.a(showProgressCommand);
        }
    }

    @Override
    public void setItems(@NotNull List<SocialPlatformsItem> items)
    {
        SocialPlatformsViewState.SetItemsCommand setItemsCommand = new SocialPlatformsViewState.SetItemsCommand(items);
        this.a.b(setItemsCommand);
        Set<SocialPlatformsView> views = b;
        if(views != null && !views.isEmpty())
        {
            // This loop reads b directly, the same set that was checked above.
            for(SocialPlatformsView view : b)
            {
                view.setItems(items);
            }
            this.a.a(setItemsCommand);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SocialPlatformsView>
    {
        ShowProgressCommand()
        {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.showLoading();
        }
    }

    /**
     * Takes the class argument Z.a_2, as the progress and items commands do, not Z.c_2 like the
     * two toast commands.
     */
    public class ShowErrorIfEmptyCommand extends ViewCommand<SocialPlatformsView>
    {
        ShowErrorIfEmptyCommand()
        {
            super("showErrorIfEmpty", Z.a_2.class);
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
         * Holds the caller's list reference as given, so later changes to that list are seen when
         * apply runs.
         */
        public final List<SocialPlatformsItem> items;

        SetItemsCommand(@NotNull List<SocialPlatformsItem> items)
        {
            super("setItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.setItems(this.items);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SocialPlatformsView>
    {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message)
        {
            // Uses the same tag "showError" and class argument as ShowErrorResCommand; keep the
            // two in step if either changes.
            super("showError", Z.c_2.class);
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
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SocialPlatformsView view)
        {
            view.showToastFromResource(messageRes);
        }
    }
}
