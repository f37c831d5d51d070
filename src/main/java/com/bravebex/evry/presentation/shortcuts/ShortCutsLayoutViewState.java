/*
 * Stands in for the shortcuts view. Each of its three view methods records a ViewCommand in
 * mViewCommands and passes the call on to the attached views, and a later-attached view receives
 * the queued commands. Widget pages use AddToEndSingleStrategy, so the latest list stays available
 * for replay. The two toast commands use OneExecutionStateStrategy and leave the queue once they
 * have run.
 */
package com.bravebex.evry.presentation.shortcuts;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;


import com.bravebex.evry.model.data.WidgetPage;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method hands its command to mViewCommands.beforeApply first, then calls every view in this.mViews. It calls
 * mViewCommands.afterApply only when at least one view was present.
 */
public class ShortCutsLayoutViewState extends MvpViewState<ShortCutsView> implements ShortCutsView {
  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    ShortCutsLayoutViewState.ShowErrorResCommand command = new ShortCutsLayoutViewState.ShowErrorResCommand(messageResId);
    mViewCommands.beforeApply(command);
    Set<ShortCutsView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<ShortCutsView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShortCutsView view = iterator.next();
        view.showToastFromResource(messageResId);
      }

      // afterApply removes this one-execution toast from the queue. With no view attached it is
      // skipped, and the toast waits for the next view.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShortCutsLayoutViewState.ShowErrorTextCommand command = new ShortCutsLayoutViewState.ShowErrorTextCommand(message);
    mViewCommands.beforeApply(command);
    Set<ShortCutsView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<ShortCutsView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShortCutsView view = iterator.next();
        view.showToast(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void setItems(@NotNull List<WidgetPage> widgetPages) {
    // Worked example: setItems(A) then setItems(B). AddToEndSingleStrategy removes the queued
    // SetItemsCommand holding A before appending B, so a view attaching afterwards receives only
    // B.
    ShortCutsLayoutViewState.SetItemsCommand command = new ShortCutsLayoutViewState.SetItemsCommand(widgetPages);
    mViewCommands.beforeApply(command);
    Set<ShortCutsView> views = this.mViews;
    if(views != null && !views.isEmpty()) {
      Iterator<ShortCutsView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShortCutsView view = iterator.next();
        view.setItems(widgetPages);
      }

      // For this AddToEndSingleStrategy command afterApply changes nothing, so the pages stay
      // queued for any view that attaches later.
      mViewCommands.afterApply(command);
    }
  }

  public class SetItemsCommand extends ViewCommand<ShortCutsView> {
    /**
     * This is the same list object the caller passed in, so changes made to that list later are
     * what a replayed setItems delivers.
     */
    public final List<WidgetPage> widgetPages;

    SetItemsCommand(@NotNull List<WidgetPage> widgetPages) {
      super("setItems", AddToEndSingleStrategy.class);
      this.widgetPages = widgetPages;
    }

    @Override
    public void apply(ShortCutsView view) {
      view.setItems(this.widgetPages);
    }
  }

  /**
   * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorResCommand.
   */
  public class ShowErrorTextCommand extends ViewCommand<ShortCutsView> {
    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      // Both toast variants carry the tag "showError". OneExecutionStateStrategy keeps each toast
      // queued only until it has run once.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ShortCutsView view) {
      view.showToast(this.message);
    }
  }

  public class ShowErrorResCommand extends ViewCommand<ShortCutsView> {
    public final int messageResId;

    ShowErrorResCommand(@StringRes int messageResId) {
      // The resource id is resolved by the view when apply calls showToastFromResource, not when
      // the command is built.
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(ShortCutsView view) {
      view.showToastFromResource(this.messageResId);
    }
  }
}
