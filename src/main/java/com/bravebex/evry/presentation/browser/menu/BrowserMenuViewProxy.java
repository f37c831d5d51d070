package com.bravebex.evry.presentation.browser.menu;

import androidx.annotation.StringRes;

import com.bravebex.evry.interactions.system.startup.StartupOffer;
import com.bravebex.evry.model.data.Offer;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to all attached views.
public class BrowserMenuViewProxy extends Y.a_2<BrowserMenuView> implements BrowserMenuView {
    /**
     * Every method below keeps one order: build the command, pass it to a.b, return early when b
     * is null or empty, call each view in b, then pass the same command to a.a. With no attached
     * views, a.a is never reached for that call.
     */
    @Override
    public void onDismiss() {
        Y.b_2<BrowserMenuView> viewCommand = new OnDismissCommand();
        a.b(viewCommand);
        // The early return skips both the loop and a.a. Only a.b has seen the command at this
        // point.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.onDismiss();
        }

        // This is reached only after every view in b has been called. If one view throws, the
        // views after it and a.a are skipped.
        a.a(viewCommand);
    }

    /**
     * The command takes no arguments, so every replay is identical. It uses Z.c_2, as do the
     * toasts and onVrInstalled. Every state setter in this class uses Z.a_2 instead.
     */
    public class OnDismissCommand extends Y.b_2<BrowserMenuView> {
        OnDismissCommand() {
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.onDismiss();
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        Y.b_2<BrowserMenuView> viewCommand = new ShowErrorCommand(message);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.showToast(message);
        }

        a.a(viewCommand);
    }

    /**
     * ShowErrorCommand and ShowErrorResIdCommand both register under "showError", so a text toast
     * and a resource toast share one tag.
     */
    public class ShowErrorCommand extends Y.b_2<BrowserMenuView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        Y.b_2<BrowserMenuView> viewCommand = new ShowErrorResIdCommand(messageResId);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.showToastFromResource(messageResId);
        }

        a.a(viewCommand);
    }

    public class ShowErrorResIdCommand extends Y.b_2<BrowserMenuView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    /**
     * setPrintEnabled is recorded under the tag "setForwardButtonEnabled". Tag strings here often
     * differ from the method names, so trace a command by its class, not by its tag.
     */
    @Override
    public void setPrintEnabled(boolean enabled) {
        Y.b_2<BrowserMenuView> viewCommand = new SetForwardButtonEnabledCommand(enabled);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setPrintEnabled(enabled);
        }

        a.a(viewCommand);
    }

    public class SetForwardButtonEnabledCommand extends Y.b_2<BrowserMenuView> {
        public final boolean enabled;

        SetForwardButtonEnabledCommand(boolean enabled) {
            super("setForwardButtonEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            // Replay calls the same view method the proxy forwards to, with the stored value.
            mvpView.setPrintEnabled(enabled);
        }
    }

    /**
     * setReaderEnabled is recorded under the tag "setBackButtonEnabled".
     */
    @Override
    public void setReaderEnabled(boolean enabled) {
        Y.b_2<BrowserMenuView> viewCommand = new SetBackButtonEnabledCommand(enabled);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setReaderEnabled(enabled);
        }

        a.a(viewCommand);
    }

    public class SetBackButtonEnabledCommand extends Y.b_2<BrowserMenuView> {
        public final boolean enabled;

        SetBackButtonEnabledCommand(boolean enabled) {
            super("setBackButtonEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setReaderEnabled(enabled);
        }
    }

    /**
     * The checked argument is stored as selected and passed back unchanged on replay. The same
     * holds for the popup-block and ad-block setters below.
     */
    @Override
    public void setDesktopModeChecked(boolean checked) {
        Y.b_2<BrowserMenuView> viewCommand = new SetDesktopModeSelectedCommand(checked);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setDesktopModeChecked(checked);
        }

        a.a(viewCommand);
    }

    public class SetDesktopModeSelectedCommand extends Y.b_2<BrowserMenuView> {
        public final boolean selected;

        SetDesktopModeSelectedCommand(boolean selected) {
            super("setDesktopModeSelected", Z.a_2.class);
            this.selected = selected;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setDesktopModeChecked(selected);
        }
    }

    @Override
    public void setPopupBlockChecked(boolean checked) {
        Y.b_2<BrowserMenuView> viewCommand = new SetPopupBlockSelectedCommand(checked);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setPopupBlockChecked(checked);
        }

        a.a(viewCommand);
    }

    public class SetPopupBlockSelectedCommand extends Y.b_2<BrowserMenuView> {
        public final boolean selected;

        SetPopupBlockSelectedCommand(boolean selected) {
            super("setPopupBlockSelected", Z.a_2.class);
            this.selected = selected;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setPopupBlockChecked(selected);
        }
    }

    @Override
    public void setAdBlockChecked(boolean checked) {
        Y.b_2<BrowserMenuView> viewCommand = new SetAdBlockSelectedCommand(checked);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setAdBlockChecked(checked);
        }

        a.a(viewCommand);
    }

    public class SetAdBlockSelectedCommand extends Y.b_2<BrowserMenuView> {
        public final boolean selected;

        SetAdBlockSelectedCommand(boolean selected) {
            super("setAdBlockSelected", Z.a_2.class);
            this.selected = selected;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setAdBlockChecked(selected);
        }
    }

    /**
     * setUpgradeVisible is recorded under the tag "setBrowserModeVisible".
     */
    @Override
    public void setUpgradeVisible(boolean isVisible) {
        Y.b_2<BrowserMenuView> viewCommand = new SetBrowserModeVisibleCommand(isVisible);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setUpgradeVisible(isVisible);
        }

        a.a(viewCommand);
    }

    public class SetBrowserModeVisibleCommand extends Y.b_2<BrowserMenuView> {
        public final boolean visible;

        SetBrowserModeVisibleCommand(boolean visible) {
            super("setBrowserModeVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setUpgradeVisible(visible);
        }
    }

    /**
     * The enabled argument is stored in a field named visible, under the tag
     * "setBrowserModeNotificationVisible".
     */
    @Override
    public void setNotificationsEnabled(boolean enabled) {
        Y.b_2<BrowserMenuView> viewCommand = new SetBrowserModeNotificationVisibleCommand(enabled);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setNotificationsEnabled(enabled);
        }

        a.a(viewCommand);
    }

    public class SetBrowserModeNotificationVisibleCommand extends Y.b_2<BrowserMenuView> {
        public final boolean visible;

        SetBrowserModeNotificationVisibleCommand(boolean visible) {
            super("setBrowserModeNotificationVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setNotificationsEnabled(visible);
        }
    }

    /**
     * isVisible is stored as visible and shareVisible as enabled. Replay passes them back in the
     * same positions, so the values round-trip even though the field names differ. Swapping the
     * field order would swap the arguments.
     */
    @Override
    public void setMenuItemsState(boolean isVisible, boolean shareVisible) {
        Y.b_2<BrowserMenuView> viewCommand = new SetShareMenuItemStateCommand(isVisible, shareVisible);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setMenuItemsState(isVisible, shareVisible);
        }

        a.a(viewCommand);
    }

    public class SetShareMenuItemStateCommand extends Y.b_2<BrowserMenuView> {
        public final boolean visible;
        public final boolean enabled;

        SetShareMenuItemStateCommand(boolean visible, boolean enabled) {
            super("setShareMenuItemState", Z.a_2.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setMenuItemsState(visible, enabled);
        }
    }

    /**
     * isEnabled is stored as enabled and isReadable as visible. Replay keeps the constructor's
     * argument order.
     */
    @Override
    public void setMainButtonsState(boolean isEnabled, boolean isReadable) {
        Y.b_2<BrowserMenuView> viewCommand = new SetReaderModeStateCommand(isEnabled, isReadable);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setMainButtonsState(isEnabled, isReadable);
        }

        a.a(viewCommand);
    }

    public class SetReaderModeStateCommand extends Y.b_2<BrowserMenuView> {
        public final boolean enabled;
        public final boolean visible;

        SetReaderModeStateCommand(boolean enabled, boolean visible) {
            super("setReaderModeState", Z.a_2.class);
            this.enabled = enabled;
            this.visible = visible;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setMainButtonsState(enabled, visible);
        }
    }

    /**
     * The three flags are stored and replayed in the order visible, enabled, active. This matches
     * isVisible, isEnabled, isSpaceSelected.
     */
    @Override
    public void setSpacesState(boolean isVisible, boolean isEnabled, boolean isSpaceSelected) {
        Y.b_2<BrowserMenuView> viewCommand = new SetSpacesButtonStateCommand(isVisible, isEnabled, isSpaceSelected);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setSpacesState(isVisible, isEnabled, isSpaceSelected);
        }

        a.a(viewCommand);
    }

    public class SetSpacesButtonStateCommand extends Y.b_2<BrowserMenuView> {
        public final boolean visible;
        public final boolean enabled;
        public final boolean active;

        SetSpacesButtonStateCommand(boolean visible, boolean enabled, boolean active) {
            super("setSpacesButtonState", Z.a_2.class);
            this.visible = visible;
            this.enabled = enabled;
            this.active = active;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setSpacesState(visible, enabled, active);
        }
    }

    /**
     * setNavigationEnabled is recorded under the tag "setOffersMenuItemVisible", with the value
     * held in a field named visible.
     */
    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        Y.b_2<BrowserMenuView> viewCommand = new SetOffersMenuItemVisibleCommand(isEnabled);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setNavigationEnabled(isEnabled);
        }

        a.a(viewCommand);
    }

    public class SetOffersMenuItemVisibleCommand extends Y.b_2<BrowserMenuView> {
        public final boolean visible;

        SetOffersMenuItemVisibleCommand(boolean visible) {
            super("setOffersMenuItemVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setNavigationEnabled(visible);
        }
    }

    /**
     * offerType is stored as offerSource. Both objects are kept by reference, so a replay passes
     * the same instances the caller gave.
     */
    @Override
    public void setSpecialOffer(boolean isVisible, @NotNull StartupOffer offerType, @NotNull Offer offer) {
        Y.b_2<BrowserMenuView> viewCommand = new SetSpecialOfferCommand(isVisible, offerType, offer);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.setSpecialOffer(isVisible, offerType, offer);
        }

        a.a(viewCommand);
    }

    public class SetSpecialOfferCommand extends Y.b_2<BrowserMenuView> {
        public final boolean visible;
        public final StartupOffer offerSource;
        public final Offer offer;

        SetSpecialOfferCommand(boolean visible, @NotNull StartupOffer offerSource, @NotNull Offer offer) {
            super("setSpecialOffer", Z.a_2.class);
            this.visible = visible;
            this.offerSource = offerSource;
            this.offer = offer;
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.setSpecialOffer(visible, offerSource, offer);
        }
    }

    /**
     * onVrInstalled is recorded under the tag "openAppInGooglePlay", with no arguments.
     */
    @Override
    public void onVrInstalled() {
        Y.b_2<BrowserMenuView> viewCommand = new OpenAppInGooglePlayCommand();
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserMenuView view : b) {
            view.onVrInstalled();
        }

        a.a(viewCommand);
    }

    public class OpenAppInGooglePlayCommand extends Y.b_2<BrowserMenuView> {
        OpenAppInGooglePlayCommand() {
            super("openAppInGooglePlay", Z.c_2.class);
        }

        @Override
        public void a(BrowserMenuView mvpView) {
            mvpView.onVrInstalled();
        }
    }
}
