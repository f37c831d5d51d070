package com.bravebex.evry.presentation.sources.spaces;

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
public class TopSpacesViewState extends MvpViewState<TopSpacesLayoutView> implements TopSpacesLayoutView {

    @Override
    public void showToastFromResource(@StringRes int messageRes)
    {
        TopSpacesViewState.ShowErrorResCommand showErrorCommand = new TopSpacesViewState.ShowErrorResCommand(messageRes);
        // This runs even when b is null or empty, before any view is called.
        this.a.b(showErrorCommand);
        Set<TopSpacesLayoutView> views = b;
        if(views != null && !views.isEmpty())
        {
            for(TopSpacesLayoutView view : views)
            {
                view.showToastFromResource(messageRes);
            }

            // Skipped when no view is attached.
            this.a.a(showErrorCommand);
        }

    }

    @Override
    public void showToast(@NotNull String message)
    {
        TopSpacesViewState.ShowErrorMessageCommand showErrorCommand = new TopSpacesViewState.ShowErrorMessageCommand(message);
        this.a.b(showErrorCommand);
        Set<TopSpacesLayoutView> views = b;
        if(views != null && !views.isEmpty())
        {
            // This loop reads b directly, the same set that was checked above.
            for(TopSpacesLayoutView view : b)
            {
                view.showToast(message);
            }

            this.a.a(showErrorCommand);
        }

    }

    @Override
    public void setIconsVisible(boolean visible)
    {
        TopSpacesViewState.SetIconsVisibleCommand setIconsVisibleCommand = new TopSpacesViewState.SetIconsVisibleCommand(visible);
        this.a.b(setIconsVisibleCommand);
        Set<TopSpacesLayoutView> views = b;
        if(views != null && !views.isEmpty())
        {
            // This loop reads b directly, the same set that was checked above.
            for(TopSpacesLayoutView view : b)
            {
                view.setIconsVisible(visible);
            }

            this.a.a(setIconsVisibleCommand);
        }

    }

    @Override
    public void setItems(@NotNull List<SpaceItem> items)
    {
        TopSpacesViewState.SetItemsCommand setItemsCommand = new TopSpacesViewState.SetItemsCommand(items);
        this.a.b(setItemsCommand);
        Set<TopSpacesLayoutView> views = b;
        if(views != null && !views.isEmpty())
        {
            for(TopSpacesLayoutView view : b)
            {
                view.setItems(items);
            }

            this.a.a(setItemsCommand);
        }

    }

    public class SetItemsCommand extends ViewCommand<TopSpacesLayoutView>
    {
        /**
         * Holds the caller's list reference as given, so later changes to that list are seen when
         * apply runs.
         */
        public final List<SpaceItem> items;

        SetItemsCommand(@NotNull List<SpaceItem> items)
        {
            super("setItems", Z.a_2.class);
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
         * The flag is captured at call time, so apply replays the exact value passed to
         * setIconsVisible.
         */
        public final boolean iconsVisible;

        SetIconsVisibleCommand(boolean iconsVisible)
        {
            super("setIconsVisible", Z.a_2.class);
            this.iconsVisible = iconsVisible;
        }

        @Override
        public void apply(TopSpacesLayoutView view)
        {
            view.setIconsVisible(iconsVisible);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<TopSpacesLayoutView>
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
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(TopSpacesLayoutView view)
        {
            view.showToastFromResource(messageRes);
        }
    }
}
