/*
 * Sits between the app-background presenter and its view, recording each view call so that a view
 * attaching later can be brought up to date. Every method builds a command holding its arguments,
 * lets mViewCommands queue it under the command's strategy, calls each attached view directly, and
 * then lets afterApply settle the queue. The item list is kept for replay under
 * AddToEndSingleStrategy. The intent and both toasts use OneExecutionStateStrategy and leave the
 * queue once applied.
 */
package com.bravebex.evry.presentation.onboarding.background;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.content.Intent;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;


// Passes each view call on to the attached mViews as a command.
public class OnboardingBackgroundViewState extends MvpViewState<AppBackgroundView> implements AppBackgroundView {
  /**
   * The command goes to a first. If mViews is null or empty, the method returns. Otherwise each view is
   * called, then the same command goes to mViewCommands.afterApply.
   */
  @Override public void openIntent(@NotNull Intent settingsIntent) {
    // The intent is opened once: right away if a view is attached, otherwise when the next view
    // attaches, after which afterApply removes the command.
    ViewCommand<AppBackgroundView> command = new ShowDefaultBrowserPopupCommand(settingsIntent);
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      // Returning before afterApply keeps the command queued, which lets a screen that is not
      // attached still receive it when it attaches.
      return;
    }

    for (AppBackgroundView viewState : this.mViews) {
      viewState.openIntent(settingsIntent);
    }

    // Reached only after every view in mViews was called.
    mViewCommands.afterApply(command);
  }

  @Override public void showToast(@NotNull String message) {
    ViewCommand<AppBackgroundView> command = new ShowErrorMessageCommand(message);
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (AppBackgroundView viewState : this.mViews) {
      viewState.showToast(message);
    }

    mViewCommands.afterApply(command);
  }

  @Override public void showToastFromResource(@StringRes int messageResId) {
    // Any int is passed through unchecked; @StringRes only guides lint.
    ViewCommand<AppBackgroundView> command = new ShowErrorResourceCommand(messageResId);
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (AppBackgroundView viewState : this.mViews) {
      viewState.showToastFromResource(messageResId);
    }

    mViewCommands.afterApply(command);
  }

  @Override public void showItems(@NotNull List<AppBackgroundItem> items) {
    // Each showItems call replaces the queued SetAppBackgroundItemsCommand, so a view attaching
    // later receives only the most recent list, not every earlier one.
    ViewCommand<AppBackgroundView> command = new SetAppBackgroundItemsCommand(items);
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (AppBackgroundView viewState : this.mViews) {
      // Every view gets the same list object, so a change one view makes to it is seen by the
      // others and by a later replay.
      viewState.showItems(items);
    }

    mViewCommands.afterApply(command);
  }

  /**
   * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorResourceCommand.
   */
  public class ShowErrorMessageCommand extends ViewCommand<AppBackgroundView> {
    public final String message;

    ShowErrorMessageCommand(@NotNull String message) {
      // No strategy used here compares tags, so sharing "showError" does not let one toast command
      // replace the other.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override public void apply(AppBackgroundView mvpView) {
      mvpView.showToast(this.message);
    }
  }

  public class ShowErrorResourceCommand extends ViewCommand<AppBackgroundView> {
    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override public void apply(AppBackgroundView mvpView) {
      mvpView.showToastFromResource(this.messageResId);
    }
  }

  /**
   * Carries openIntent under the tag "showDefaultBrowserPopup" with OneExecutionStateStrategy; the intent reference is
   * kept as given.
   */
  public class ShowDefaultBrowserPopupCommand extends ViewCommand<AppBackgroundView> {
    public final Intent intent;

    ShowDefaultBrowserPopupCommand(@NotNull Intent intent) {
      super("showDefaultBrowserPopup", OneExecutionStateStrategy.class);
      this.intent = intent;
    }

    @Override public void apply(AppBackgroundView mvpView) {
      mvpView.openIntent(this.intent);
    }
  }

  public class SetAppBackgroundItemsCommand extends ViewCommand<AppBackgroundView> {
    public final List<AppBackgroundItem> items;

    SetAppBackgroundItemsCommand(@NotNull List<AppBackgroundItem> items) {
      super("setAppBackgroundItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override public void apply(AppBackgroundView mvpView) {
      mvpView.showItems(this.items);
    }
  }
}
