package com.bravebex.evry.presentation.signin;

import android.content.Intent;

import androidx.annotation.StringRes;

import Y.a_2;
import Y.b_2;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each SigninView method follows one fixed order. It builds a command and hands it to this.a.b,
 * then calls the same method on every view in this.b. Last, it calls this.a.a with the command,
 * but only when that set was non-null and non-empty.
 */
public class SigninViewState extends a_2<SigninView> implements SigninView {
  @Override
  public void showFacebookButton() {
    SigninViewState.ShowFacebookButtonCommand command = new SigninViewState.ShowFacebookButtonCommand();
    // This runs before the views check, so the command is handed over even while no view is
    // attached.
    this.a.b(command);
    Set<SigninView> views = this.b;
    // A null or empty set means no view is called and this.a.a is skipped.
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showFacebookButton();
      }

      // Reached only after every attached view has received the call.
      this.a.a(command);
    }
  }

  @Override
  public void hideGoogleAndFacebookSignIn() {
    SigninViewState.HideGoogleAndFacebookSignInCommand command = new SigninViewState.HideGoogleAndFacebookSignInCommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.hideGoogleAndFacebookSignIn();
      }

      this.a.a(command);
    }
  }

  @Override
  public void expandPanel() {
    SigninViewState.ExpandPanelCommand command = new SigninViewState.ExpandPanelCommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.expandPanel();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    SigninViewState.ShowErrorResCommand command = new SigninViewState.ShowErrorResCommand(messageResId);
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showToastFromResource(messageResId);
      }

      this.a.a(command);
    }
  }

  @Override
  public void enableUI() {
    SigninViewState.EnableUICommand command = new SigninViewState.EnableUICommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.enableUI();
      }

      this.a.a(command);
    }
  }

  @Override
  public void disableUI() {
    SigninViewState.DisableUICommand command = new SigninViewState.DisableUICommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.disableUI();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showGoogleButton() {
    SigninViewState.ShowGoogleButtonCommand command = new SigninViewState.ShowGoogleButtonCommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showGoogleButton();
      }

      this.a.a(command);
    }
  }

  @Override
  public void hidePhoneSignIn() {
    SigninViewState.HidePhoneSignInCommand command = new SigninViewState.HidePhoneSignInCommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.hidePhoneSignIn();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showLinkUpTitle(boolean visible) {
    SigninViewState.ShowLinkUpTitleCommand command = new SigninViewState.ShowLinkUpTitleCommand(visible);
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showLinkUpTitle(visible);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    SigninViewState.ShowErrorTextCommand command = new SigninViewState.ShowErrorTextCommand(message);
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showToast(message);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showSignInTitle(boolean visible) {
    SigninViewState.ShowSignInTitleCommand command = new SigninViewState.ShowSignInTitleCommand(visible);
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showSignInTitle(visible);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showGoogleSignIn(@NotNull Intent intent) {
    SigninViewState.ShowGoogleSignInCommand command = new SigninViewState.ShowGoogleSignInCommand(intent);
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showGoogleSignIn(intent);
      }

      this.a.a(command);
    }
  }

  @Override
  public void dismiss() {
    SigninViewState.DismissCommand command = new SigninViewState.DismissCommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.dismiss();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showSignInError() {
    SigninViewState.ShowSignInErrorCommand command = new SigninViewState.ShowSignInErrorCommand();
    this.a.b(command);
    Set<SigninView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showSignInError();
      }

      this.a.a(command);
    }
  }

  /**
   * Registered with Z.c_2, like the error, expandPanel and hidePhoneSignIn commands.
   */
  public class DismissCommand extends b_2<SigninView> {
    DismissCommand() {
      super("dismiss", Z.c_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.dismiss();
    }
  }

  /**
   * Keeps the visibility flag given at creation and applies that same value every time.
   */
  public class ShowSignInTitleCommand extends b_2<SigninView> {
    public final boolean visible;

    ShowSignInTitleCommand(boolean visible) {
      super("showSignInTitle", Z.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(SigninView view) {
      view.showSignInTitle(this.visible);
    }
  }

  /**
   * Shares the "showError" tag and Z.c_2 with ShowErrorResCommand, so both toast variants carry
   * one tag.
   */
  public class ShowErrorTextCommand extends b_2<SigninView> {
    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override
    public void a(SigninView view) {
      view.showToast(this.message);
    }
  }

  /**
   * Keeps the visibility flag given at creation, independent of the sign-in title flag.
   */
  public class ShowLinkUpTitleCommand extends b_2<SigninView> {
    public final boolean visible;

    ShowLinkUpTitleCommand(boolean visible) {
      super("showLinkUpTitle", Z.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(SigninView view) {
      view.showLinkUpTitle(this.visible);
    }
  }

  public class ShowSignInErrorCommand extends b_2<SigninView> {
    ShowSignInErrorCommand() {
      super("showSignInError", Z.c_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.showSignInError();
    }
  }

  public class HidePhoneSignInCommand extends b_2<SigninView> {
    HidePhoneSignInCommand() {
      super("hidePhoneSignIn", Z.c_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.hidePhoneSignIn();
    }
  }

  /**
   * Holds the Intent as passed, not copied.
   */
  public class ShowGoogleSignInCommand extends b_2<SigninView> {
    public final Intent intent;

    ShowGoogleSignInCommand(@NotNull Intent intent) {
      super("showGoogleSignIn", Z.a_2.class);
      this.intent = intent;
    }

    @Override
    public void a(SigninView view) {
      view.showGoogleSignIn(this.intent);
    }
  }

  /**
   * Registered with Z.a_2, as are the button, title, Google sign-in and enable/disable commands.
   */
  public class HideGoogleAndFacebookSignInCommand extends b_2<SigninView> {
    HideGoogleAndFacebookSignInCommand() {
      super("hideGoogleAndFacebookSignIn", Z.a_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.hideGoogleAndFacebookSignIn();
    }
  }

  public class ShowFacebookButtonCommand extends b_2<SigninView> {
    ShowFacebookButtonCommand() {
      super("showFacebookButton", Z.a_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.showFacebookButton();
    }
  }

  /**
   * Keeps the string resource id, not resolved text, so the view resolves it each time the command
   * is applied.
   */
  public class ShowErrorResCommand extends b_2<SigninView> {
    public final int messageResId;

    ShowErrorResCommand(@StringRes int messageResId) {
      super("showError", Z.c_2.class);
      this.messageResId = messageResId;
    }

    @Override
    public void a(SigninView view) {
      view.showToastFromResource(this.messageResId);
    }
  }

  public class ShowGoogleButtonCommand extends b_2<SigninView> {
    ShowGoogleButtonCommand() {
      super("showGoogleButton", Z.a_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.showGoogleButton();
    }
  }

  public class DisableUICommand extends b_2<SigninView> {
    DisableUICommand() {
      super("disableUI", Z.a_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.disableUI();
    }
  }

  public class ExpandPanelCommand extends b_2<SigninView> {
    ExpandPanelCommand() {
      super("expandPanel", Z.c_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.expandPanel();
    }
  }

  public class EnableUICommand extends b_2<SigninView> {
    EnableUICommand() {
      super("enableUI", Z.a_2.class);
    }

    @Override
    public void a(SigninView view) {
      view.enableUI();
    }
  }
}
