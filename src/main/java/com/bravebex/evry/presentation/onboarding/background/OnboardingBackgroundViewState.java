package com.bravebex.evry.presentation.onboarding.background;

import android.content.Intent;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;

// Passes each view call on to the attached views as a command.
public class OnboardingBackgroundViewState extends a_2<AppBackgroundView> implements AppBackgroundView {
  /**
   * The command goes to a first. If b is null or empty, the method returns. Otherwise each view is
   * called, then the same command goes to a.a.
   */
  @Override public void openIntent(@NotNull Intent settingsIntent) {
    b_2<AppBackgroundView> command = new ShowDefaultBrowserPopupCommand(settingsIntent);
    // Runs before the empty check, so the command reaches a even with no view attached.
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (AppBackgroundView viewState : this.b) {
      viewState.openIntent(settingsIntent);
    }

    // Reached only after every view in b was called.
    this.a.a(command);
  }

  @Override public void showToast(@NotNull String message) {
    b_2<AppBackgroundView> command = new ShowErrorMessageCommand(message);
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (AppBackgroundView viewState : this.b) {
      viewState.showToast(message);
    }

    this.a.a(command);
  }

  @Override public void showToastFromResource(@StringRes int messageResId) {
    b_2<AppBackgroundView> command = new ShowErrorResourceCommand(messageResId);
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (AppBackgroundView viewState : this.b) {
      viewState.showToastFromResource(messageResId);
    }

    this.a.a(command);
  }

  /**
   * The list reference is stored, not copied, so later changes to items are what the command
   * passes on.
   */
  @Override public void showItems(@NotNull List<AppBackgroundItem> items) {
    b_2<AppBackgroundView> command = new SetAppBackgroundItemsCommand(items);
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (AppBackgroundView viewState : this.b) {
      viewState.showItems(items);
    }

    this.a.a(command);
  }

  /**
   * Shares the tag "showError" and Z.c_2 with ShowErrorResourceCommand.
   */
  public class ShowErrorMessageCommand extends b_2<AppBackgroundView> {
    public final String message;

    ShowErrorMessageCommand(@NotNull String message) {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override public void a(AppBackgroundView mvpView) {
      mvpView.showToast(this.message);
    }
  }

  public class ShowErrorResourceCommand extends b_2<AppBackgroundView> {
    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      super("showError", Z.c_2.class);
      this.messageResId = messageResId;
    }

    @Override public void a(AppBackgroundView mvpView) {
      mvpView.showToastFromResource(this.messageResId);
    }
  }

  /**
   * Carries openIntent under the tag "showDefaultBrowserPopup" with Z.a_2; the intent reference is
   * kept as given.
   */
  public class ShowDefaultBrowserPopupCommand extends b_2<AppBackgroundView> {
    public final Intent intent;

    ShowDefaultBrowserPopupCommand(@NotNull Intent intent) {
      super("showDefaultBrowserPopup", Z.a_2.class);
      this.intent = intent;
    }

    @Override public void a(AppBackgroundView mvpView) {
      mvpView.openIntent(this.intent);
    }
  }

  public class SetAppBackgroundItemsCommand extends b_2<AppBackgroundView> {
    public final List<AppBackgroundItem> items;

    SetAppBackgroundItemsCommand(@NotNull List<AppBackgroundItem> items) {
      super("setAppBackgroundItems", Z.a_2.class);
      this.items = items;
    }

    @Override public void a(AppBackgroundView mvpView) {
      mvpView.showItems(this.items);
    }
  }
}
