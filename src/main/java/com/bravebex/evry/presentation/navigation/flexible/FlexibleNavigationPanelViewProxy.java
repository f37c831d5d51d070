/*
 * Stands between the navigation presenter and its views. Each of the six NavigationPanelView
 * methods wraps its arguments in a command object, hands it to mViewCommands, then calls the same
 * method on every attached view. There is one inner command class per method; each keeps its
 * arguments in final fields and replays them in apply, so a view attached later can get them from
 * the command queue. Which commands stay queued for that replay depends on the strategy class each
 * command passes to its constructor. mViews and mViewCommands are inherited from MvpViewState.
 */
package com.bravebex.evry.presentation.navigation.flexible;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// View state: every call is recorded as a command and forwarded to the attached views.
public class FlexibleNavigationPanelViewProxy extends MvpViewState<NavigationPanelView> implements NavigationPanelView
{
  @Override
  public void showToastFromResource(@StringRes int i)
  {
    // The command goes to mViewCommands.beforeApply before the view check, so it is handed over even when no view is
    // attached.
    ViewCommand<NavigationPanelView> viewCommand = new ShowErrorResCommand(i);
    mViewCommands.beforeApply(viewCommand);
    Set<NavigationPanelView> views = mViews;
    // With no attached view the method returns here, and mViewCommands.afterApply is never called for this command.
    if (views == null || views.isEmpty()) {
      return;
    }

    // Each view receives the raw argument rather than the command, so the command's apply is not
    // used on this path.
    for (NavigationPanelView navigationPanelView : mViews)
    {
      navigationPanelView.showToastFromResource(i);
    }
    // Reached only after every attached view got the call directly; mViewCommands.afterApply gets the same command
    // instance as mViewCommands.beforeApply.
    mViewCommands.afterApply(viewCommand);
  }

  @Override
  public void setCenterTab(int centerTabIndex, int tabsCount)
  {
    // Both ints are stored unchanged, and nothing here checks centerTabIndex against tabsCount. A
    // centre index of 5 with a count of 3 is forwarded as is.
    ViewCommand<NavigationPanelView> viewCommand = new InitTabsCommand(centerTabIndex, tabsCount);
    mViewCommands.beforeApply(viewCommand);
    Set<NavigationPanelView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : mViews)
    {
      navigationPanelView.setCenterTab(centerTabIndex, tabsCount);
    }
    mViewCommands.afterApply(viewCommand);
  }

  @Override
  public void showToast(@NotNull String s)
  {
    ViewCommand<NavigationPanelView> viewCommand = new ShowErrorMessageCommand(s);
    mViewCommands.beforeApply(viewCommand);
    Set<NavigationPanelView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : mViews)
    {
      navigationPanelView.showToast(s);
    }
    mViewCommands.afterApply(viewCommand);
  }

  @Override
  public void showSelectedTab(@NotNull TabType type)
  {
    // @NotNull is only an annotation here; the method itself passes type on without checking it.
    ViewCommand<NavigationPanelView> viewCommand = new OnTabSelectedCommand(type);
    mViewCommands.beforeApply(viewCommand);
    Set<NavigationPanelView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : mViews)
    {
      navigationPanelView.showSelectedTab(type);
    }
    mViewCommands.afterApply(viewCommand);
  }

  @Override
  public void setTutorialVisible(boolean visible)
  {
    ViewCommand<NavigationPanelView> viewCommand = new SetTutorialVisibleCommand(visible);
    mViewCommands.beforeApply(viewCommand);
    Set<NavigationPanelView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : mViews)
    {
      navigationPanelView.setTutorialVisible(visible);
    }
    mViewCommands.afterApply(viewCommand);
  }

  @Override
  public void setTabs(@NotNull List<FlexibleTab> tabs)
  {
    // SetTabsCommand keeps the caller's list reference itself. Later changes the caller makes to
    // that list also show up when the command is replayed.
    ViewCommand<NavigationPanelView> viewCommand = new SetTabsCommand(tabs);
    mViewCommands.beforeApply(viewCommand);
    Set<NavigationPanelView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (NavigationPanelView navigationPanelView : mViews)
    {
      navigationPanelView.setTabs(tabs);
    }
    mViewCommands.afterApply(viewCommand);
  }

  /**
   * Recorded under the tag "initTabs" though the call is setCenterTab; this and SetTabsCommand use
   * AddToEndSingleStrategy, the other commands use OneExecutionStateStrategy.
   */
  public class InitTabsCommand extends ViewCommand<NavigationPanelView>
  {
    public final int centerTabIndex;
    public final int tabsCount;

    InitTabsCommand(int centerTabIndex, int tabsCount)
    {
      super("initTabs", AddToEndSingleStrategy.class);
      this.centerTabIndex = centerTabIndex;
      this.tabsCount = tabsCount;
    }

    @Override
    public void apply(NavigationPanelView view)
    {
      view.setCenterTab(centerTabIndex, tabsCount);
    }
  }

  public class OnTabSelectedCommand extends ViewCommand<NavigationPanelView>
  {
    public final TabType type;

    OnTabSelectedCommand(@NotNull TabType type)
    {
      // OneExecutionStateStrategy makes tab selection a one-time event, unlike the two tab layout
      // commands, which use AddToEndSingleStrategy.
      super("onTabSelected", OneExecutionStateStrategy.class);
      this.type = type;
    }

    @Override
    public void apply(NavigationPanelView view)
    {
      view.showSelectedTab(type);
    }
  }

  public class SetTabsCommand extends ViewCommand<NavigationPanelView>
  {
    public final List<FlexibleTab> tabs;

    SetTabsCommand(@NotNull List<FlexibleTab> tabs)
    {
      // Tagged "updateTabs" though the method is setTabs. With AddToEndSingleStrategy, a newer
      // SetTabsCommand takes the place of an older one in the queue.
      super("updateTabs", AddToEndSingleStrategy.class);
      this.tabs = tabs;
    }

    @Override
    public void apply(NavigationPanelView view)
    {
      view.setTabs(tabs);
    }
  }

  public class SetTutorialVisibleCommand extends ViewCommand<NavigationPanelView>
  {
    public final boolean visible;

    SetTutorialVisibleCommand(boolean visible)
    {
      // Recorded as a one-time command, so once it has been applied, a view attached afterwards
      // does not receive the tutorial toggle again.
      super("setTutorialVisible", OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(NavigationPanelView view)
    {
      view.setTutorialVisible(visible);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<NavigationPanelView>
  {
    public final String message;

    ShowErrorMessageCommand(@NotNull String message)
    {
      // Shares the tag "showError" with ShowErrorResCommand, so both toast variants carry one tag
      // though one passes text and the other a resource id.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(NavigationPanelView view)
    {
      view.showToast(message);
    }
  }

  public class ShowErrorResCommand extends ViewCommand<NavigationPanelView>
  {
    public final int messageRes;

    ShowErrorResCommand(@StringRes int messageRes)
    {
      super("showError", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
    }

    @Override
    public void apply(NavigationPanelView view)
    {
      view.showToastFromResource(messageRes);
    }
  }
}
