package com.bravebex.evry.presentation.onboarding.ai.welcome;

import android.content.Intent;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;

// Passes each view call on to the attached views as a command.
public class OnboardingWelcomeViewState extends a_2<OnboardingWelcomeView> implements OnboardingWelcomeView {
  /**
   * Every method here keeps one order. The command goes to a. If b is null or empty, the method
   * returns. Otherwise each view in b is called directly, then the same command goes to a.a.
   */
  @Override public void showAuthScreen() {
    b_2<OnboardingWelcomeView> command = new ShowGoogleButtonCommand();
    // Runs before the empty check, so the command reaches a even when no view is attached.
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.showAuthScreen();
    }

    // Reached only after every view in b was called, so with no views this step is skipped.
    this.a.a(command);
  }

  /**
   * The command keeps the same Intent reference that was passed in; it is not copied here.
   */
  @Override public void launchSignInIntent(@NotNull Intent intent) {
    b_2<OnboardingWelcomeView> command = new ShowGoogleSignInCommand(intent);
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.launchSignInIntent(intent);
    }

    this.a.a(command);
  }

  /**
   * navigateToMain is carried by HidePhoneSignInCommand with tag "hidePhoneSignIn"; the names
   * differ, so find it by class.
   */
  @Override public void navigateToMain() {
    b_2<OnboardingWelcomeView> command = new HidePhoneSignInCommand();
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.navigateToMain();
    }

    this.a.a(command);
  }

  /**
   * Both progress commands pass Z.a_2, as the auth screen command does; the rest pass Z.c_2.
   */
  @Override public void showProgress() {
    b_2<OnboardingWelcomeView> command = new DisableUiCommand();
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.showProgress();
    }

    this.a.a(command);
  }

  @Override public void hideProgress() {
    b_2<OnboardingWelcomeView> command = new EnableUiCommand();
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.hideProgress();
    }

    this.a.a(command);
  }

  @Override public void showError() {
    b_2<OnboardingWelcomeView> command = new ShowSignInErrorCommand();
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.showError();
    }

    this.a.a(command);
  }

  /**
   * The message must be non-null; it is stored in the command as given.
   */
  @Override public void showToast(@NotNull String message) {
    b_2<OnboardingWelcomeView> command = new ShowErrorMessageCommand(message);
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.showToast(message);
    }

    this.a.a(command);
  }

  /**
   * The resource id is stored unchecked; zero or a stale id goes through as is.
   */
  @Override public void showToastFromResource(@StringRes int messageResId) {
    b_2<OnboardingWelcomeView> command = new ShowErrorResourceCommand(messageResId);
    this.a.b(command);
    if ((this.b == null) || (this.b.isEmpty())) {
      return;
    }

    for (OnboardingWelcomeView viewState : this.b) {
      viewState.showToastFromResource(messageResId);
    }

    this.a.a(command);
  }

  /**
   * Shares the tag "showError" and Z.c_2 with ShowErrorResourceCommand. showError() itself uses
   * ShowSignInErrorCommand, tag "showSignInError".
   */
  public class ShowErrorMessageCommand extends b_2<OnboardingWelcomeView> {
    public final String message;

    ShowErrorMessageCommand(@NotNull String message) {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.showToast(this.message);
    }
  }

  public class ShowErrorResourceCommand extends b_2<OnboardingWelcomeView> {
    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      super("showError", Z.c_2.class);
      this.messageResId = messageResId;
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.showToastFromResource(this.messageResId);
    }
  }

  public class ShowGoogleButtonCommand extends b_2<OnboardingWelcomeView> {
    ShowGoogleButtonCommand() {
      super("showGoogleButton", Z.a_2.class);
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.showAuthScreen();
    }
  }

  public class ShowGoogleSignInCommand extends b_2<OnboardingWelcomeView> {
    public final Intent intent;

    ShowGoogleSignInCommand(@NotNull Intent intent) {
      super("showGoogleSignIn", Z.c_2.class);
      this.intent = intent;
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.launchSignInIntent(this.intent);
    }
  }

  public class HidePhoneSignInCommand extends b_2<OnboardingWelcomeView> {
    HidePhoneSignInCommand() {
      super("hidePhoneSignIn", Z.c_2.class);
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.navigateToMain();
    }
  }

  public class DisableUiCommand extends b_2<OnboardingWelcomeView> {
    DisableUiCommand() {
      super("disableUI", Z.a_2.class);
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.showProgress();
    }
  }

  public class EnableUiCommand extends b_2<OnboardingWelcomeView> {
    EnableUiCommand() {
      super("enableUI", Z.a_2.class);
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowSignInErrorCommand extends b_2<OnboardingWelcomeView> {
    ShowSignInErrorCommand() {
      super("showSignInError", Z.c_2.class);
    }

    @Override public void a(OnboardingWelcomeView mvpView) {
      mvpView.showError();
    }
  }
}
