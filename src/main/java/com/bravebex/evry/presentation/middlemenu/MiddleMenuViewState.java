package com.bravebex.evry.presentation.middlemenu;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import nativead.NativeAdWrapper;
import event.Event;

import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonsPage;

/**
 * Each view method records a command through a.b, then calls every view in b. It hands the command
 * to a.a only when at least one view was present. Several command tags differ from the view method
 * they replay.
 */
public class MiddleMenuViewState extends Y.a_2<MiddleMenuView>  implements MiddleMenuView {

    @Override
    public void openInStore(
    ) {
        // Tag "openAppInGooglePlay" with Z.c_2. The command replays openInStore and carries no
        // arguments.
        final OpenAppInGooglePlayCommand openAppInGooglePlayCommand = new OpenAppInGooglePlayCommand();
        a.b(openAppInGooglePlayCommand);

        // If b is null or empty, only a.b has seen the command, and a.a is skipped.
        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.openInStore();
            }

            a.a(openAppInGooglePlayCommand);
        }
    }

    public class OpenAppInGooglePlayCommand extends Y.b_2<MiddleMenuView> {
        OpenAppInGooglePlayCommand(
        ) {
            super("openAppInGooglePlay", Z.c_2.class);
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.openInStore();
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int messageRes
    ) {
        final ShowErrorResIdCommand showToastFromResourceCommand = new ShowErrorResIdCommand(messageRes);
        a.b(showToastFromResourceCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.showToastFromResource(messageRes);
            }

            a.a(showToastFromResourceCommand);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<MiddleMenuView> {
        public final int messageRes;

        ShowErrorResIdCommand(@StringRes int messageRes
        ) {
            // Shares the "showError" tag with ShowErrorStringCommand, so resource and string
            // toasts carry the same tag.
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message
    ) {
        final ShowErrorStringCommand showToastCommand = new ShowErrorStringCommand(message);
        a.b(showToastCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.showToast(message);
            }

            a.a(showToastCommand);
        }
    }

    public class ShowErrorStringCommand extends Y.b_2<MiddleMenuView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message
        ) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.showToast(message);
        }
    }

    @Override
    public void setIcon(@DrawableRes final int drawableRes
    ) {
        final UpdateShareButtonDrawableCommand updateShareButtonDrawableCommand = new UpdateShareButtonDrawableCommand(drawableRes);
        a.b(updateShareButtonDrawableCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.setIcon(drawableRes);
            }

            a.a(updateShareButtonDrawableCommand);
        }
    }

    public class UpdateShareButtonDrawableCommand extends Y.b_2<MiddleMenuView> {
        public final int drawableRes;

        UpdateShareButtonDrawableCommand(@DrawableRes int drawableRes
        ) {
            // Tag "updateShareButtonDrawable" although the method is setIcon. The resource id is
            // stored unchecked.
            super("updateShareButtonDrawable", Z.a_2.class);
            this.drawableRes = drawableRes;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.setIcon(drawableRes);
        }
    }

    @Override
    public void setUserPanelVisible(final boolean visible
    ) {
        final SetUserPanelVisibleCommand setUserPanelVisibleCommand = new SetUserPanelVisibleCommand(visible);
        a.b(setUserPanelVisibleCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.setUserPanelVisible(visible);
            }

            a.a(setUserPanelVisibleCommand);
        }
    }

    public class SetUserPanelVisibleCommand extends Y.b_2<MiddleMenuView> {
        public final boolean visible;

        SetUserPanelVisibleCommand(boolean visible
        ) {
            super("setUserPanelVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.setUserPanelVisible(visible);
        }
    }

    @Override
    public void closeMenu(final boolean dismissed
    ) {
        final OnDismissCommand onDismissCommand = new OnDismissCommand(dismissed);
        a.b(onDismissCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.closeMenu(dismissed);
            }

            a.a(onDismissCommand);
        }
    }

    public class OnDismissCommand extends Y.b_2<MiddleMenuView> {
        public final boolean dismissed;

        OnDismissCommand(boolean dismissed
        ) {
            // Tag "onDismiss" for closeMenu. The dismissed flag passes through unchanged, true or
            // false.
            super("onDismiss", Z.c_2.class);
            this.dismissed = dismissed;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.closeMenu(dismissed);
        }
    }

    @Override
    public void onLaunchFailed(
    ) {
        final OpenVrShellCommand openVrShellCommand = new OpenVrShellCommand();
        a.b(openVrShellCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.onLaunchFailed();
            }

            a.a(openVrShellCommand);
        }
    }

    public class OpenVrShellCommand extends Y.b_2<MiddleMenuView> {
        OpenVrShellCommand(
        ) {
            // Tag "openVrShell" for onLaunchFailed. The command takes no arguments.
            super("openVrShell", Z.c_2.class);
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.onLaunchFailed();
        }
    }

    @Override
    public void showNativeAd(
            @NotNull final NativeAdWrapper ad,
            @NotNull final Event adParams,
            final int adPosition
    ) {
        final ShowNativeAdCommand showNativeAdCommand = new ShowNativeAdCommand(ad, adParams, adPosition);
        a.b(showNativeAdCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.showNativeAd(ad, adParams, adPosition);
            }

            a.a(showNativeAdCommand);
        }
    }

    public class ShowNativeAdCommand extends Y.b_2<MiddleMenuView> {
        public final NativeAdWrapper ad;
        public final Event adParams;
        public final int adPosition;

        ShowNativeAdCommand(
                @NotNull NativeAdWrapper ad,
                @NotNull Event adParams,
                int adPosition
        ) {
            // Holds references to ad and adParams, not copies. adPosition is stored as given, with
            // no range check.
            super("showNativeAd", Z.a_2.class);
            this.ad = ad;
            this.adParams = adParams;
            this.adPosition = adPosition;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.showNativeAd(ad, adParams, adPosition);
        }
    }

    @Override
    public void clearNativeAd(
    ) {
        final HideAdBannerCommand hideAdBannerCommand = new HideAdBannerCommand();
        a.b(hideAdBannerCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.clearNativeAd();
            }

            a.a(hideAdBannerCommand);
        }
    }

    public class HideAdBannerCommand extends Y.b_2<MiddleMenuView> {
        HideAdBannerCommand(
        ) {
            // Tag "hideAdBanner" for clearNativeAd. Like ShowNativeAdCommand it uses Z.a_2, but
            // under a different tag.
            super("hideAdBanner", Z.a_2.class);
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.clearNativeAd();
        }
    }

    @Override
    public void onSizeChanged(
    ) {
        final SetAdsBannerHeightCommand setAdsBannerHeightCommand = new SetAdsBannerHeightCommand();
        a.b(setAdsBannerHeightCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.onSizeChanged();
            }

            a.a(setAdsBannerHeightCommand);
        }
    }

    public class SetAdsBannerHeightCommand extends Y.b_2<MiddleMenuView> {
        SetAdsBannerHeightCommand(
        ) {
            // Tag "setAdsBannerHeight" for onSizeChanged. It carries no height value, so the view
            // must work out the size itself.
            super("setAdsBannerHeight", Z.c_2.class);
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.onSizeChanged();
        }
    }

    @Override
    public void setBackEnabled(final boolean enabled
    ) {
        final SetRefreshButtonEnabledCommand setRefreshButtonEnabledCommand = new SetRefreshButtonEnabledCommand(enabled);
        a.b(setRefreshButtonEnabledCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.setBackEnabled(enabled);
            }

            a.a(setRefreshButtonEnabledCommand);
        }
    }

    public class SetRefreshButtonEnabledCommand extends Y.b_2<MiddleMenuView> {
        public final boolean enabled;

        SetRefreshButtonEnabledCommand(boolean enabled
        ) {
            // Tag "setRefreshButtonEnabled" although the method is setBackEnabled. Only the
            // enabled flag is kept.
            super("setRefreshButtonEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.setBackEnabled(enabled);
        }
    }

    @Override
    public void setShareEnabled(
            final boolean enabled,
            final boolean visible
    ) {
        final SetShareButtonEnabledCommand setShareButtonEnabledCommand = new SetShareButtonEnabledCommand(enabled, visible);
        a.b(setShareButtonEnabledCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.setShareEnabled(enabled, visible);
            }

            a.a(setShareButtonEnabledCommand);
        }
    }

    public class SetShareButtonEnabledCommand extends Y.b_2<MiddleMenuView> {
        public final boolean enabled;
        public final boolean visible;

        SetShareButtonEnabledCommand(
                boolean enabled,
                boolean visible
        ) {
            // Keeps both flags. A replay restores enabled and visible together, e.g. false and
            // true stays false and true.
            super("setShareButtonEnabled", Z.a_2.class);
            this.enabled = enabled;
            this.visible = visible;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.setShareEnabled(enabled, visible);
        }
    }

    @Override
    public void setItems(@NotNull final List<PanelButtonsPage> panels
    ) {
        final ShowMenuPanelsPagesCommand showMenuPanelsPagesCommand = new ShowMenuPanelsPagesCommand(panels);
        a.b(showMenuPanelsPagesCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.setItems(panels);
            }

            a.a(showMenuPanelsPagesCommand);
        }
    }

    public class ShowMenuPanelsPagesCommand extends Y.b_2<MiddleMenuView> {
        public final List<PanelButtonsPage> panels;

        ShowMenuPanelsPagesCommand(@NotNull List<PanelButtonsPage> panels
        ) {
            super("showMenuPanelsPages", Z.a_2.class);
            // Stores the caller's list reference. Any later change to the list appears in future
            // replays of this command.
            this.panels = panels;
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.setItems(panels);
        }
    }

    @Override
    public void expand(
    ) {
        final ExpandPanelCommand expandPanelCommand = new ExpandPanelCommand();
        a.b(expandPanelCommand);

        if (b != null && !b.isEmpty()) {
            for (final MiddleMenuView element : b) {
                element.expand();
            }

            a.a(expandPanelCommand);
        }
    }

    public class ExpandPanelCommand extends Y.b_2<MiddleMenuView> {
        ExpandPanelCommand(
        ) {
            // Tag "expandPanel" with Z.c_2. Unlike the other panel commands it takes no arguments.
            super("expandPanel", Z.c_2.class);
        }

        @Override
        public void a(
                final MiddleMenuView view
        ) {
            view.expand();
        }
    }
}
