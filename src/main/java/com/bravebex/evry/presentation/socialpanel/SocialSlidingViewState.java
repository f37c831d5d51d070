/*
 * Records and forwards every SocialSlidingView call made through this view state. Each method
 * builds a ViewCommand, passes it to mViewCommands.beforeApply, calls each attached view, then
 * calls afterApply. The strategy on each command decides what a view attaching later sees.
 * SkipStrategy commands are never kept, AddToEndSingleStrategy keeps the latest reset, and
 * OneExecutionStateStrategy toasts wait until a view has shown them.
 */
package com.bravebex.evry.presentation.socialpanel;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Every call is recorded as a command and forwarded to the attached mViews.
public class SocialSlidingViewState extends MvpViewState<SocialSlidingView> implements SocialSlidingView {
  /**
   * SetResourceIdCommand and ShowEmptyStateCommand share SkipStrategy, unlike the other commands here.
   */
  public class SetResourceIdCommand extends ViewCommand<SocialSlidingView> {
    public final String resorceId;

    SetResourceIdCommand(@NotNull String resorceId) {
      // With SkipStrategy, a setResourceId issued while no view is attached is lost, and a view
      // attaching later does not receive it.
      super("setResourceId", SkipStrategy.class);
      this.resorceId = resorceId;
    }

    @Override
    public void apply(SocialSlidingView view) {
      view.setResourceId(this.resorceId);
    }
  }

  public class ShowEmptyStateCommand extends ViewCommand<SocialSlidingView> {
    ShowEmptyStateCommand() {
      super("showEmptyState", SkipStrategy.class);
    }

    @Override
    public void apply(SocialSlidingView view) {
      // Created by refreshSocialBar and replayed through the view's refreshSocialBar.
      view.refreshSocialBar();
    }
  }

  public class DisableExpandableStateCommand extends ViewCommand<SocialSlidingView> {
    DisableExpandableStateCommand() {
      // AddToEndSingleStrategy keeps only the newest instance, so however many resetSocialBar
      // calls were made, a reattached view replays a single reset.
      super("disableExpandableState", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SocialSlidingView view) {
      view.resetSocialBar();
    }
  }

  /**
   * Shares the tag "showError" and the class OneExecutionStateStrategy with ShowErrorStringCommand; only the view
   * method a() calls differs.
   */
  public class ShowErrorResCommand extends ViewCommand<SocialSlidingView> {
    public final int errorResId;

    ShowErrorResCommand(@StringRes int errorResId) {
      super("showError", OneExecutionStateStrategy.class);
      this.errorResId = errorResId;
    }

    @Override
    public void apply(SocialSlidingView view) {
      view.showToastFromResource(this.errorResId);
    }
  }

  public class ShowErrorStringCommand extends ViewCommand<SocialSlidingView> {
    public final String errorMessage;

    ShowErrorStringCommand(@NotNull String errorMessage) {
      // Each showToast queues its own command; if two arrive while no view is attached, both are
      // replayed in order when one attaches.
      super("showError", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void apply(SocialSlidingView view) {
      view.showToast(this.errorMessage);
    }
  }

  @Override
  public void setResourceId(@NotNull String resorceId) {
    SocialSlidingViewState.SetResourceIdCommand command = new SocialSlidingViewState.SetResourceIdCommand(resorceId);
    // mViewCommands.beforeApply(command) runs even with no mViews attached; the loop and mViewCommands.afterApply(command) need mViews to be
    // non-null and non-empty.
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (SocialSlidingView socialSlidingView : this.mViews) {
        socialSlidingView.setResourceId(resorceId);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void refreshSocialBar() {
    SocialSlidingViewState.ShowEmptyStateCommand command = new SocialSlidingViewState.ShowEmptyStateCommand();
    // SkipStrategy makes beforeApply store nothing, so with no views attached this call leaves no
    // trace.
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (SocialSlidingView socialSlidingView : this.mViews) {
        socialSlidingView.refreshSocialBar();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void resetSocialBar() {
    DisableExpandableStateCommand command = new DisableExpandableStateCommand();
    // The stored reset is replayed on every later attach until a newer reset replaces it.
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (SocialSlidingView socialSlidingview : this.mViews) {
        socialSlidingview.resetSocialBar();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int errorMessage) {
    ShowErrorResCommand command = new ShowErrorResCommand(errorMessage);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (SocialSlidingView view : this.mViews) {
        view.showToastFromResource(errorMessage);
      }

      // afterApply removes the one-shot toast once views have shown it; when no view is attached
      // it is skipped and the toast stays queued.
      mViewCommands.afterApply(command);
    }

  }

  @Override
  public void showToast(@NotNull String errorMessage) {
    ShowErrorStringCommand command = new ShowErrorStringCommand(errorMessage);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (SocialSlidingView view : this.mViews) {
        view.showToast(errorMessage);
      }

      mViewCommands.afterApply(command);
    }
  }
}
