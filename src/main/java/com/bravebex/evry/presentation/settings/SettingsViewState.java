/*
 * Keeps the settings screen's displayed state across view detach and re-attach. Each interface
 * method wraps its arguments in a dedicated ViewCommand and passes it to the mViewCommands queue
 * via beforeApply. It then invokes the same method on every attached view and calls afterApply. On
 * attach, the queued commands are applied to the new view in queue order. Boolean toggles, the
 * profile and the browser mode use a keep-latest strategy and survive re-attachment. Toasts, both
 * titles and the logout dialog are one-shot and are dropped once run.
 */
package com.bravebex.evry.presentation.settings;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import app.settings.BrowserMode;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.bravebex.evry.model.local.ProfileItem;

import org.jetbrains.annotations.NotNull;

// Forwards each call to the attached views and records it as a command for views attached later.
public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    public class SetLinkedButtonVisibleCommand extends ViewCommand<SettingsView> {
        public final boolean visible;

        SetLinkedButtonVisibleCommand(boolean visible) {
            // AddToEndSingleStrategy removes any queued command of this same class before
            // appending. After setLinkedButtonVisible(true) and then (false) while detached, a
            // view that attaches sees only false.
            super("setLinkedButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setLinkedButtonVisible(this.visible);
        }
    }

    @Override
    public void setLinkedButtonVisible(boolean visible) {
        SetLinkedButtonVisibleCommand command = new SetLinkedButtonVisibleCommand(visible);
        // Queued before the attached views are checked, so a call made while no view is attached
        // is still recorded and reaches the next view on attach.
        this.mViewCommands.beforeApply(command);
        // mViews may be null or empty between detach and attach; in that case both the loop and
        // afterApply are skipped.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setLinkedButtonVisible(visible);
            }
            // For this keep-latest strategy the command stays queued after running, so views
            // attaching later still receive it.
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetCustomiseAdsVisibilityCommand extends ViewCommand<SettingsView> {
        public final boolean visible;

        SetCustomiseAdsVisibilityCommand(boolean visible) {
            // Only commands of this exact class are replaced by newer calls, so
            // setCustomizeVisible and setCustomised keep separate queue entries even though both
            // carry one boolean.
            super("setCustomiseAdsVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setCustomizeVisible(this.visible);
        }
    }

    @Override
    public void setCustomizeVisible(boolean visible) {
        SetCustomiseAdsVisibilityCommand command = new SetCustomiseAdsVisibilityCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setCustomizeVisible(visible);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<SettingsView> {
        public final String message;

        ShowErrorTextCommand(@NotNull String message) {
            // Uses OneExecutionStateStrategy, unlike the boolean toggles in this class, which use AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // With a view attached, afterApply removes this one-shot command, so the toast appears
        // once and is never replayed. With no view attached it waits in the queue, runs on the
        // next attach and is then removed.
        ShowErrorTextCommand command = new ShowErrorTextCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.showToast(message);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetAdBlockStateCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;

        SetAdBlockStateCommand(boolean enabled) {
            // Calling setSwitchEnabled(true), setLoginEnabled(false) and setSwitchEnabled(false)
            // while detached leaves the queue as login(false) followed by switch(false). The older
            // switch entry is removed and the newer one goes to the end, which sets the replay
            // order.
            super("setAdBlockState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setSwitchEnabled(this.enabled);
        }
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        SetAdBlockStateCommand command = new SetAdBlockStateCommand(enabled);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setSwitchEnabled(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetBrowseWithFriendsVisibleCommand extends ViewCommand<SettingsView> {
        public final boolean visible;

        SetBrowseWithFriendsVisibleCommand(boolean visible) {
            // Keyed on this class alone: repeated setToolbarVisible calls collapse to the latest
            // value, independent of every other toggle in the queue.
            super("setBrowseWithFriendsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setToolbarVisible(this.visible);
        }
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        SetBrowseWithFriendsVisibleCommand command = new SetBrowseWithFriendsVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setToolbarVisible(visible);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetCustomiseAdsStateCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;

        SetCustomiseAdsStateCommand(boolean enabled) {
            super("setCustomiseAdsState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setCustomised(this.enabled);
        }
    }

    @Override
    public void setCustomised(boolean enabled) {
        SetCustomiseAdsStateCommand command = new SetCustomiseAdsStateCommand(enabled);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setCustomised(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetEnableBrowseWithFriendsViewCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;

        SetEnableBrowseWithFriendsViewCommand(boolean enabled) {
            super("setEnableBrowseWithFriendsView", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setAiBadgeVisible(this.enabled);
        }
    }

    @Override
    public void setAiBadgeVisible(boolean enabled) {
        SetEnableBrowseWithFriendsViewCommand command = new SetEnableBrowseWithFriendsViewCommand(enabled);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setAiBadgeVisible(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetHideAdsVisibleCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;
        public final boolean visible;

        /**
         * Both flags are replaced together. setButtonState(true, false) followed by (false, true)
         * leaves a single entry, so a re-attached view gets only setButtonState(false, true).
         */
        SetHideAdsVisibleCommand(boolean visible, boolean enabled) {
            super("setHideAdsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setButtonState(this.visible, this.enabled);
        }
    }

    @Override
    public void setButtonState(boolean visible, boolean enabled) {
        SetHideAdsVisibleCommand command = new SetHideAdsVisibleCommand(visible, enabled);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setButtonState(visible, enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetCurrentAppThemeTitleCommand extends ViewCommand<SettingsView> {
        public final int titleResId;

        SetCurrentAppThemeTitleCommand(@StringRes int titleResId) {
            // Unlike the boolean toggles, this title is removed once it has run. A view that
            // attaches afterwards receives no title from this queue.
            super("setCurrentAppThemeTitle", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setTitleRes(this.titleResId);
        }
    }

    @Override
    public void setTitleRes(@StringRes int titleResId) {
        SetCurrentAppThemeTitleCommand command = new SetCurrentAppThemeTitleCommand(titleResId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setTitleRes(titleResId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorResourceCommand extends ViewCommand<SettingsView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            // Shares the "showError" tag with ShowErrorTextCommand but is a different class. Both
            // are one-shot, so a resource toast and a text toast queued while detached both run on
            // the next attach, in call order.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.showToastFromResource(messageResId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowAnonymousCommand extends ViewCommand<SettingsView> {
        ShowAnonymousCommand() {
            // Carries no data. Once showLoading has been called, one entry stays queued and is
            // replayed on every attach, because only a later call of this same class replaces it
            // and no command here removes it.
            super("showAnonymous", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowAnonymousCommand command = new ShowAnonymousCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                // Attached views are called directly here; the queued copy serves only views that
                // attach later.
                view.showLoading();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetCurrentSearchEngineTitleCommand extends ViewCommand<SettingsView> {
        public final int titleResId;

        SetCurrentSearchEngineTitleCommand(@StringRes int titleResId) {
            // One-shot like SetCurrentAppThemeTitleCommand but a separate class, so both titles
            // queued while detached are applied on the next attach.
            super("setCurrentSearchEngineTitle", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setSectionTitleRes(this.titleResId);
        }
    }

    @Override
    public void setSectionTitleRes(@StringRes int titleResId) {
        SetCurrentSearchEngineTitleCommand command = new SetCurrentSearchEngineTitleCommand(titleResId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setSectionTitleRes(titleResId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetLoginEnabledCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;

        SetLoginEnabledCommand(boolean enabled) {
            super("setLoginEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setLoginEnabled(this.enabled);
        }
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        SetLoginEnabledCommand command = new SetLoginEnabledCommand(enabled);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setLoginEnabled(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowSignedInCommand extends ViewCommand<SettingsView> {
        ShowSignedInCommand() {
            // Also payload-free: repeated clearSelection calls still leave exactly one queued
            // entry, which is replayed on each attach.
            super("showSignedIn", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.clearSelection();
        }
    }

    @Override
    public void clearSelection() {
        ShowSignedInCommand command = new ShowSignedInCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.clearSelection();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowUserProfileCommand extends ViewCommand<SettingsView> {
        public final boolean friend;
        public final ProfileItem profile;
        public final String tag;
        public final String userName;

        /**
         * The profile is stored by reference, so a replay passes the same ProfileItem instance,
         * including any changes made to it after the call.
         */
        ShowUserProfileCommand(@NotNull ProfileItem profile, @NotNull String userName, boolean friend, @NotNull String tag) {
            super("showUserProfile", AddToEndSingleStrategy.class);
            this.profile = profile;
            this.userName = userName;
            this.friend = friend;
            this.tag = tag;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showProfile(this.profile, this.userName, this.friend, this.tag);
        }
    }

    @Override
    public void showProfile(@NotNull ProfileItem profile, @NotNull String userName, boolean friend, @NotNull String tag) {
        // A newer showProfile replaces the queued one as a whole, so a re-attached view gets only
        // the last profile, user name, friend flag and tag together.
        ShowUserProfileCommand command = new ShowUserProfileCommand(profile, userName, friend, tag);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.showProfile(profile, userName, friend, tag);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Takes no parameters and uses the OneExecutionStateStrategy class like the error and toast commands.
     */
    public class DropTabsRevertCommand extends ViewCommand<SettingsView> {
        DropTabsRevertCommand() {
            super("dropTabsRevert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showLogoutDialog();
        }
    }

    @Override
    public void showLogoutDialog() {
        // A dialog request made while detached is shown once on the next attach; later
        // re-attachments do not show it again.
        DropTabsRevertCommand command = new DropTabsRevertCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.showLogoutDialog();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowToastCommand extends ViewCommand<SettingsView> {
        public final int messageResId;

        ShowToastCommand(@StringRes int messageResId) {
            // Belongs to the showToast overload that takes a resource id. It is a separate class
            // from ShowErrorTextCommand, used by the String overload, so neither replaces the
            // other in the queue.
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showToast(this.messageResId);
        }
    }

    @Override
    public void showToast(@StringRes int messageResId) {
        ShowToastCommand command = new ShowToastCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.showToast(messageResId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetSearchVisibleCommand extends ViewCommand<SettingsView> {
        public final boolean visible;

        SetSearchVisibleCommand(boolean visible) {
            super("setSearchVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setProgressVisible(this.visible);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        SetSearchVisibleCommand command = new SetSearchVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setProgressVisible(visible);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetBrowserModeVisibleCommand extends ViewCommand<SettingsView> {
        public final boolean visible;

        SetBrowserModeVisibleCommand(boolean visible) {
            super("setBrowserModeVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setReminderEnabled(this.visible);
        }
    }

    @Override
    public void setReminderEnabled(boolean visible) {
        SetBrowserModeVisibleCommand command = new SetBrowserModeVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setReminderEnabled(visible);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetPopupBlockStateCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;

        SetPopupBlockStateCommand(boolean enabled) {
            super("setPopupBlockState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setNotificationsEnabled(this.enabled);
        }
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        SetPopupBlockStateCommand command = new SetPopupBlockStateCommand(enabled);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setNotificationsEnabled(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class SetBrowserModeCommand extends ViewCommand<SettingsView> {
        public final BrowserMode mode;

        SetBrowserModeCommand(@NotNull BrowserMode mode) {
            // The BrowserMode value is kept by reference and replayed as is. Two setDisplayMode
            // calls with different modes while detached leave only the second.
            super("setBrowserMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setDisplayMode(this.mode);
        }
    }

    @Override
    public void setDisplayMode(@NotNull BrowserMode mode) {
        SetBrowserModeCommand command = new SetBrowserModeCommand(mode);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SettingsView view : this.mViews) {
                view.setDisplayMode(mode);
            }
            this.mViewCommands.afterApply(command);
        }
    }
}
