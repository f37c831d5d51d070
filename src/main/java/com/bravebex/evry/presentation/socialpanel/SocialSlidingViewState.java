package com.bravebex.evry.presentation.socialpanel;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Every call is recorded as a command and forwarded to the attached views.
public class SocialSlidingViewState extends Y.a_2<SocialSlidingView> implements SocialSlidingView {
  /**
   * SetResourceIdCommand and ShowEmptyStateCommand share Z.d_2, unlike the other commands here.
   */
  public class SetResourceIdCommand extends Y.b_2<SocialSlidingView> {
    public final String resorceId;

    SetResourceIdCommand(@NotNull String resorceId) {
      super("setResourceId", Z.d_2.class);
      this.resorceId = resorceId;
    }

    @Override
    public void a(SocialSlidingView view) {
      view.setResourceId(this.resorceId);
    }
  }

  public class ShowEmptyStateCommand extends Y.b_2<SocialSlidingView> {
    ShowEmptyStateCommand() {
      super("showEmptyState", Z.d_2.class);
    }

    @Override
    public void a(SocialSlidingView view) {
      view.showEmptyState();
    }
  }

  public class DisableExpandableStateCommand extends Y.b_2<SocialSlidingView> {
    DisableExpandableStateCommand() {
      super("disableExpandableState", Z.a_2.class);
    }

    @Override
    public void a(SocialSlidingView view) {
      view.disableExpandableState();
    }
  }

  /**
   * Shares the tag "showError" and the class Z.c_2 with ShowErrorStringCommand; only the view
   * method a() calls differs.
   */
  public class ShowErrorResCommand extends Y.b_2<SocialSlidingView> {
    public final int errorResId;

    ShowErrorResCommand(@StringRes int errorResId) {
      super("showError", Z.c_2.class);
      this.errorResId = errorResId;
    }

    @Override
    public void a(SocialSlidingView view) {
      view.showError(this.errorResId);
    }
  }

  public class ShowErrorStringCommand extends Y.b_2<SocialSlidingView> {
    public final String errorMessage;

    ShowErrorStringCommand(@NotNull String errorMessage) {
      super("showError", Z.c_2.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void a(SocialSlidingView view) {
      view.showErrorString(this.errorMessage);
    }
  }

  @Override
  public void setResourceId(@NotNull String resorceId) {
    SocialSlidingViewState.SetResourceIdCommand command = new SocialSlidingViewState.SetResourceIdCommand(resorceId);
    // a.b(command) runs even with no views attached; the loop and a.a(command) need b to be
    // non-null and non-empty.
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (SocialSlidingView socialSlidingView : this.b) {
        socialSlidingView.setResourceId(resorceId);
      }

      // Runs once, after every view has been called.
      this.a.a(command);
    }
  }

  @Override
  public void showEmptyState() {
    SocialSlidingViewState.ShowEmptyStateCommand command = new SocialSlidingViewState.ShowEmptyStateCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (SocialSlidingView socialSlidingView : this.b) {
        socialSlidingView.showEmptyState();
      }

      this.a.a(command);
    }
  }

  @Override
  public void disableExpandableState() {
    DisableExpandableStateCommand command = new DisableExpandableStateCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (SocialSlidingView socialSlidingview : this.b) {
        socialSlidingview.disableExpandableState();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showError(@StringRes int errorMessage) {
    ShowErrorResCommand command = new ShowErrorResCommand(errorMessage);
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (SocialSlidingView view : this.b) {
        view.showError(errorMessage);
      }

      this.a.a(command);
    }

  }

  @Override
  public void showErrorString(@NotNull String errorMessage) {
    ShowErrorStringCommand command = new ShowErrorStringCommand(errorMessage);
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (SocialSlidingView view : this.b) {
        view.showErrorString(errorMessage);
      }

      this.a.a(command);
    }
  }
}
