/*
 * Queues AllSourcesListView calls and sends them to every attached view, so a view that attaches
 * later can be brought up to date. Each method builds a ViewCommand and passes it through
 * mViewCommands before and after sending it to the views, and the command's strategy decides what
 * is kept. Only the item list is kept for replay; toasts and the loading indicator are delivered
 * once.
 */
package com.bravebex.evry.presentation.sources.ai.sources;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;
import source.state.SourceItem;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AllSourcesView extends MvpViewState<AllSourcesListView> implements AllSourcesListView {
    @Override
    public void showItems(@NotNull List<SourceItem> items, int position) {
        // The position is stored with the list in one command, so a replay always delivers the
        // pair that was last sent together, never a list with an older position.
        SetItemsCommand command = new SetItemsCommand(items, position);

        // The command is recorded before the mViews check, so a call made with no view attached is
        // still kept for replay.
        mViewCommands.beforeApply(command);

        // With no mViews attached, afterApply is skipped and only beforeApply has seen the command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AllSourcesListView view : mViews) {
            view.showItems(items, position);
        }

        mViewCommands.afterApply(command);
    }

   @Override
   public void showToastFromResource(@StringRes int messageResId) {
     ShowErrorResCommand command = new ShowErrorResCommand(messageResId);

     mViewCommands.beforeApply(command);

     if (mViews == null || mViews.isEmpty()) {
       return;
     }

     for (AllSourcesListView view  : mViews) {
       view.showToastFromResource(messageResId);
     }

     mViewCommands.afterApply(command);
   }

   @Override
   public void showToast(@NotNull String message) {
     // This carries a literal message instead of a resource id, and otherwise follows the same
     // record, dispatch and afterApply order as the other methods.
     ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);

     mViewCommands.beforeApply(command);

     if (mViews == null || mViews.isEmpty()) {
       return;
     }

     for (AllSourcesListView view  : mViews) {
       view.showToast(message);
     }

     mViewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
     ShowProgressCommand command = new ShowProgressCommand();

     mViewCommands.beforeApply(command);

     if (mViews == null || mViews.isEmpty()) {
       return;
     }

     for (AllSourcesListView view  : mViews) {
       view.showLoading();
     }

     mViewCommands.afterApply(command);
   }

   public class ShowErrorResCommand extends ViewCommand<AllSourcesListView> {
       public final int messageResId;

       ShowErrorResCommand(@StringRes int messageResId) {
           super("showError", OneExecutionStateStrategy.class);
           this.messageResId = messageResId;
       }

       @Override
       public void apply(AllSourcesListView mvpView) {
           mvpView.showToastFromResource(messageResId);
       }
   }

   public class ShowErrorMessageCommand extends ViewCommand<AllSourcesListView> {
     public final String message;

     ShowErrorMessageCommand(@NotNull String message) {
       // It shares the showError tag and OneExecutionStateStrategy with ShowErrorResCommand, so a
       // message reaches the views once and is not restored on reattach.
       super("showError", OneExecutionStateStrategy.class);
       this.message = message;
     }

     @Override
     public void apply(AllSourcesListView mvpView) {
       mvpView.showToast(message);
     }
   }

   public class ShowProgressCommand extends ViewCommand<AllSourcesListView> {

     ShowProgressCommand() {
       // Unlike the items command, this uses OneExecutionStateStrategy: a view that attaches after
       // showLoading sees the loading state once, and the command is then removed from the queue.
       super("showProgress", OneExecutionStateStrategy.class);
     }

     @Override
     public void apply(AllSourcesListView mvpView) {
       mvpView.showLoading();
     }
   }

    public class SetItemsCommand extends ViewCommand<AllSourcesListView> {
        public final List<SourceItem> items;
        public final int position;

        SetItemsCommand(@NotNull List<SourceItem> items, int position) {
            // AddToEndSingleStrategy drops any earlier SetItemsCommand when a new one arrives, so
            // only the latest list and position are replayed.
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(AllSourcesListView mvpView) {
            mvpView.showItems(items, position);
        }
    }
}
