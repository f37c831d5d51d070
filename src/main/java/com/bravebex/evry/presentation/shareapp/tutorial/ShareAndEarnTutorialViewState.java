/*
 * Acts as the view that the tutorial presenter talks to. Each call becomes a ViewCommand recorded
 * in mViewCommands and is forwarded to the attached views, so a view that attaches later can be
 * brought up to date from that queue. Four view methods map to four command classes. The strategy
 * each command passes to its constructor decides whether the command stays queued after it has
 * run.
 */
package com.bravebex.evry.presentation.shareapp.tutorial;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;


import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here builds a command, hands it to mViewCommands.beforeApply, and then forwards the call to
 * each view in this.mViews.
 */
public class ShareAndEarnTutorialViewState extends MvpViewState<ShareAndEarnTutorialView> implements ShareAndEarnTutorialView {
  @Override
  public void onPostReviewSuccess(@NotNull String link) {
    // The link is stored in the command, so a later replay passes the same string to
    // onPostReviewSuccess.
    ShareAndEarnTutorialViewState.ShareLinkCommand command = new ShareAndEarnTutorialViewState.ShareLinkCommand(link);
    mViewCommands.beforeApply(command);
    Set<ShareAndEarnTutorialView> views = this.mViews;
    // With a null or empty view set, no view is called and mViewCommands.afterApply is skipped for this command.
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.onPostReviewSuccess(link);
      }

      // For a OneExecutionStateStrategy command, afterApply removes it from the queue, so the link
      // is delivered only once. When no view was attached, afterApply is not reached and the
      // command waits until a view attaches.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    ShareAndEarnTutorialViewState.ShowErrorResCommand command = new ShareAndEarnTutorialViewState.ShowErrorResCommand(messageResId);
    mViewCommands.beforeApply(command);
    Set<ShareAndEarnTutorialView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.showToastFromResource(messageResId);
      }

      // Two toasts in a row both stay queued until applied, because OneExecutionStateStrategy
      // appends without replacing earlier entries.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShareAndEarnTutorialViewState.ShowErrorTextCommand command = new ShareAndEarnTutorialViewState.ShowErrorTextCommand(message);
    mViewCommands.beforeApply(command);
    Set<ShareAndEarnTutorialView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.showToast(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void onDismiss() {
    ShareAndEarnTutorialViewState.DismissCommand command = new ShareAndEarnTutorialViewState.DismissCommand();
    mViewCommands.beforeApply(command);
    Set<ShareAndEarnTutorialView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.onDismiss();
      }

      // DismissCommand stays in the queue after this call, because AddToEndSingleStrategy does
      // nothing in afterApply. A view attached later therefore also receives onDismiss.
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Uses AddToEndSingleStrategy, while the other commands in this class use OneExecutionStateStrategy.
   */
  public class DismissCommand extends ViewCommand<ShareAndEarnTutorialView> {
    DismissCommand() {
      // A repeated onDismiss replaces the queued DismissCommand rather than adding a second one.
      // AddToEndSingleStrategy removes an earlier command of the same class before it appends the
      // new one.
      super("onDismiss", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShareAndEarnTutorialView view) {
      view.onDismiss();
    }
  }

  /**
   * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorResCommand.
   */
  public class ShowErrorTextCommand extends ViewCommand<ShareAndEarnTutorialView> {
    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ShareAndEarnTutorialView view) {
      view.showToast(this.message);
    }
  }

  public class ShowErrorResCommand extends ViewCommand<ShareAndEarnTutorialView> {
    /**
     * This holds a string resource id, which the view resolves when showToastFromResource runs on
     * it.
     */
    public final int messageResId;

    ShowErrorResCommand(@StringRes int messageResId) {
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(ShareAndEarnTutorialView view) {
      view.showToastFromResource(this.messageResId);
    }
  }

  public class ShareLinkCommand extends ViewCommand<ShareAndEarnTutorialView> {
    public final String link;

    ShareLinkCommand(@NotNull String link) {
      // Tag "shareLink". OneExecutionStateStrategy drops the command after it runs, so replaying
      // the queue to a new view does not send the same link again.
      super("shareLink", OneExecutionStateStrategy.class);
      this.link = link;
    }

    @Override
    public void apply(ShareAndEarnTutorialView view) {
      view.onPostReviewSuccess(this.link);
    }
  }
}
