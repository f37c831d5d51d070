/*
 * Records and forwards every call the welcome presenter makes on its view, so a fragment that
 * attaches later or is recreated can be brought up to date. Each method wraps its arguments in a
 * command, lets mViewCommands queue it under that command's strategy, calls every attached view
 * directly, and then lets afterApply settle the queue. AddToEndSingleStrategy commands stay queued
 * for replay, while OneExecutionStateStrategy commands are dropped once applied. The inner command
 * classes hold the arguments and repeat the same view call when the library replays the queue.
 */
package com.bravebex.evry.presentation.onboarding.ai.welcome;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.content.Intent;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


// Passes each view call on to the attached mViews as a command.
public class OnboardingWelcomeViewState extends MvpViewState<OnboardingWelcomeView> implements OnboardingWelcomeView {
  /**
   * Every method here keeps one order. The command goes to a. If mViews is null or empty, the method
   * returns. Otherwise each view in mViews is called directly, then the same command goes to mViewCommands.afterApply.
   */
  @Override public void showAuthScreen() {
    // AddToEndSingleStrategy drops any queued ShowGoogleButtonCommand before adding this one, so
    // repeated calls leave a single entry for a newly attached view to replay.
    ViewCommand<OnboardingWelcomeView> command = new ShowGoogleButtonCommand();
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      // Leaving before afterApply keeps the command queued, and the library applies it to the next
      // view that attaches, so calls made while no fragment is attached are not lost.
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.showAuthScreen();
    }

    // Reached only after every view in mViews was called, so with no mViews this step is skipped.
    mViewCommands.afterApply(command);
  }

  @Override public void launchSignInIntent(@NotNull Intent intent) {
    // OneExecutionStateStrategy keeps the command queued only until afterApply removes it. The
    // intent therefore launches once: now if a view is attached, otherwise on the next attach.
    ViewCommand<OnboardingWelcomeView> command = new ShowGoogleSignInCommand(intent);
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.launchSignInIntent(intent);
    }

    mViewCommands.afterApply(command);
  }

  @Override public void navigateToMain() {
    // The command is tagged "hidePhoneSignIn" and uses OneExecutionStateStrategy, so navigation is
    // not replayed to a view that attaches after it has already run.
    ViewCommand<OnboardingWelcomeView> command = new HidePhoneSignInCommand();
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.navigateToMain();
    }

    mViewCommands.afterApply(command);
  }

  /**
   * Both progress commands pass AddToEndSingleStrategy, as the auth screen command does; the rest pass OneExecutionStateStrategy.
   */
  @Override public void showProgress() {
    // Replacement by class keeps at most one DisableUiCommand and one EnableUiCommand queued, in
    // last-call order. For example, showProgress, hideProgress, showProgress leaves the queue as
    // EnableUi then DisableUi, so a reattached view replays hide then show and ends with progress
    // visible.
    ViewCommand<OnboardingWelcomeView> command = new DisableUiCommand();
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.showProgress();
    }

    mViewCommands.afterApply(command);
  }

  @Override public void hideProgress() {
    // After showProgress then hideProgress the queue holds DisableUi then EnableUi, so replay ends
    // with progress hidden; neither command removes the other.
    ViewCommand<OnboardingWelcomeView> command = new EnableUiCommand();
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.hideProgress();
    }

    mViewCommands.afterApply(command);
  }

  @Override public void showError() {
    // One-shot: a view attaching after the error ran does not see it again, while one attaching
    // before it ran sees it once.
    ViewCommand<OnboardingWelcomeView> command = new ShowSignInErrorCommand();
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.showError();
    }

    mViewCommands.afterApply(command);
  }

  @Override public void showToast(@NotNull String message) {
    ViewCommand<OnboardingWelcomeView> command = new ShowErrorMessageCommand(message);
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.showToast(message);
    }

    mViewCommands.afterApply(command);
  }

  @Override public void showToastFromResource(@StringRes int messageResId) {
    // Any int is passed through unchecked; @StringRes only guides lint.
    ViewCommand<OnboardingWelcomeView> command = new ShowErrorResourceCommand(messageResId);
    mViewCommands.beforeApply(command);
    if ((this.mViews == null) || (this.mViews.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.mViews) {
      viewState.showToastFromResource(messageResId);
    }

    mViewCommands.afterApply(command);
  }

  /**
   * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorResourceCommand. showError() itself uses
   * ShowSignInErrorCommand, tag "showSignInError".
   */
  public class ShowErrorMessageCommand extends ViewCommand<OnboardingWelcomeView> {
    public final String message;

    ShowErrorMessageCommand(@NotNull String message) {
      // No strategy used here compares tags, so the shared "showError" tag does not let one toast
      // command replace the other.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.showToast(this.message);
    }
  }

  public class ShowErrorResourceCommand extends ViewCommand<OnboardingWelcomeView> {
    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.showToastFromResource(this.messageResId);
    }
  }

  public class ShowGoogleButtonCommand extends ViewCommand<OnboardingWelcomeView> {
    ShowGoogleButtonCommand() {
      super("showGoogleButton", AddToEndSingleStrategy.class);
    }

    /**
     * Used only when the library replays the queue to an attaching view; live calls go through the
     * loop in showAuthScreen.
     */
    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.showAuthScreen();
    }
  }

  public class ShowGoogleSignInCommand extends ViewCommand<OnboardingWelcomeView> {
    /**
     * Holds the same Intent reference it was given, so changes made to that object before a replay
     * are seen by the view.
     */
    public final Intent intent;

    ShowGoogleSignInCommand(@NotNull Intent intent) {
      super("showGoogleSignIn", OneExecutionStateStrategy.class);
      this.intent = intent;
    }

    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.launchSignInIntent(this.intent);
    }
  }

  public class HidePhoneSignInCommand extends ViewCommand<OnboardingWelcomeView> {
    HidePhoneSignInCommand() {
      super("hidePhoneSignIn", OneExecutionStateStrategy.class);
    }

    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.navigateToMain();
    }
  }

  public class DisableUiCommand extends ViewCommand<OnboardingWelcomeView> {
    DisableUiCommand() {
      super("disableUI", AddToEndSingleStrategy.class);
    }

    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.showProgress();
    }
  }

  public class EnableUiCommand extends ViewCommand<OnboardingWelcomeView> {
    EnableUiCommand() {
      super("enableUI", AddToEndSingleStrategy.class);
    }

    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowSignInErrorCommand extends ViewCommand<OnboardingWelcomeView> {
    ShowSignInErrorCommand() {
      super("showSignInError", OneExecutionStateStrategy.class);
    }

    @Override public void apply(OnboardingWelcomeView mvpView) {
      mvpView.showError();
    }
  }
}
