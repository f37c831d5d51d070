/*
 * Acts as the SpaceDetailsView that callers talk to. Each view method wraps its arguments in a
 * ViewCommand, records it in mViewCommands, and then forwards the call to every attached view. All
 * six commands use AddToEndSingleStrategy, so the queue keeps only the latest command for each
 * tag. A view that attaches later is brought up to date by replaying the queue.
 */
package com.bravebex.evry.presentation.spaces.spacedetails;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


/**
 * Records every view call as a command and forwards it to the attached mViews.
 */
public class SpaceDetailsViewState
        extends MvpViewState<SpaceDetailsView>
        implements SpaceDetailsView {
   /**
    * Carries no data, so replay simply calls setQuickSaveTitle again; a repeat call replaces the
    * queued command instead of adding a second one.
    */
   public class SetQuickSaveTitleCommand extends ViewCommand<SpaceDetailsView> {
      SetQuickSaveTitleCommand() {
         super("setQuickSaveTitle", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.setQuickSaveTitle();
      }
   }

   @Override
   public void setQuickSaveTitle() {
      SpaceDetailsViewState.SetQuickSaveTitleCommand command =
              new SpaceDetailsViewState.SetQuickSaveTitleCommand();
      // Recording comes before the null or empty check, so a call made while no view is attached
      // is still queued and will reach the next view that attaches.
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : mViews) {
         view.setQuickSaveTitle();
      }
      // afterApply is reached only when at least one view received the call; under
      // AddToEndSingleStrategy the command stays in the queue in both cases.
      mViewCommands.afterApply(command);
   }

   /**
    * Shares the tag "showError" with ShowErrorCommand, which replays showToast instead. Both use
    * AddToEndSingleStrategy.
    */
   public class ShowErrorResCommand extends ViewCommand<SpaceDetailsView> {
      public final int messageResId;
      ShowErrorResCommand(@StringRes int id) {
         super("showError", AddToEndSingleStrategy.class);
         messageResId = id;
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.showToastFromResource(messageResId);
      }
   }

   @Override
   public void showToastFromResource(@StringRes int id) {
      SpaceDetailsViewState.ShowErrorResCommand command = new SpaceDetailsViewState.ShowErrorResCommand(id);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : mViews) {
         view.showToastFromResource(id);
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Stores the title for replay, and a newer title drops the older queued one: setTitle("A")
    * followed by setTitle("B") leaves only "B" for a view that attaches afterwards.
    */
   public class SetTitleCommand extends ViewCommand<SpaceDetailsView> {
      public final String title;
      SetTitleCommand(@NotNull String titleValue) {
         super("setTitle", AddToEndSingleStrategy.class);
         title = titleValue;
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.setTitle(title);
      }
   }

   @Override
   public void setTitle(@NotNull String titleValue) {
      SpaceDetailsViewState.SetTitleCommand command = new SpaceDetailsViewState.SetTitleCommand(titleValue);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : mViews) {
         view.setTitle(titleValue);
      }
      mViewCommands.afterApply(command);
   }

   /**
    * No other command here shares the "hideTabLayout" tag. Once this command is queued, nothing in
    * this class can replace it, so it is replayed to each view that attaches later.
    */
   public class HideTabLayoutCommand extends ViewCommand<SpaceDetailsView> {
      HideTabLayoutCommand() {
         super("hideTabLayout", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.hideTabLayout();
      }
   }

   @Override
   public void hideTabLayout() {
      SpaceDetailsViewState.HideTabLayoutCommand command =
              new SpaceDetailsViewState.HideTabLayoutCommand();
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : mViews) {
         view.hideTabLayout();
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Replayed on attach like the other commands, so a view that attaches after showContextMenu was
    * called gets the menu opened again.
    */
   public class ShowContextMenuCommand extends ViewCommand<SpaceDetailsView> {
      ShowContextMenuCommand() {
         super("showContextMenu", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.showContextMenu();
      }
   }

   @Override
   public void showContextMenu() {
      SpaceDetailsViewState.ShowContextMenuCommand command =
              new SpaceDetailsViewState.ShowContextMenuCommand();
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : mViews) {
         view.showContextMenu();
      }
      mViewCommands.afterApply(command);
   }

   /**
    * Because both error commands share one tag, only the most recent of showToast and
    * showToastFromResource is kept. For example, showToastFromResource followed by showToast
    * leaves just the string toast for replay.
    */
   public class ShowErrorCommand extends ViewCommand<SpaceDetailsView> {
      public final String message;
      ShowErrorCommand(@NotNull String messageValue) {
         super("showError", AddToEndSingleStrategy.class);
         message = messageValue;
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.showToast(message);
      }
   }

   @Override
   public void showToast(@NotNull String messageValue) {
      SpaceDetailsViewState.ShowErrorCommand command = new SpaceDetailsViewState.ShowErrorCommand(messageValue);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : mViews) {
         view.showToast(messageValue);
      }
      mViewCommands.afterApply(command);
   }

   public class ShowMessageCommand extends ViewCommand<SpaceDetailsView> {
      /**
       * The "showMessage" tag is separate from "showError", so one queued message and one queued
       * error toast can be replayed side by side.
       */
      public final int messageId;
      ShowMessageCommand(int id) {
         super("showMessage", AddToEndSingleStrategy.class);
         messageId = id;
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.showMessage(messageId);
      }
   }

   @Override
   public void showMessage(int id) {
      SpaceDetailsViewState.ShowMessageCommand command = new SpaceDetailsViewState.ShowMessageCommand(id);
      mViewCommands.beforeApply(command);
      if((mViews == null) || mViews.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : mViews) {
         view.showMessage(id);
      }
      mViewCommands.afterApply(command);
   }

}
