/*
 * Records every AiPlatformsView2 call and forwards it so the screen can be restored when a view
 * reattaches. Each method wraps its arguments in a ViewCommand and hands it to mViewCommands
 * before and after dispatch, looping over every attached view in between. The command's strategy
 * decides whether it is replayed later: toast commands run once, while progress and item commands
 * keep only their latest instance.
 */
package com.bravebex.evry.presentation.sources.ai.platforms;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import aiplatform.AiPlatformItem;
import androidx.annotation.StringRes;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AiPlatformsView extends MvpViewState<AiPlatformsView2> implements AiPlatformsView2 {
   @Override
   public void showToastFromResource(@StringRes int messageResId) {
     ShowErrorResCommand command = new ShowErrorResCommand(messageResId);

     // The command is recorded before the mViews check, so a call made with no view attached is
     // still kept for replay.
     mViewCommands.beforeApply(command);

     // With no mViews attached, afterApply is skipped and only beforeApply has seen the command.
     if (mViews == null || mViews.isEmpty()) {
       return;
     }

     for (AiPlatformsView2 view  : mViews) {
       view.showToastFromResource(messageResId);
     }

     mViewCommands.afterApply(command);
   }

   @Override
   public void showToast(@NotNull String message) {
     // Follows the same record, dispatch and afterApply order as showToastFromResource, but
     // carries the message text instead of a string resource id.
     ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);

     mViewCommands.beforeApply(command);

     if (mViews == null || mViews.isEmpty()) {
       return;
     }

     for (AiPlatformsView2 view  : mViews) {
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

     for (AiPlatformsView2 view  : mViews) {
       view.showLoading();
     }

     mViewCommands.afterApply(command);
   }

   @Override
   public void setItems(@NotNull List<AiPlatformItem> items) {
     SetItemsCommand command = new SetItemsCommand(items);

     mViewCommands.beforeApply(command);

     if (mViews == null || mViews.isEmpty()) {
       return;
     }

     for (AiPlatformsView2 view  : mViews) {
       view.setItems(items);
     }

     mViewCommands.afterApply(command);
   }

   public class ShowErrorResCommand extends ViewCommand<AiPlatformsView2> {
       public final int messageResId;

       ShowErrorResCommand(@StringRes int messageResId) {
           // Both toast commands share the showError tag and OneExecutionStateStrategy, so a toast
           // is delivered once and then dropped rather than shown again on reattach.
           super("showError", OneExecutionStateStrategy.class);
           this.messageResId = messageResId;
       }

       @Override
       public void apply(AiPlatformsView2 mvpView) {
           mvpView.showToastFromResource(messageResId);
       }
   }

   public class ShowErrorMessageCommand extends ViewCommand<AiPlatformsView2> {
     public final String message;

     ShowErrorMessageCommand(@NotNull String message) {
       super("showError", OneExecutionStateStrategy.class);
       this.message = message;
     }

     @Override
     public void apply(AiPlatformsView2 mvpView) {
       mvpView.showToast(message);
     }
   }

   public class ShowProgressCommand extends ViewCommand<AiPlatformsView2> {

     ShowProgressCommand() {
       // AddToEndSingleStrategy keeps only the newest ShowProgressCommand in the queue, so
       // repeated showLoading calls do not pile up for replay.
       super("showProgress", AddToEndSingleStrategy.class);
     }

     @Override
     public void apply(AiPlatformsView2 mvpView) {
       mvpView.showLoading();
     }
   }

   public class SetItemsCommand extends ViewCommand<AiPlatformsView2> {
     public final List<AiPlatformItem> items;

     SetItemsCommand(@NotNull List<AiPlatformItem> items) {
       // The list reference is stored as given, so a reattached view receives the same list that
       // was passed in, and with AddToEndSingleStrategy a later setItems replaces this command.
       super("setItems", AddToEndSingleStrategy.class);
       this.items = items;
     }

     @Override
     public void apply(AiPlatformsView2 mvpView) {
       mvpView.setItems(items);
     }
   }

}
