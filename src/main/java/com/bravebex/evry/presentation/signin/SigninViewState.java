/*
 * Stands in for the sign-in view: the presenter calls it, and it records each call as a
 * ViewCommand in mViewCommands while forwarding the call to the attached views. Fourteen view
 * methods map to fourteen command classes. The seven button, title and enable/disable commands use
 * AddToEndSingleStrategy, stay queued for views that attach later and keep only the newest command
 * of each class. The seven toast, error, expand, phone sign-in hide, sign-in start and dismiss
 * commands use OneExecutionStateStrategy and leave the queue after running once.
 */
package com.bravebex.evry.presentation.signin;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.content.Intent;

import androidx.annotation.StringRes;


import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each SigninView method follows one fixed order. It builds a command and hands it to mViewCommands.beforeApply,
 * then calls the same method on every view in this.mViews. Last, it calls mViewCommands.afterApply with the command,
 * but only when that set was non-null and non-empty.
 */
public class SigninViewState extends MvpViewState<SigninView> implements SigninView {
  @Override
  public void showFacebookButton() {
    SigninViewState.ShowFacebookButtonCommand command = new SigninViewState.ShowFacebookButtonCommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    // A null or empty set means no view is called and mViewCommands.afterApply is skipped.
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showFacebookButton();
      }

      // For this AddToEndSingleStrategy command afterApply changes nothing, so the Facebook button
      // command stays queued for any view that attaches later.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideGoogleAndFacebookSignIn() {
    // This hide command and the two show-button commands are different classes, so all three can
    // sit in the queue at once. Their order in the queue decides what a reattached view ends up
    // showing.
    SigninViewState.HideGoogleAndFacebookSignInCommand command = new SigninViewState.HideGoogleAndFacebookSignInCommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.hideGoogleAndFacebookSignIn();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void expandSheet() {
    // ExpandPanelCommand is one-execution, so a view attached after the expansion has run is not
    // expanded again by replay.
    SigninViewState.ExpandPanelCommand command = new SigninViewState.ExpandPanelCommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.expandSheet();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    SigninViewState.ShowErrorResCommand command = new SigninViewState.ShowErrorResCommand(messageResId);
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showToastFromResource(messageResId);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void enableUI() {
    // Worked example: disableUI, enableUI, then disableUI. The queue goes [Disable], then
    // [Disable, Enable], then [Enable, Disable], because the second DisableUICommand replaces the
    // first. A replaying view therefore ends up disabled.
    SigninViewState.EnableUICommand command = new SigninViewState.EnableUICommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.enableUI();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void disableUI() {
    SigninViewState.DisableUICommand command = new SigninViewState.DisableUICommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.disableUI();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showGoogleButton() {
    SigninViewState.ShowGoogleButtonCommand command = new SigninViewState.ShowGoogleButtonCommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showGoogleButton();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideSignInButton() {
    // hideSignInButton is recorded as HidePhoneSignInCommand with tag "hidePhoneSignIn" and
    // one-execution strategy. Unlike hideGoogleAndFacebookSignIn, it is not replayed to a view
    // attached after it has run.
    SigninViewState.HidePhoneSignInCommand command = new SigninViewState.HidePhoneSignInCommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.hideSignInButton();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showLinkAccountMessage(boolean visible) {
    // Only the latest value stays queued: showLinkAccountMessage(true) followed by
    // showLinkAccountMessage(false) leaves a single ShowLinkUpTitleCommand with visible set to
    // false.
    SigninViewState.ShowLinkUpTitleCommand command = new SigninViewState.ShowLinkUpTitleCommand(visible);
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showLinkAccountMessage(visible);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    SigninViewState.ShowErrorTextCommand command = new SigninViewState.ShowErrorTextCommand(message);
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showToast(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showMoneyFeedbackMessage(boolean visible) {
    // This is recorded as ShowSignInTitleCommand, a separate class from ShowLinkUpTitleCommand, so
    // both title flags are kept queued independently.
    SigninViewState.ShowSignInTitleCommand command = new SigninViewState.ShowSignInTitleCommand(visible);
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showMoneyFeedbackMessage(visible);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void startSignIn(@NotNull Intent intent) {
    // The Intent is kept in the command. With no view attached the command waits in the queue, the
    // first view to attach receives startSignIn with that Intent, and the command is then removed.
    SigninViewState.ShowGoogleSignInCommand command = new SigninViewState.ShowGoogleSignInCommand(intent);
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.startSignIn(intent);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void dismiss() {
    // One-execution: after dismiss has reached a view, views that attach later do not receive it
    // from the queue.
    SigninViewState.DismissCommand command = new SigninViewState.DismissCommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.dismiss();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showSignInError() {
    // Each call queues its own ShowSignInErrorCommand, and each one runs once and is then removed.
    SigninViewState.ShowSignInErrorCommand command = new SigninViewState.ShowSignInErrorCommand();
    mViewCommands.beforeApply(command);
    Set<SigninView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<SigninView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SigninView view = iterator.next();
        view.showSignInError();
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * Registered with OneExecutionStateStrategy, like the error, expandPanel and hidePhoneSignIn commands.
   */
  public class DismissCommand extends ViewCommand<SigninView> {
    DismissCommand() {
      // Tag "dismiss". It carries no data, so every instance does the same thing.
      super("dismiss", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.dismiss();
    }
  }

  public class ShowSignInTitleCommand extends ViewCommand<SigninView> {
    public final boolean visible;

    ShowSignInTitleCommand(boolean visible) {
      // Tag "showSignInTitle". AddToEndSingleStrategy keeps only the newest visibility value, and
      // apply calls showMoneyFeedbackMessage.
      super("showSignInTitle", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(SigninView view) {
      view.showMoneyFeedbackMessage(this.visible);
    }
  }

  /**
   * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorResCommand, so both toast variants carry
   * one tag.
   */
  public class ShowErrorTextCommand extends ViewCommand<SigninView> {
    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      // The message string is stored as given and passed unchanged to showToast when the command
      // is applied.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(SigninView view) {
      view.showToast(this.message);
    }
  }

  public class ShowLinkUpTitleCommand extends ViewCommand<SigninView> {
    public final boolean visible;

    ShowLinkUpTitleCommand(boolean visible) {
      // Tag "showLinkUpTitle". A later instance replaces an earlier queued one, and apply calls
      // showLinkAccountMessage.
      super("showLinkUpTitle", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(SigninView view) {
      view.showLinkAccountMessage(this.visible);
    }
  }

  public class ShowSignInErrorCommand extends ViewCommand<SigninView> {
    ShowSignInErrorCommand() {
      // Tag "showSignInError". OneExecutionStateStrategy removes the command once it has run on
      // the attached views.
      super("showSignInError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.showSignInError();
    }
  }

  public class HidePhoneSignInCommand extends ViewCommand<SigninView> {
    HidePhoneSignInCommand() {
      // Tag "hidePhoneSignIn". apply calls hideSignInButton.
      super("hidePhoneSignIn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.hideSignInButton();
    }
  }

  public class ShowGoogleSignInCommand extends ViewCommand<SigninView> {
    public final Intent intent;

    ShowGoogleSignInCommand(@NotNull Intent intent) {
      // Tag "showGoogleSignIn". The Intent is held until the command is applied, and apply calls
      // startSignIn.
      super("showGoogleSignIn", OneExecutionStateStrategy.class);
      this.intent = intent;
    }

    @Override
    public void apply(SigninView view) {
      view.startSignIn(this.intent);
    }
  }

  /**
   * Registered with AddToEndSingleStrategy, as are the button, title and enable/disable commands.
   */
  public class HideGoogleAndFacebookSignInCommand extends ViewCommand<SigninView> {
    HideGoogleAndFacebookSignInCommand() {
      // Tag "hideGoogleAndFacebookSignIn". It stays queued after running, so views that attach
      // later also get the hide.
      super("hideGoogleAndFacebookSignIn", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.hideGoogleAndFacebookSignIn();
    }
  }

  public class ShowFacebookButtonCommand extends ViewCommand<SigninView> {
    ShowFacebookButtonCommand() {
      // Tag "showFacebookButton". Repeated calls keep a single queued instance.
      super("showFacebookButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.showFacebookButton();
    }
  }

  public class ShowErrorResCommand extends ViewCommand<SigninView> {
    public final int messageResId;

    ShowErrorResCommand(@StringRes int messageResId) {
      // Tag "showError", shared with ShowErrorTextCommand. The resource id is resolved by the view
      // in showToastFromResource.
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(SigninView view) {
      view.showToastFromResource(this.messageResId);
    }
  }

  public class ShowGoogleButtonCommand extends ViewCommand<SigninView> {
    ShowGoogleButtonCommand() {
      // Tag "showGoogleButton". Repeated calls keep a single queued instance, which is replayed to
      // new views.
      super("showGoogleButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.showGoogleButton();
    }
  }

  public class DisableUICommand extends ViewCommand<SigninView> {
    DisableUICommand() {
      // Tag "disableUI". It is a separate class from EnableUICommand, so each keeps its own queue
      // entry and their order decides the replayed state.
      super("disableUI", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.disableUI();
    }
  }

  public class ExpandPanelCommand extends ViewCommand<SigninView> {
    ExpandPanelCommand() {
      // Tag "expandPanel". It runs once on the attached views and is then dropped.
      super("expandPanel", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.expandSheet();
    }
  }

  public class EnableUICommand extends ViewCommand<SigninView> {
    EnableUICommand() {
      // Tag "enableUI". A newer instance replaces the queued one and moves to the end of the
      // queue.
      super("enableUI", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SigninView view) {
      view.enableUI();
    }
  }
}
