package com.bravebex.evry.presentation.navigation.flexible;

import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// View state: every call is recorded as a command and forwarded to the attached views.
public class FlexibleNavigationPanelViewProxy extends Y.a_2<NavigationPanelView> implements NavigationPanelView
{
  @Override
  public void showToastFromResource(@StringRes int i)
  {
    // The command goes to a.b before the view check, so it is handed over even when no view is
    // attached.
    Y.b_2<NavigationPanelView> viewCommand = new ShowErrorResCommand(i);
    a.b(viewCommand);
    Set<NavigationPanelView> views = b;
    // With no attached view the method returns here, and a.a is never called for this command.
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : b)
    {
      navigationPanelView.showToastFromResource(i);
    }
    // Reached only after every attached view got the call directly; a.a gets the same command
    // instance as a.b.
    a.a(viewCommand);
  }

  @Override
  public void setCenterTab(int i, int i1)
  {
    // Argument order carries over: i is stored as tabCount and i1 as selectedTab.
    Y.b_2<NavigationPanelView> viewCommand = new InitTabsCommand(i, i1);
    a.b(viewCommand);
    Set<NavigationPanelView> views = b;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : b)
    {
      navigationPanelView.setCenterTab(i, i1);
    }
    a.a(viewCommand);
  }

  @Override
  public void showToast(@NotNull String s)
  {
    Y.b_2<NavigationPanelView> viewCommand = new ShowErrorMessageCommand(s);
    a.b(viewCommand);
    Set<NavigationPanelView> views = b;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : b)
    {
      navigationPanelView.showToast(s);
    }
    a.a(viewCommand);
  }

  @Override
  public void showSelectedTab(@NotNull TabType type)
  {
    Y.b_2<NavigationPanelView> viewCommand = new OnTabSelectedCommand(type);
    a.b(viewCommand);
    Set<NavigationPanelView> views = b;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : b)
    {
      navigationPanelView.showSelectedTab(type);
    }
    a.a(viewCommand);
  }

  @Override
  public void setTutorialVisible(boolean visible)
  {
    Y.b_2<NavigationPanelView> viewCommand = new SetTutorialVisibleCommand(visible);
    a.b(viewCommand);
    Set<NavigationPanelView> views = b;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : b)
    {
      navigationPanelView.setTutorialVisible(visible);
    }
    a.a(viewCommand);
  }

  @Override
  public void setTabs(@NotNull List<FlexibleTab> tabs)
  {
    Y.b_2<NavigationPanelView> viewCommand = new SetTabsCommand(tabs);
    a.b(viewCommand);
    Set<NavigationPanelView> views = b;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : b)
    {
      navigationPanelView.setTabs(tabs);
    }
    a.a(viewCommand);
  }

  /**
   * Recorded under the tag "initTabs" though the call is setCenterTab; this and SetTabsCommand use
   * Z.a_2, the other commands use Z.c_2.
   */
  public class InitTabsCommand extends Y.b_2<NavigationPanelView>
  {
    public final int tabCount;
    public final int selectedTab;

    InitTabsCommand(int tabCount, int selectedTab)
    {
      super("initTabs", Z.a_2.class);
      this.tabCount = tabCount;
      this.selectedTab = selectedTab;
    }

    /**
     * Replays the stored call on one view with the values captured at construction.
     */
    @Override
    public void a(NavigationPanelView view)
    {
      view.setCenterTab(tabCount, selectedTab);
    }
  }

  public class OnTabSelectedCommand extends Y.b_2<NavigationPanelView>
  {
    public final TabType type;

    OnTabSelectedCommand(@NotNull TabType type)
    {
      super("onTabSelected", Z.c_2.class);
      this.type = type;
    }

    @Override
    public void a(NavigationPanelView view)
    {
      view.showSelectedTab(type);
    }
  }

  public class SetTabsCommand extends Y.b_2<NavigationPanelView>
  {
    /**
     * Keeps the caller's list reference, so later changes to that list show up when the command is
     * replayed.
     */
    public final List<FlexibleTab> tabs;

    SetTabsCommand(@NotNull List<FlexibleTab> tabs)
    {
      super("updateTabs", Z.a_2.class);
      this.tabs = tabs;
    }

    @Override
    public void a(NavigationPanelView view)
    {
      view.setTabs(tabs);
    }
  }

  public class SetTutorialVisibleCommand extends Y.b_2<NavigationPanelView>
  {
    public final boolean visible;

    SetTutorialVisibleCommand(boolean visible)
    {
      super("setTutorialVisible", Z.c_2.class);
      this.visible = visible;
    }

    @Override
    public void a(NavigationPanelView view)
    {
      view.setTutorialVisible(visible);
    }
  }

  public class ShowErrorMessageCommand extends Y.b_2<NavigationPanelView>
  {
    public final String message;

    ShowErrorMessageCommand(@NotNull String message)
    {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override
    public void a(NavigationPanelView view)
    {
      view.showToast(message);
    }
  }

  /**
   * Shares the "showError" tag with ShowErrorMessageCommand, so both toast kinds are recorded
   * under one name.
   */
  public class ShowErrorResCommand extends Y.b_2<NavigationPanelView>
  {
    public final int messageRes;

    ShowErrorResCommand(@StringRes int messageRes)
    {
      super("showError", Z.c_2.class);
      this.messageRes = messageRes;
    }

    @Override
    public void a(NavigationPanelView view)
    {
      view.showToastFromResource(messageRes);
    }
  }
}
