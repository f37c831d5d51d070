/*
 * Sits between the browser menu presenter and its views in the Moxy view-state scheme. Each
 * BrowserMenuView call is wrapped in a ViewCommand, registered with mViewCommands and run on each
 * attached view. The command's strategy decides what mViewCommands keeps for a view that attaches
 * later. AddToEndSingleStrategy keeps only the newest command of each class, while
 * OneExecutionStateStrategy removes a command once afterApply runs for it. Each nested command
 * class stores the call's arguments in final fields, and its apply method calls the same interface
 * method with them, which is how a view that attaches later receives the kept state.
 */
package com.bravebex.evry.presentation.browser.menu;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.interactions.system.startup.StartupOffer;
import com.bravebex.evry.model.data.Offer;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to all attached mViews.
public class BrowserMenuViewProxy extends MvpViewState<BrowserMenuView> implements BrowserMenuView {
    /**
     * Every method below keeps one order: build the command, pass it to mViewCommands.beforeApply, return early when mViews
     * is null or empty, call each view in mViews, then pass the same command to mViewCommands.afterApply. With no attached
     * mViews, mViewCommands.afterApply is never reached for that call.
     */
    @Override
    public void onDismiss() {
        // A new command object is made for each call. With OneExecutionStateStrategy, two dismiss
        // calls made while no view is attached leave two commands queued, so the next view to
        // attach is dismissed twice.
        ViewCommand<BrowserMenuView> viewCommand = new OnDismissCommand();
        mViewCommands.beforeApply(viewCommand);
        // The early return skips both the loop and mViewCommands.afterApply. Only mViewCommands.beforeApply has seen the command at this
        // point.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.onDismiss();
        }

        // This is reached only after every view in mViews has been called. If one view throws, the
        // mViews after it and mViewCommands.afterApply are skipped.
        mViewCommands.afterApply(viewCommand);
    }

    /**
     * The command takes no arguments, so every replay is identical. It uses OneExecutionStateStrategy, as do the
     * toasts and onVrInstalled. Every state setter in this class uses AddToEndSingleStrategy instead.
     */
    public class OnDismissCommand extends ViewCommand<BrowserMenuView> {
        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.onDismiss();
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // The message string is kept in the command. If no view is attached, the toast waits in
        // the queue and is shown on the first view to attach, after which
        // OneExecutionStateStrategy removes it.
        ViewCommand<BrowserMenuView> viewCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(viewCommand);
    }

    /**
     * This class shares the tag "showError" with ShowErrorResIdCommand, but they are different
     * classes, and a call to one never removes a queued command of the other.
     */
    public class ShowErrorCommand extends ViewCommand<BrowserMenuView> {
        /**
         * The field is public and final, so a queued command still carries the text it was built
         * with when it is replayed.
         */
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // The proxy keeps the int resource id as given. Turning it into text is left to each
        // view's showToastFromResource.
        ViewCommand<BrowserMenuView> viewCommand = new ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.showToastFromResource(messageResId);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class ShowErrorResIdCommand extends ViewCommand<BrowserMenuView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    /**
     * setForwardEnabled is recorded under the tag "setForwardButtonEnabled". Tag strings here often
     * differ from the method names, so trace a command by its class, not by its tag.
     */
    @Override
    public void setForwardEnabled(boolean enabled) {
        // AddToEndSingleStrategy removes any earlier SetForwardButtonEnabledCommand before adding
        // this one. For example, setForwardEnabled(true) followed by setForwardEnabled(false)
        // leaves only the false command, so a view that attaches later gets false once.
        ViewCommand<BrowserMenuView> viewCommand = new SetForwardButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setForwardEnabled(enabled);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetForwardButtonEnabledCommand extends ViewCommand<BrowserMenuView> {
        public final boolean enabled;

        SetForwardButtonEnabledCommand(boolean enabled) {
            super("setForwardButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setForwardEnabled(enabled);
        }
    }

    /**
     * setBackEnabled is recorded under the tag "setBackButtonEnabled".
     */
    @Override
    public void setBackEnabled(boolean enabled) {
        // Back and forward use separate command classes, so each keeps its own latest value.
        // setBackEnabled(false) leaves a queued SetForwardButtonEnabledCommand in place.
        ViewCommand<BrowserMenuView> viewCommand = new SetBackButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setBackEnabled(enabled);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetBackButtonEnabledCommand extends ViewCommand<BrowserMenuView> {
        public final boolean enabled;

        SetBackButtonEnabledCommand(boolean enabled) {
            super("setBackButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setBackEnabled(enabled);
        }
    }

    @Override
    public void setDesktopModeChecked(boolean checked) {
        // The parameter checked is stored in the field selected, and apply passes it back as
        // checked. The names differ, but the value reaches the view unchanged.
        ViewCommand<BrowserMenuView> viewCommand = new SetDesktopModeSelectedCommand(checked);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setDesktopModeChecked(checked);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetDesktopModeSelectedCommand extends ViewCommand<BrowserMenuView> {
        public final boolean selected;

        SetDesktopModeSelectedCommand(boolean selected) {
            super("setDesktopModeSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setDesktopModeChecked(selected);
        }
    }

    @Override
    public void setPopupBlockChecked(boolean checked) {
        // Popup blocking has its own command class, so toggling it never removes the queued
        // desktop mode or ad block state.
        ViewCommand<BrowserMenuView> viewCommand = new SetPopupBlockSelectedCommand(checked);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setPopupBlockChecked(checked);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetPopupBlockSelectedCommand extends ViewCommand<BrowserMenuView> {
        public final boolean selected;

        SetPopupBlockSelectedCommand(boolean selected) {
            super("setPopupBlockSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setPopupBlockChecked(selected);
        }
    }

    @Override
    public void setAdBlockChecked(boolean checked) {
        // A later setAdBlockChecked call replaces only the queued SetAdBlockSelectedCommand. For
        // example, true then false then true leaves one command holding true.
        ViewCommand<BrowserMenuView> viewCommand = new SetAdBlockSelectedCommand(checked);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setAdBlockChecked(checked);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetAdBlockSelectedCommand extends ViewCommand<BrowserMenuView> {
        public final boolean selected;

        SetAdBlockSelectedCommand(boolean selected) {
            super("setAdBlockSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setAdBlockChecked(selected);
        }
    }

    @Override
    public void setUpgradeVisible(boolean isVisible) {
        // setUpgradeVisible is recorded as SetBrowserModeVisibleCommand. The isVisible argument is
        // stored as visible and replayed to setUpgradeVisible unchanged.
        ViewCommand<BrowserMenuView> viewCommand = new SetBrowserModeVisibleCommand(isVisible);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setUpgradeVisible(isVisible);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetBrowserModeVisibleCommand extends ViewCommand<BrowserMenuView> {
        public final boolean visible;

        SetBrowserModeVisibleCommand(boolean visible) {
            super("setBrowserModeVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setUpgradeVisible(visible);
        }
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        // The enabled argument is stored in a field named visible and is passed back to
        // setNotificationsEnabled on replay, so the view gets the value it was called with.
        ViewCommand<BrowserMenuView> viewCommand = new SetBrowserModeNotificationVisibleCommand(enabled);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setNotificationsEnabled(enabled);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetBrowserModeNotificationVisibleCommand extends ViewCommand<BrowserMenuView> {
        public final boolean visible;

        SetBrowserModeNotificationVisibleCommand(boolean visible) {
            super("setBrowserModeNotificationVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setNotificationsEnabled(visible);
        }
    }

    @Override
    public void setMenuItemsState(boolean isVisible, boolean shareVisible) {
        // isVisible goes to the field visible and shareVisible goes to the field enabled, and
        // apply passes them back in that order. For example, setMenuItemsState(true, false)
        // replays as setMenuItemsState(true, false).
        ViewCommand<BrowserMenuView> viewCommand = new SetShareMenuItemStateCommand(isVisible, shareVisible);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setMenuItemsState(isVisible, shareVisible);
        }

        mViewCommands.afterApply(viewCommand);
    }

    /**
     * Both flags live in one command, so a later call replaces the pair together. The queue never
     * mixes one flag from one call with the other flag from another call.
     */
    public class SetShareMenuItemStateCommand extends ViewCommand<BrowserMenuView> {
        public final boolean visible;
        public final boolean enabled;

        SetShareMenuItemStateCommand(boolean visible, boolean enabled) {
            super("setShareMenuItemState", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setMenuItemsState(visible, enabled);
        }
    }

    @Override
    public void setMainButtonsState(boolean isEnabled, boolean isReadable) {
        // isEnabled maps to the field enabled and isReadable maps to the field visible. The
        // constructor and apply use the same order, so the pair is replayed exactly as given.
        ViewCommand<BrowserMenuView> viewCommand = new SetReaderModeStateCommand(isEnabled, isReadable);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setMainButtonsState(isEnabled, isReadable);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetReaderModeStateCommand extends ViewCommand<BrowserMenuView> {
        public final boolean enabled;
        public final boolean visible;

        SetReaderModeStateCommand(boolean enabled, boolean visible) {
            super("setReaderModeState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.visible = visible;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setMainButtonsState(enabled, visible);
        }
    }

    @Override
    public void setSpacesState(boolean isVisible, boolean isEnabled, boolean isSpaceSelected) {
        // All three flags travel as one command. For example, setSpacesState(true, false, true) is
        // stored as visible=true, enabled=false, active=true and is replayed in that order.
        ViewCommand<BrowserMenuView> viewCommand = new SetSpacesButtonStateCommand(isVisible, isEnabled, isSpaceSelected);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setSpacesState(isVisible, isEnabled, isSpaceSelected);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetSpacesButtonStateCommand extends ViewCommand<BrowserMenuView> {
        public final boolean visible;
        public final boolean enabled;
        public final boolean active;

        SetSpacesButtonStateCommand(boolean visible, boolean enabled, boolean active) {
            super("setSpacesButtonState", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
            this.active = active;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setSpacesState(visible, enabled, active);
        }
    }

    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        // setNavigationEnabled is recorded as SetOffersMenuItemVisibleCommand. The flag is stored
        // as visible and handed back to setNavigationEnabled unchanged.
        ViewCommand<BrowserMenuView> viewCommand = new SetOffersMenuItemVisibleCommand(isEnabled);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.setNavigationEnabled(isEnabled);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetOffersMenuItemVisibleCommand extends ViewCommand<BrowserMenuView> {
        public final boolean visible;

        SetOffersMenuItemVisibleCommand(boolean visible) {
            super("setOffersMenuItemVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.setNavigationEnabled(visible);
        }
    }

    @Override
    public void updateSpecialOffer(boolean isVisible, @NotNull StartupOffer offerType, @NotNull Offer offer) {
        // The command keeps the offerType and offer references as passed. A view that attaches
        // later receives those same objects, and any change made to them after this call shows up
        // on replay.
        ViewCommand<BrowserMenuView> viewCommand = new SetSpecialOfferCommand(isVisible, offerType, offer);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.updateSpecialOffer(isVisible, offerType, offer);
        }

        mViewCommands.afterApply(viewCommand);
    }

    /**
     * All offers use this one class, so a newer call replaces the queued one whatever its
     * StartupOffer. For example, a call with offer source A followed by one with source B leaves
     * only the B command.
     */
    public class SetSpecialOfferCommand extends ViewCommand<BrowserMenuView> {
        public final boolean visible;
        public final StartupOffer offerSource;
        public final Offer offer;

        SetSpecialOfferCommand(boolean visible, @NotNull StartupOffer offerSource, @NotNull Offer offer) {
            super("setSpecialOffer", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.offerSource = offerSource;
            this.offer = offer;
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.updateSpecialOffer(visible, offerSource, offer);
        }
    }

    @Override
    public void onVrInstalled() {
        // Because of OneExecutionStateStrategy, this reaches each currently attached view once.
        // When no view is attached, it waits and runs on the next view to attach, then leaves the
        // queue.
        ViewCommand<BrowserMenuView> viewCommand = new OpenAppInGooglePlayCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : mViews) {
            view.onVrInstalled();
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class OpenAppInGooglePlayCommand extends ViewCommand<BrowserMenuView> {
        OpenAppInGooglePlayCommand() {
            super("openAppInGooglePlay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserMenuView mvpView) {
            mvpView.onVrInstalled();
        }
    }
}
