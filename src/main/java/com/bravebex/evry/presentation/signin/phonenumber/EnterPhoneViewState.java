package com.bravebex.evry.presentation.signin.phonenumber;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Every call is recorded as a command and forwarded to the attached views.
public class EnterPhoneViewState extends Y.a_2<EnterPhoneView> implements EnterPhoneView {
  /**
   * Shares the tag "showError" and the class Z.c_2 with ShowErrorResCommand; the two differ only
   * in the view method a() calls.
   */
  public class ShowErrorStringCommand extends Y.b_2<EnterPhoneView> {
    public final String errorMessage;

    ShowErrorStringCommand(@NotNull String errorMessage) {
      super("showError", Z.c_2.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void a(EnterPhoneView view) {
      view.showErrorString(this.errorMessage);
    }
  }

  public class ShowErrorResCommand extends Y.b_2<EnterPhoneView> {
    public final int errorResId;

    ShowErrorResCommand(@StringRes int errorMessage) {
      super("showError", Z.c_2.class);
      this.errorResId = errorMessage;
    }

    @Override
    public void a(EnterPhoneView view) {
      view.showError(this.errorResId);
    }
  }

  /**
   * Holds the flag from one call; the field is final, so a later call builds a new command instead
   * of changing this one.
   */
  public class SetDoneButtonEnableCommand extends Y.b_2<EnterPhoneView> {
    public final boolean enabled;

    SetDoneButtonEnableCommand(boolean enabled) {
      super("setDoneButtonEnable", Z.a_2.class);
      this.enabled = enabled;
    }

    @Override
    public void a(EnterPhoneView view) {
      view.setDoneButtonEnable(this.enabled);
    }
  }

  /**
   * Has its own tag, distinct from the "showError" tag shared by the two general error commands.
   */
  public class ShowEnterPhoneErrorCommand extends Y.b_2<EnterPhoneView> {
    public final String errorMessage;

    ShowEnterPhoneErrorCommand(@NotNull String errorMessage) {
      super("showEnterPhoneError", Z.c_2.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void a(EnterPhoneView view) {
      view.showEnterPhoneError(this.errorMessage);
    }
  }

  public class ShowProgressCommand extends Y.b_2<EnterPhoneView> {
    ShowProgressCommand() {
      super("showProgress", Z.a_2.class);
    }

    @Override
    public void a(EnterPhoneView view) {
      view.showProgress();
    }
  }

  public class HideProgressCommand extends Y.b_2<EnterPhoneView> {
    HideProgressCommand() {
      super("hideProgress", Z.a_2.class);
    }

    @Override
    public void a(EnterPhoneView view) {
      view.hideProgress();
    }
  }

  public class HideKeyboardImmediatelyCommand extends Y.b_2<EnterPhoneView> {
    HideKeyboardImmediatelyCommand() {
      super("hideKeyboardImmideatly", Z.c_2.class);
    }

    @Override
    public void a(EnterPhoneView view) {
      view.hideKeyboardImmediately();
    }
  }

  public class ShowPhonenumberCommand extends Y.b_2<EnterPhoneView> {
    public final String phoneNumber;

    ShowPhonenumberCommand(@NotNull String phoneNumber) {
      super("showPhonenumber", Z.a_2.class);
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void a(EnterPhoneView view) {
      view.showPhonenumber(this.phoneNumber);
    }
  }

  public class ShowIncorrectPhoneNumberErrorCommand extends Y.b_2<EnterPhoneView> {
    ShowIncorrectPhoneNumberErrorCommand() {
      super("showIncorrectPhoneNumberError", Z.c_2.class);
    }

    @Override
    public void a(EnterPhoneView view) {
      view.showIncorrectPhoneNumberError();
    }
  }

  /**
   * Every method here follows one order: a.b(command) always runs first, then each attached view
   * is called, then a.a(command).
   */
  @Override
  public void showError(@StringRes int errorMessage) {
    ShowErrorResCommand command = new ShowErrorResCommand(errorMessage);
    this.a.b(command);
    // A null or empty b skips both the view calls and a.a(command); only a.b(command) has run.
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        // Views get the argument directly, not through the command's field; both hold the same
        // value.
        view.showError(errorMessage);
      }

      // Runs once after the loop, not once per view.
      this.a.a(command);
    }
  }

  @Override
  public void setDoneButtonEnable(boolean enabled) {
    SetDoneButtonEnableCommand command = new SetDoneButtonEnableCommand(enabled);
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.setDoneButtonEnable(enabled);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showErrorString(@NotNull String errorMessage) {
    ShowErrorStringCommand command = new ShowErrorStringCommand(errorMessage);
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.showErrorString(errorMessage);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showEnterPhoneError(@NotNull String errorMessage) {
    ShowEnterPhoneErrorCommand command = new ShowEnterPhoneErrorCommand(errorMessage);
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.showEnterPhoneError(errorMessage);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showProgress() {
    EnterPhoneViewState.ShowProgressCommand command = new EnterPhoneViewState.ShowProgressCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.showProgress();
      }

      this.a.a(command);
    }
  }

  @Override
  public void hideProgress() {
    HideProgressCommand command = new HideProgressCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.hideProgress();
      }

      this.a.a(command);
    }
  }

  @Override
  public void hideKeyboardImmediately() {
    HideKeyboardImmediatelyCommand command = new HideKeyboardImmediatelyCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.hideKeyboardImmediately();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showPhonenumber(@NotNull String phonenumber) {
    // Same order as showError: a.b first, views next, a.a last and only when views are attached.
    ShowPhonenumberCommand command = new ShowPhonenumberCommand(phonenumber);
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.showPhonenumber(phonenumber);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showIncorrectPhoneNumberError() {
    ShowIncorrectPhoneNumberErrorCommand command = new ShowIncorrectPhoneNumberErrorCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EnterPhoneView view : this.b) {
        view.showIncorrectPhoneNumberError();
      }

      this.a.a(command);
    }
  }
}
