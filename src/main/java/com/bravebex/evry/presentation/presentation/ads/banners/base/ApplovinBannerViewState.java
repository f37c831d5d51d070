package com.bravebex.evry.presentation.presentation.ads.banners.base;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Records banner view commands and forwards them to the attached mViews.
public class ApplovinBannerViewState
    extends MvpViewState<BannerAdView> implements BannerAdView {

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageResId);
    // The command goes to mViewCommands.beforeApply before any view check, so it is handed over even when no view
    // is attached.
    mViewCommands.beforeApply(command);
    // Views get the call only when this.mViews is non-null and non-empty. mViewCommands.afterApply then runs once,
    // after every view has been called.
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (BannerAdView view : this.mViews) {
        view.showToastFromResource(messageResId);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShowErrorTextCommand command = new ShowErrorTextCommand(message);
    // Same order as showToastFromResource: hand over first, forward only to attached mViews.
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (BannerAdView view : this.mViews) {
        view.showToast(message);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void loadAd(@NotNull String adUnitId) {
    ApplovinBannerViewState.LoadAndShowAdCommand command = new ApplovinBannerViewState.LoadAndShowAdCommand(adUnitId);
    // Same order as the toast methods.
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (BannerAdView view : this.mViews) {
        view.loadAd(adUnitId);
      }
      mViewCommands.afterApply(command);
    }
  }

  public class ShowErrorResourceCommand extends ViewCommand<BannerAdView> {

    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      // Uses the same "showError" tag and OneExecutionStateStrategy class as ShowErrorTextCommand.
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(BannerAdView view) {
      view.showToastFromResource(messageResId);
    }
  }

  public class ShowErrorTextCommand
      extends ViewCommand<BannerAdView> {

    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(BannerAdView view) {
      view.showToast(message);
    }
  }

  public class LoadAndShowAdCommand
      extends ViewCommand<BannerAdView> {

    public final String adUnitId;

    LoadAndShowAdCommand(@NotNull String adUnitId) {
      // Uses AddToEndSingleStrategy, where both error commands use OneExecutionStateStrategy.
      super("loadAndShowAd", AddToEndSingleStrategy.class);
      this.adUnitId = adUnitId;
    }

    @Override
    public void apply(BannerAdView view) {
      view.loadAd(adUnitId);
    }
  }
}
