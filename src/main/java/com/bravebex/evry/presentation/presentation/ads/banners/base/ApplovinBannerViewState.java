package com.bravebex.evry.presentation.presentation.ads.banners.base;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Records banner view commands and forwards them to the attached views.
public class ApplovinBannerViewState
    extends Y.a_2<BannerAdView> implements BannerAdView {

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageResId);
    // The command goes to this.a.b before any view check, so it is handed over even when no view
    // is attached.
    this.a.b(command);
    // Views get the call only when this.b is non-null and non-empty. this.a.a then runs once,
    // after every view has been called.
    if (this.b != null && !this.b.isEmpty()) {
      for (BannerAdView view : this.b) {
        view.showToastFromResource(messageResId);
      }
      this.a.a(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShowErrorTextCommand command = new ShowErrorTextCommand(message);
    // Same order as showToastFromResource: hand over first, forward only to attached views.
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (BannerAdView view : this.b) {
        view.showToast(message);
      }
      this.a.a(command);
    }
  }

  @Override
  public void loadAd(@NotNull String adUnitId) {
    ApplovinBannerViewState.LoadAndShowAdCommand command = new ApplovinBannerViewState.LoadAndShowAdCommand(adUnitId);
    // Same order as the toast methods.
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (BannerAdView view : this.b) {
        view.loadAd(adUnitId);
      }
      this.a.a(command);
    }
  }

  public class ShowErrorResourceCommand extends Y.b_2<BannerAdView> {

    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      // Uses the same "showError" tag and Z.c_2 class as ShowErrorTextCommand.
      super("showError", Z.c_2.class);
      this.messageResId = messageResId;
    }

    @Override
    public void a(BannerAdView view) {
      view.showToastFromResource(messageResId);
    }
  }

  public class ShowErrorTextCommand
      extends Y.b_2<BannerAdView> {

    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override
    public void a(BannerAdView view) {
      view.showToast(message);
    }
  }

  public class LoadAndShowAdCommand
      extends Y.b_2<BannerAdView> {

    public final String adUnitId;

    LoadAndShowAdCommand(@NotNull String adUnitId) {
      // Uses Z.a_2, where both error commands use Z.c_2.
      super("loadAndShowAd", Z.a_2.class);
      this.adUnitId = adUnitId;
    }

    @Override
    public void a(BannerAdView view) {
      view.loadAd(adUnitId);
    }
  }
}
