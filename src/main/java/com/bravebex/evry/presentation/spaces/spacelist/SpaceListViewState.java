/*
 * Implements SpaceListView as a recorder and forwarder. Each view call becomes a tagged
 * ViewCommand that goes into mViewCommands before it is sent to every attached view, so views that
 * attach later can be replayed to the current state. All eight commands use
 * AddToEndSingleStrategy: a new command removes any queued command with the same tag and goes to
 * the end of the queue.
 */
package com.bravebex.evry.presentation.spaces.spacelist;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.WebResource;
import com.bravebex.evry.presentation.sources.spaces.SpaceItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;


/**
 * Records every view call as a command and forwards it to the attached mViews.
 */
public class SpaceListViewState extends MvpViewState<SpaceListView> implements SpaceListView {
   /**
    * Keeps the last SpaceItemState passed to showState; a later showState call drops the earlier
    * queued state, so replay delivers only the newest one.
    */
   public class SetSpaceStateCommand extends ViewCommand<SpaceListView> {
      public final SpaceItem.SpaceItemState state;

      SetSpaceStateCommand(@NotNull SpaceItem.SpaceItemState spaceItemState) {
         super("setSpaceState", AddToEndSingleStrategy.class);
         state = spaceItemState;
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showState(state);
      }
   }

   @Override
   public void showState(@NotNull SpaceItem.SpaceItemState spaceItemState) {
      SpaceListViewState.SetSpaceStateCommand command =
              new SpaceListViewState.SetSpaceStateCommand(spaceItemState);
      // beforeApply records the command first, so mViews that attach later can have it replayed.
      mViewCommands.beforeApply(command);
      // With no attached views the method stops here, after recording but before afterApply, so
      // the queued command waits for the next view.
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showState(spaceItemState);
      }
      // Reached only when at least one view got the call; under AddToEndSingleStrategy the command
      // remains queued afterwards as well.
      mViewCommands.afterApply(command);
   }

   /**
    * Shares the "showError" tag with ShowErrorCommand, so showToastFromResource and showToast
    * replace each other in the queue and only the most recent toast is replayed.
    */
   public class ShowErrorResCommand extends ViewCommand<SpaceListView> {
      public final int messageResId;

      ShowErrorResCommand(@StringRes int id) {
         super("showError", AddToEndSingleStrategy.class);
         messageResId = id;
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showToastFromResource(messageResId);
      }
   }

   @Override
   public void showToastFromResource(@StringRes int id) {
      SpaceListViewState.ShowErrorResCommand command = new SpaceListViewState.ShowErrorResCommand(id);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showToastFromResource(id);
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Backs showProgress(boolean) under the "setChangeTypeProgress" tag. That tag differs from the
    * "showProgress" tag used for hideProgress, so a queued showProgress(true) is not removed by a
    * later hideProgress, and both are replayed in order.
    */
   public class SetChangeTypeProgressCommand extends ViewCommand<SpaceListView> {
      public final boolean inProgress;

      SetChangeTypeProgressCommand(boolean inProgressValue) {
         super("setChangeTypeProgress", AddToEndSingleStrategy.class);
         inProgress = inProgressValue;
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showProgress(inProgress);
      }
   }

   @Override
   public void showProgress(boolean inProgressValue) {
      SpaceListViewState.SetChangeTypeProgressCommand command =
              new SpaceListViewState.SetChangeTypeProgressCommand(inProgressValue);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showProgress(inProgressValue);
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Stores both flags together, so a replay repeats the same visibility and animation choice. For
    * example, showPrivacyControls(true, false) is replayed as visible and not animated.
    */
   public class SetChangeTypeHeaderCommand extends ViewCommand<SpaceListView> {
      public final boolean visible;
      public final boolean animated;

      SetChangeTypeHeaderCommand(boolean visibleValue, boolean animatedValue) {
         super("setChangeTypeHeader", AddToEndSingleStrategy.class);
         visible = visibleValue;
         animated = animatedValue;
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showPrivacyControls(visible, animated);
      }
   }

   @Override
   public void showPrivacyControls(boolean visibleValue, boolean animatedValue) {
      SpaceListViewState.SetChangeTypeHeaderCommand command =
              new SpaceListViewState.SetChangeTypeHeaderCommand(visibleValue, animatedValue);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showPrivacyControls(visibleValue, animatedValue);
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Replays showToast with the stored message; a showToastFromResource call made later removes it
    * from the queue because both commands use "showError".
    */
   public class ShowErrorCommand extends ViewCommand<SpaceListView> {
      public final String message;

      ShowErrorCommand(@NotNull String messageValue) {
         super("showError", AddToEndSingleStrategy.class);
         message = messageValue;
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showToast(message);
      }
   }

   @Override
   public void showToast(@NotNull String messageValue) {
      SpaceListViewState.ShowErrorCommand command = new SpaceListViewState.ShowErrorCommand(messageValue);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showToast(messageValue);
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Despite its tag "showProgress", this command replays hideProgress. It takes no arguments, so
    * repeated hideProgress calls leave a single queued command.
    */
   public class ShowProgressCommand extends ViewCommand<SpaceListView> {
      ShowProgressCommand() {
         super("showProgress", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.hideProgress();
      }
   }

   @Override
   public void hideProgress() {
      SpaceListViewState.ShowProgressCommand command = new SpaceListViewState.ShowProgressCommand();
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.hideProgress();
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Holds the same list reference that was passed in together with the position, and replays
    * showItems with both. A newer showItems call drops the older queued pair.
    */
   public class SetItemsCommand extends ViewCommand<SpaceListView> {
      public final List<WebResource> items;
      public final int position;

      SetItemsCommand(@NotNull List<WebResource> rawItems, int positionValue) {
         super("setItems", AddToEndSingleStrategy.class);
         items = rawItems;
         position = positionValue;
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showItems(items, position);
      }
   }

   @Override
   public void showItems(@NotNull List<WebResource> rawItems, int positionValue) {
      SpaceListViewState.SetItemsCommand command =
              new SpaceListViewState.SetItemsCommand(rawItems, positionValue);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showItems(rawItems, positionValue);
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Replays showEmptyState under the "showNoConnectionError" tag; repeated calls keep one queued
    * command.
    */
   public class ShowNoConnectionErrorCommand extends ViewCommand<SpaceListView> {
      ShowNoConnectionErrorCommand() {
         super("showNoConnectionError", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showEmptyState();
      }
   }

   @Override
   public void showEmptyState() {
      SpaceListViewState.ShowNoConnectionErrorCommand command =
              new SpaceListViewState.ShowNoConnectionErrorCommand();
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showEmptyState();
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Its "showMessage" tag is distinct from "showError", so a queued message and a queued toast
    * can both survive until replay.
    */
   public class ShowMessageResCommand extends ViewCommand<SpaceListView> {
      public final int messageResId;

      ShowMessageResCommand(@StringRes int id) {
         super("showMessage", AddToEndSingleStrategy.class);
         messageResId = id;
      }

      @Override
      public void apply(SpaceListView mvpView) {
         mvpView.showMessage(messageResId);
      }
   }

   @Override
   public void showMessage(@StringRes int id) {
      SpaceListViewState.ShowMessageResCommand command = new SpaceListViewState.ShowMessageResCommand(id);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceListView view : mViews) {
         view.showMessage(id);
      }
      mViewCommands.afterApply(command);
   }

}
