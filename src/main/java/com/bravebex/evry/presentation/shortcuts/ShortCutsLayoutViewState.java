package com.bravebex.evry.presentation.shortcuts;

import androidx.annotation.StringRes;

import Y.a_2;
import Y.b_2;

import com.bravebex.evry.model.data.WidgetPage;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method hands its command to this.a.b first, then calls every view in this.b. It calls
 * this.a.a only when at least one view was present.
 */
public class ShortCutsLayoutViewState extends a_2<ShortCutsView> implements ShortCutsView {
  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    ShortCutsLayoutViewState.ShowErrorResCommand command = new ShortCutsLayoutViewState.ShowErrorResCommand(messageResId);
    // Runs even when no view is attached.
    this.a.b(command);
    Set<ShortCutsView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<ShortCutsView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShortCutsView view = iterator.next();
        view.showToastFromResource(messageResId);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShortCutsLayoutViewState.ShowErrorTextCommand command = new ShortCutsLayoutViewState.ShowErrorTextCommand(message);
    this.a.b(command);
    Set<ShortCutsView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<ShortCutsView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShortCutsView view = iterator.next();
        view.showToast(message);
      }

      this.a.a(command);
    }
  }

  @Override
  public void setItems(@NotNull List<WidgetPage> widgetPages) {
    ShortCutsLayoutViewState.SetItemsCommand command = new ShortCutsLayoutViewState.SetItemsCommand(widgetPages);
    this.a.b(command);
    Set<ShortCutsView> views = this.b;
    if(views != null && !views.isEmpty()) {
      Iterator<ShortCutsView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShortCutsView view = iterator.next();
        view.setItems(widgetPages);
      }

      this.a.a(command);
    }
  }

  /**
   * Stores the list as passed, not copied, so later changes to that list are seen by this command.
   */
  public class SetItemsCommand extends b_2<ShortCutsView> {
    public final List<WidgetPage> widgetPages;

    SetItemsCommand(@NotNull List<WidgetPage> widgetPages) {
      super("setItems", Z.a_2.class);
      this.widgetPages = widgetPages;
    }

    @Override
    public void a(ShortCutsView view) {
      view.setItems(this.widgetPages);
    }
  }

  /**
   * Shares the "showError" tag and Z.c_2 with ShowErrorResCommand.
   */
  public class ShowErrorTextCommand extends b_2<ShortCutsView> {
    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override
    public void a(ShortCutsView view) {
      view.showToast(this.message);
    }
  }

  public class ShowErrorResCommand extends b_2<ShortCutsView> {
    public final int messageResId;

    ShowErrorResCommand(@StringRes int messageResId) {
      super("showError", Z.c_2.class);
      this.messageResId = messageResId;
    }

    @Override
    public void a(ShortCutsView view) {
      view.showToastFromResource(this.messageResId);
    }
  }
}
