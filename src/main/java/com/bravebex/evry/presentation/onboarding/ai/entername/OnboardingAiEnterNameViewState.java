/*
 * Records every call the enter-name presenter makes on its view, so that attached views get it now
 * and views that attach later get a replay. Each method builds a command, passes it to the queue's
 * strategy through beforeApply and calls the same method on all attached views. Only then, if any
 * view was attached, it calls afterApply. State-like calls for the button, name errors, user name
 * and keyboard keep their latest command per class in the queue, while toasts and progress calls
 * run once and are then removed.
 */
package com.bravebex.evry.presentation.onboarding.ai.entername;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;


public class OnboardingAiEnterNameViewState
  extends MvpViewState<OnboardingAiEnterNameView>
  implements OnboardingAiEnterNameView {

  /**
   * Enable and disable are separate command classes, so both can sit in the queue. For example,
   * enable, disable, enable leaves disable then enable, and a replay ends with the button enabled.
   */
  @Override
  public void enableNextButton() {
    EnableVerifyButtonCommand command = new EnableVerifyButtonCommand();
    // Recording comes before the attached-view check, so a command issued while no view is
    // attached is still queued for the next one.
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.enableNextButton();
      }

      // Reached only when at least one view got the call, and for one-execution commands this is
      // where they leave the queue.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int resId) {
    ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.showToastFromResource(resId);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void disableNextButton() {
    DisableVerifyButtonCommand command = new DisableVerifyButtonCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.disableNextButton();
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * The argument is stored in the command, so a view attaching later sees the same minimum length.
   * A second call replaces the first queued one.
   */
  @Override
  public void showNameLengthError(int minLength) {
    ShowNameLengthErrorCommand command = new ShowNameLengthErrorCommand(minLength);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.showNameLengthError(minLength);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * HideErrorsCommand is its own class, so it does not remove a queued length or invalid-name
   * error, and a replay runs them in order. For example, showNameLengthError(3) then hideNameError
   * leaves both queued, and the view ends with no error shown.
   */
  @Override
  public void hideNameError() {
    HideErrorsCommand command = new HideErrorsCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.hideNameError();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShowErrorStringCommand command = new ShowErrorStringCommand(message);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.showToast(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * While a view is attached, a progress command runs once and leaves the queue, so a recreated
   * view is not put back into a loading state. If showProgress and hideProgress both arrive while
   * no view is attached, both stay queued and run in that order on attach.
   */
  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.showProgress();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideProgress() {
    HideProgressCommand command = new HideProgressCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.hideProgress();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideKeyboard() {
    HideKeyboardCommand command = new HideKeyboardCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.hideKeyboard();
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * ShowUserNameCommand keeps only the newest name in the queue, so a view attaching later
   * receives the last value passed here.
   */
  @Override
  public void setUserName(@NotNull String userName) {
    ShowUserNameCommand command = new ShowUserNameCommand(userName);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.setUserName(userName);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * The invalid-name error stays queued after a view shows it, and it is replayed to later views.
   * A later hideNameError only clears it on replay because that separate command runs after it.
   */
  @Override
  public void showInvalidNameError() {
    ShowInvalidNameErrorCommand command = new ShowInvalidNameErrorCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAiEnterNameView view = (OnboardingAiEnterNameView) iterator.next();
        view.showInvalidNameError();
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * The tag "showUserName" differs from the view method setUserName, and AddToEndSingleStrategy
   * matches queued commands by class, not by this tag.
   */
  public class ShowUserNameCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    public final String userName;

    ShowUserNameCommand(@NotNull String userName) {
      super("showUserName", AddToEndSingleStrategy.class);
      this.userName = userName;
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.setUserName(this.userName);
    }
  }

  /**
   * Show and hide progress use OneExecutionStateStrategy, while the name errors, button state, user
   * name and keyboard commands use AddToEndSingleStrategy.
   */
  public class ShowProgressCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowInvalidNameErrorCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    ShowInvalidNameErrorCommand() {
      super("showInvalidNameError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.showInvalidNameError();
    }
  }

  public class EnableVerifyButtonCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    EnableVerifyButtonCommand() {
      super("enableVerifyButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.enableNextButton();
    }
  }

  public class DisableVerifyButtonCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    DisableVerifyButtonCommand() {
      super("disableVerifyButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.disableNextButton();
    }
  }

  /**
   * Being AddToEndSingle, this command is kept after it runs, so each newly attached view also
   * receives hideKeyboard on replay.
   */
  public class HideKeyboardCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    HideKeyboardCommand() {
      super("hideKeyboard", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.hideKeyboard();
    }
  }

  /**
   * nameLength holds the minLength passed to showNameLengthError, not the length of the entered
   * name.
   */
  public class ShowNameLengthErrorCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    public final int nameLength;

    ShowNameLengthErrorCommand(int nameLength) {
      super("showNameLengthError", AddToEndSingleStrategy.class);
      this.nameLength = nameLength;
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.showNameLengthError(nameLength);
    }
  }

  public class HideErrorsCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    HideErrorsCommand() {
      super("hideErrors", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.hideNameError();
    }
  }

  /**
   * Shares the "showError" tag with ShowErrorResIdCommand. If both variants are queued while no
   * view is attached, each is shown once, in order, and then dropped.
   */
  public class ShowErrorStringCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    public final String message;

    ShowErrorStringCommand(@NotNull String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.showToast(this.message);
    }
  }

  /**
   * The view resolves the message through showToastFromResource, so messageResId must be a string
   * resource id.
   */
  public class ShowErrorResIdCommand
    extends ViewCommand<OnboardingAiEnterNameView> {
    public final int messageResId;

    ShowErrorResIdCommand(@StringRes int resId) {
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = resId;
    }

    @Override
    public void apply(OnboardingAiEnterNameView mvpView) {
      mvpView.showToastFromResource(this.messageResId);
    }
  }
}
