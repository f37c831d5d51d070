/*
 * Buffers and relays every EnterPhoneView call made through this view state. Each view method
 * wraps its arguments in a ViewCommand, passes it to mViewCommands.beforeApply, forwards the call
 * to each attached view, then calls afterApply. The strategy class given to each command decides
 * what a view attaching later will replay. AddToEndSingleStrategy keeps only the newest command of
 * its class, so button state, loading state and phone number survive. OneExecutionStateStrategy
 * treats toasts, errors and keyboard hiding as one-shot events that wait until a view has shown
 * them.
 */
package com.bravebex.evry.presentation.signin.phonenumber;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Every call is recorded as a command and forwarded to the attached mViews.
public class EnterPhoneViewState extends MvpViewState<EnterPhoneView> implements EnterPhoneView {
  /**
   * Shares the tag "showError" and the class OneExecutionStateStrategy with ShowErrorResCommand; the two differ only
   * in the view method a() calls.
   */
  public class ShowErrorStringCommand extends ViewCommand<EnterPhoneView> {
    public final String errorMessage;

    ShowErrorStringCommand(@NotNull String errorMessage) {
      super("showError", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.showToast(this.errorMessage);
    }
  }

  public class ShowErrorResCommand extends ViewCommand<EnterPhoneView> {
    public final int errorResId;

    /**
     * The parameter is named errorMessage but holds a string resource id; it is stored as
     * errorResId and replayed through showToastFromResource.
     */
    ShowErrorResCommand(@StringRes int errorMessage) {
      super("showError", OneExecutionStateStrategy.class);
      this.errorResId = errorMessage;
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.showToastFromResource(this.errorResId);
    }
  }

  public class SetDoneButtonEnableCommand extends ViewCommand<EnterPhoneView> {
    public final boolean enabled;

    SetDoneButtonEnableCommand(boolean enabled) {
      // AddToEndSingleStrategy drops any earlier SetDoneButtonEnableCommand before queueing this
      // one. After setNextEnabled(true) then setNextEnabled(false), a newly attached view replays
      // only false.
      super("setDoneButtonEnable", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.setNextEnabled(this.enabled);
    }
  }

  public class ShowEnterPhoneErrorCommand extends ViewCommand<EnterPhoneView> {
    public final String errorMessage;

    ShowEnterPhoneErrorCommand(@NotNull String errorMessage) {
      super("showEnterPhoneError", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.showError(this.errorMessage);
    }
  }

  public class ShowProgressCommand extends ViewCommand<EnterPhoneView> {
    ShowProgressCommand() {
      // ShowProgressCommand and HideProgressCommand are separate classes, so both can stay queued.
      // After showLoading then hideLoading the queue ends with the hide command, and a reattached
      // view replays show then hide and ends with loading hidden. A further showLoading moves the
      // show command back to the end.
      super("showProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.showLoading();
    }
  }

  public class HideProgressCommand extends ViewCommand<EnterPhoneView> {
    HideProgressCommand() {
      super("hideProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.hideLoading();
    }
  }

  public class HideKeyboardImmediatelyCommand extends ViewCommand<EnterPhoneView> {
    HideKeyboardImmediatelyCommand() {
      // One-shot: the keyboard is hidden once on the views present; if none are attached, the
      // command stays queued and runs on the next attach.
      super("hideKeyboardImmideatly", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.hideKeyboard();
    }
  }

  public class ShowPhonenumberCommand extends ViewCommand<EnterPhoneView> {
    public final String phoneNumber;

    ShowPhonenumberCommand(@NotNull String phoneNumber) {
      // AddToEndSingleStrategy keeps only the newest number, so after two showPhoneNumber calls a
      // reattached view replays just the second value.
      super("showPhonenumber", AddToEndSingleStrategy.class);
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.showPhoneNumber(this.phoneNumber);
    }
  }

  public class ShowIncorrectPhoneNumberErrorCommand extends ViewCommand<EnterPhoneView> {
    ShowIncorrectPhoneNumberErrorCommand() {
      super("showIncorrectPhoneNumberError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EnterPhoneView view) {
      view.showInvalidCodeError();
    }
  }

  /**
   * Every method here follows one order: mViewCommands.beforeApply(command) always runs first, then each attached view
   * is called, then mViewCommands.afterApply(command).
   */
  @Override
  public void showToastFromResource(@StringRes int errorMessage) {
    ShowErrorResCommand command = new ShowErrorResCommand(errorMessage);
    mViewCommands.beforeApply(command);
    // A null or empty mViews skips both the view calls and mViewCommands.afterApply(command); only mViewCommands.beforeApply(command) has run.
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.showToastFromResource(errorMessage);
      }

      // For OneExecutionStateStrategy commands, afterApply is what removes the command once it has
      // been shown. When no view is attached this step is skipped, so the toast stays queued for
      // the next view to attach.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void setNextEnabled(boolean enabled) {
    // The value reaches attached views directly and is also held in the command, so a view
    // attaching later receives the last value set.
    SetDoneButtonEnableCommand command = new SetDoneButtonEnableCommand(enabled);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.setNextEnabled(enabled);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String errorMessage) {
    ShowErrorStringCommand command = new ShowErrorStringCommand(errorMessage);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        // Each call queues its own ShowErrorStringCommand, so two toasts raised while no view is
        // attached are both replayed, in order, on attach.
        view.showToast(errorMessage);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showError(@NotNull String errorMessage) {
    ShowEnterPhoneErrorCommand command = new ShowEnterPhoneErrorCommand(errorMessage);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.showError(errorMessage);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showLoading() {
    EnterPhoneViewState.ShowProgressCommand command = new EnterPhoneViewState.ShowProgressCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.showLoading();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideLoading() {
    HideProgressCommand command = new HideProgressCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.hideLoading();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideKeyboard() {
    HideKeyboardImmediatelyCommand command = new HideKeyboardImmediatelyCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.hideKeyboard();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showPhoneNumber(@NotNull String phonenumber) {
    // Same order as showError: mViewCommands.beforeApply first, mViews next, mViewCommands.afterApply last and only when mViews are attached.
    ShowPhonenumberCommand command = new ShowPhonenumberCommand(phonenumber);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.showPhoneNumber(phonenumber);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showInvalidCodeError() {
    // The command's apply also calls showInvalidCodeError, so a replayed error reaches the same
    // view method as this live call.
    ShowIncorrectPhoneNumberErrorCommand command = new ShowIncorrectPhoneNumberErrorCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EnterPhoneView view : this.mViews) {
        view.showInvalidCodeError();
      }

      mViewCommands.afterApply(command);
    }
  }
}
