package com.bravebex.evry.presentation.shareapp.tutorial;

import androidx.annotation.StringRes;

import Y.a_2;
import Y.b_2;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here builds a command, hands it to this.a.b, and then forwards the call to
 * each view in this.b.
 */
public class ShareAndEarnTutorialViewState extends a_2<ShareAndEarnTutorialView> implements ShareAndEarnTutorialView {
  @Override
  public void onPostReviewSuccess(@NotNull String link) {
    ShareAndEarnTutorialViewState.ShareLinkCommand command = new ShareAndEarnTutorialViewState.ShareLinkCommand(link);
    // This runs before the attached-views check, so the command is handed over even when no view
    // is attached.
    this.a.b(command);
    Set<ShareAndEarnTutorialView> views = this.b;
    // With a null or empty view set, no view is called and this.a.a is skipped for this command.
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.onPostReviewSuccess(link);
      }

      // Reached only after every attached view has received the call.
      this.a.a(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    ShareAndEarnTutorialViewState.ShowErrorResCommand command = new ShareAndEarnTutorialViewState.ShowErrorResCommand(messageResId);
    this.a.b(command);
    Set<ShareAndEarnTutorialView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.showToastFromResource(messageResId);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShareAndEarnTutorialViewState.ShowErrorTextCommand command = new ShareAndEarnTutorialViewState.ShowErrorTextCommand(message);
    this.a.b(command);
    Set<ShareAndEarnTutorialView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.showToast(message);
      }

      this.a.a(command);
    }
  }

  @Override
  public void onDismiss() {
    ShareAndEarnTutorialViewState.DismissCommand command = new ShareAndEarnTutorialViewState.DismissCommand();
    this.a.b(command);
    Set<ShareAndEarnTutorialView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<ShareAndEarnTutorialView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShareAndEarnTutorialView view = iterator.next();
        view.onDismiss();
      }

      this.a.a(command);
    }
  }

  /**
   * Uses Z.a_2, while the other commands in this class use Z.c_2.
   */
  public class DismissCommand extends b_2<ShareAndEarnTutorialView> {
    DismissCommand() {
      super("onDismiss", Z.a_2.class);
    }

    @Override
    public void a(ShareAndEarnTutorialView view) {
      view.onDismiss();
    }
  }

  /**
   * Shares the "showError" tag and Z.c_2 with ShowErrorResCommand.
   */
  public class ShowErrorTextCommand extends b_2<ShareAndEarnTutorialView> {
    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override
    public void a(ShareAndEarnTutorialView view) {
      view.showToast(this.message);
    }
  }

  public class ShowErrorResCommand extends b_2<ShareAndEarnTutorialView> {
    public final int messageResId;

    ShowErrorResCommand(@StringRes int messageResId) {
      super("showError", Z.c_2.class);
      this.messageResId = messageResId;
    }

    @Override
    public void a(ShareAndEarnTutorialView view) {
      view.showToastFromResource(this.messageResId);
    }
  }

  /**
   * Keeps the link given at creation and passes the same link to each view it is applied to.
   */
  public class ShareLinkCommand extends b_2<ShareAndEarnTutorialView> {
    public final String link;

    ShareLinkCommand(@NotNull String link) {
      super("shareLink", Z.c_2.class);
      this.link = link;
    }

    @Override
    public void a(ShareAndEarnTutorialView view) {
      view.onPostReviewSuccess(this.link);
    }
  }
}
