package com.bravebex.evry.presentation.spaces.spacedetails;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import state.MvpViewState;
import state.ViewCommand;
import strategy.AddToEndSingleStrategy;
import strategy.AddToEndSingleStrategy2;

/**
 * Records every view call as a command and forwards it to the attached views.
 */
public class SpaceDetailsViewState
        extends MvpViewState<SpaceDetailsView>
        implements SpaceDetailsView {
   /**
    * Replays showLoading even though its tag is "setQuickSaveTitle". Trace it by the tag, not the
    * method name.
    */
   public class SetQuickSaveTitleCommand extends ViewCommand<SpaceDetailsView> {
      SetQuickSaveTitleCommand() {
         super("setQuickSaveTitle", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.showLoading();
      }
   }

   @Override
   public void showLoading() {
      SpaceDetailsViewState.SetQuickSaveTitleCommand command =
              new SpaceDetailsViewState.SetQuickSaveTitleCommand();
      // beforeApply records the command before any view is touched, so a view that attaches later
      // still gets it on replay.
      viewCommands.beforeApply(command);
      // With no view attached the call stops here and afterApply is skipped. The command stays as
      // beforeApply left it.
      if((views == null) || views.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : views) {
         view.showLoading();
      }
      // afterApply runs only after every attached view has received the call.
      viewCommands.afterApply(command);
   }

   /**
    * Shares the tag "showError" with ShowErrorCommand, which replays showToast instead. Both use
    * AddToEndSingleStrategy2.
    */
   public class ShowErrorResCommand extends ViewCommand<SpaceDetailsView> {
      public final int messageResId;
      ShowErrorResCommand(@StringRes int id) {
         super("showError", AddToEndSingleStrategy2.class);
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
      viewCommands.beforeApply(command);
      if((views == null) || views.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : views) {
         view.showToastFromResource(id);
      }
      viewCommands.afterApply(command);
   }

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
      viewCommands.beforeApply(command);
      if((views == null) || views.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : views) {
         view.setTitle(titleValue);
      }
      viewCommands.afterApply(command);
   }

   /**
    * Tagged "hideTabLayout" but replays showEmptyState.
    */
   public class HideTabLayoutCommand extends ViewCommand<SpaceDetailsView> {
      HideTabLayoutCommand() {
         super("hideTabLayout", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.showEmptyState();
      }
   }

   @Override
   public void showEmptyState() {
      SpaceDetailsViewState.HideTabLayoutCommand command =
              new SpaceDetailsViewState.HideTabLayoutCommand();
      viewCommands.beforeApply(command);
      if((views == null) || views.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : views) {
         view.showEmptyState();
      }
      viewCommands.afterApply(command);
   }

   /**
    * Tagged "showContextMenu" but replays hideLoading. It uses AddToEndSingleStrategy2, while the
    * showLoading command uses AddToEndSingleStrategy.
    */
   public class ShowContextMenuCommand extends ViewCommand<SpaceDetailsView> {
      ShowContextMenuCommand() {
         super("showContextMenu", AddToEndSingleStrategy2.class);
      }

      @Override
      public void apply(SpaceDetailsView mvpView) {
         mvpView.hideLoading();
      }
   }

   @Override
   public void hideLoading() {
      SpaceDetailsViewState.ShowContextMenuCommand command =
              new SpaceDetailsViewState.ShowContextMenuCommand();
      viewCommands.beforeApply(command);
      if((views == null) || views.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : views) {
         view.hideLoading();
      }
      viewCommands.afterApply(command);
   }

   /**
    * Tagged "showError" like ShowErrorResCommand. It stores the message text rather than a
    * resource id.
    */
   public class ShowErrorCommand extends ViewCommand<SpaceDetailsView> {
      public final String message;
      ShowErrorCommand(@NotNull String messageValue) {
         super("showError", AddToEndSingleStrategy2.class);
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
      viewCommands.beforeApply(command);
      if((views == null) || views.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : views) {
         view.showToast(messageValue);
      }
      viewCommands.afterApply(command);
   }

   /**
    * Replays showMessage with the same id given on the original call. The tag matches the list
    * screen's message command.
    */
   public class ShowMessageCommand extends ViewCommand<SpaceDetailsView> {
      public final int messageId;
      ShowMessageCommand(int id) {
         super("showMessage", AddToEndSingleStrategy2.class);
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
      viewCommands.beforeApply(command);
      if((views == null) || views.isEmpty()) {
         return;
      }
      for(SpaceDetailsView view : views) {
         view.showMessage(id);
      }
      viewCommands.afterApply(command);
   }

}
