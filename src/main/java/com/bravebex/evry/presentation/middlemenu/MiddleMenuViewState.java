/*
 * Records every call the presenter makes on MiddleMenuView as a command object and forwards it to
 * the views attached now, so a view that attaches later can be brought up to date by replaying
 * stored commands. Each command class keeps its arguments in public final fields and repeats the
 * call in apply. The strategy passed to each command decides what stays stored:
 * AddToEndSingleStrategy keeps only the newest command of that class, at the end of the queue.
 * OneExecutionStateStrategy commands are removed once afterApply runs.
 */
package com.bravebex.evry.presentation.middlemenu;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ads.NativeAdWrapper;
import event.Event;

import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonsPages;

/**
 * Each view method records a command through mViewCommands.beforeApply, then calls every view in mViews. It hands the command
 * to mViewCommands.afterApply only when at least one view was present. Several command tags differ from the view method
 * they replay.
 */
public class MiddleMenuViewState extends MvpViewState<MiddleMenuView>  implements MiddleMenuView {

    @Override
    public void openInStore(
    ) {
        // Tag "openAppInGooglePlay" with OneExecutionStateStrategy. The command replays openInStore and carries no
        // arguments.
        final OpenAppInGooglePlayCommand openAppInGooglePlayCommand = new OpenAppInGooglePlayCommand();
        // With OneExecutionStateStrategy the command is added here and removed in afterApply. When
        // no view is attached it stays queued, so the store is opened once a view attaches and
        // only then discarded.
        mViewCommands.beforeApply(openAppInGooglePlayCommand);

        // If mViews is null or empty, only mViewCommands.beforeApply has seen the command, and mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            // Attached views get the call directly here; the stored command serves views that
            // attach afterwards.
            for (final MiddleMenuView element : mViews) {
                element.openInStore();
            }

            mViewCommands.afterApply(openAppInGooglePlayCommand);
        }
    }

    public class OpenAppInGooglePlayCommand extends ViewCommand<MiddleMenuView> {
        OpenAppInGooglePlayCommand(
        ) {
            super("openAppInGooglePlay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.openInStore();
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int messageRes
    ) {
        final ShowErrorResIdCommand showToastFromResourceCommand = new ShowErrorResIdCommand(messageRes);
        mViewCommands.beforeApply(showToastFromResourceCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.showToastFromResource(messageRes);
            }

            mViewCommands.afterApply(showToastFromResourceCommand);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<MiddleMenuView> {
        public final int messageRes;

        ShowErrorResIdCommand(@StringRes int messageRes
        ) {
            // Each toast becomes its own command. Two toasts issued while no view is attached are
            // both queued and shown in order once a view attaches, because this strategy adds
            // without removing earlier entries.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message
    ) {
        // Same flow as showToastFromResource, but the text is given directly instead of as a
        // resource id.
        final ShowErrorStringCommand showToastCommand = new ShowErrorStringCommand(message);
        mViewCommands.beforeApply(showToastCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.showToast(message);
            }

            mViewCommands.afterApply(showToastCommand);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<MiddleMenuView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message
        ) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.showToast(message);
        }
    }

    @Override
    public void setShareIcon(@DrawableRes final int drawableRes
    ) {
        final UpdateShareButtonDrawableCommand updateShareButtonDrawableCommand = new UpdateShareButtonDrawableCommand(drawableRes);
        // Only the newest icon is kept. setShareIcon(A) then setShareIcon(B) leaves one
        // UpdateShareButtonDrawableCommand holding B, which is what a newly attached view
        // receives.
        mViewCommands.beforeApply(updateShareButtonDrawableCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.setShareIcon(drawableRes);
            }

            mViewCommands.afterApply(updateShareButtonDrawableCommand);
        }
    }

    public class UpdateShareButtonDrawableCommand extends ViewCommand<MiddleMenuView> {
        public final int drawableRes;

        UpdateShareButtonDrawableCommand(@DrawableRes int drawableRes
        ) {
            // Tag "updateShareButtonDrawable". The resource id is stored unchecked.
            super("updateShareButtonDrawable", AddToEndSingleStrategy.class);
            this.drawableRes = drawableRes;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.setShareIcon(drawableRes);
        }
    }

    @Override
    public void setUserPanelVisible(final boolean visible
    ) {
        final SetUserPanelVisibleCommand setUserPanelVisibleCommand = new SetUserPanelVisibleCommand(visible);
        // A true followed by a false leaves only the false command stored, so a late view starts
        // with the panel hidden and never shows it briefly.
        mViewCommands.beforeApply(setUserPanelVisibleCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.setUserPanelVisible(visible);
            }

            mViewCommands.afterApply(setUserPanelVisibleCommand);
        }
    }

    public class SetUserPanelVisibleCommand extends ViewCommand<MiddleMenuView> {
        public final boolean visible;

        SetUserPanelVisibleCommand(boolean visible
        ) {
            super("setUserPanelVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.setUserPanelVisible(visible);
        }
    }

    @Override
    public void closeMenu(final boolean dismissed
    ) {
        final OnDismissCommand onDismissCommand = new OnDismissCommand(dismissed);
        // A close issued while no view is attached runs on the first view to attach and is then
        // discarded.
        mViewCommands.beforeApply(onDismissCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.closeMenu(dismissed);
            }

            mViewCommands.afterApply(onDismissCommand);
        }
    }

    public class OnDismissCommand extends ViewCommand<MiddleMenuView> {
        public final boolean dismissed;

        OnDismissCommand(boolean dismissed
        ) {
            super("onDismiss", OneExecutionStateStrategy.class);
            this.dismissed = dismissed;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            // Replay passes the stored dismissed value, so a queued close keeps the flag from the
            // original call.
            view.closeMenu(dismissed);
        }
    }

    @Override
    public void openVrShell(
    ) {
        final OpenVrShellCommand openVrShellCommand = new OpenVrShellCommand();
        mViewCommands.beforeApply(openVrShellCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.openVrShell();
            }

            mViewCommands.afterApply(openVrShellCommand);
        }
    }

    public class OpenVrShellCommand extends ViewCommand<MiddleMenuView> {
        OpenVrShellCommand(
        ) {
            // Tag "openVrShell". The command takes no arguments.
            super("openVrShell", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.openVrShell();
        }
    }

    @Override
    public void showNativeAd(
            @NotNull final NativeAdWrapper ad,
            @NotNull final Event adParams,
            final int adPosition
    ) {
        final ShowNativeAdCommand showNativeAdCommand = new ShowNativeAdCommand(ad, adParams, adPosition);
        // A second showNativeAd call replaces the first stored command, so only the latest ad with
        // its Event parameters and position is replayed.
        mViewCommands.beforeApply(showNativeAdCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.showNativeAd(ad, adParams, adPosition);
            }

            mViewCommands.afterApply(showNativeAdCommand);
        }
    }

    public class ShowNativeAdCommand extends ViewCommand<MiddleMenuView> {
        /**
         * The ad, adParams and adPosition are held as given, so these objects stay reachable while
         * the command is stored.
         */
        public final NativeAdWrapper ad;
        public final Event adParams;
        public final int adPosition;

        ShowNativeAdCommand(
                @NotNull NativeAdWrapper ad,
                @NotNull Event adParams,
                int adPosition
        ) {
            super("showNativeAd", AddToEndSingleStrategy.class);
            this.ad = ad;
            this.adParams = adParams;
            this.adPosition = adPosition;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            // Replay passes the stored adPosition unchanged, even if the view's content has
            // changed since the original call.
            view.showNativeAd(ad, adParams, adPosition);
        }
    }

    @Override
    public void clearNativeAd(
    ) {
        final HideAdBannerCommand hideAdBannerCommand = new HideAdBannerCommand();
        // Show and hide are different command classes, so both can be stored together. After
        // showNativeAd then clearNativeAd the queue holds [show, hide], and a new view shows then
        // clears the ad. A later showNativeAd moves show to the end, giving [hide, show].
        mViewCommands.beforeApply(hideAdBannerCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.clearNativeAd();
            }

            mViewCommands.afterApply(hideAdBannerCommand);
        }
    }

    public class HideAdBannerCommand extends ViewCommand<MiddleMenuView> {
        HideAdBannerCommand(
        ) {
            // Tag "hideAdBanner" for clearNativeAd. Like ShowNativeAdCommand it uses AddToEndSingleStrategy, but
            // under a different tag.
            super("hideAdBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.clearNativeAd();
        }
    }

    @Override
    public void onSizeChanged(
    ) {
        final SetAdsBannerHeightCommand setAdsBannerHeightCommand = new SetAdsBannerHeightCommand();
        // The command carries no size values, so replay calls onSizeChanged with no arguments.
        mViewCommands.beforeApply(setAdsBannerHeightCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.onSizeChanged();
            }

            mViewCommands.afterApply(setAdsBannerHeightCommand);
        }
    }

    public class SetAdsBannerHeightCommand extends ViewCommand<MiddleMenuView> {
        SetAdsBannerHeightCommand(
        ) {
            // Unlike the share and refresh commands this one is removed after running on attached
            // views, so a view attaching later does not get onSizeChanged replayed.
            super("setAdsBannerHeight", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.onSizeChanged();
        }
    }

    @Override
    public void setRefreshEnabled(final boolean enabled
    ) {
        final SetRefreshButtonEnabledCommand setRefreshButtonEnabledCommand = new SetRefreshButtonEnabledCommand(enabled);
        // Only the latest state is stored; false then true leaves one command holding true.
        mViewCommands.beforeApply(setRefreshButtonEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.setRefreshEnabled(enabled);
            }

            mViewCommands.afterApply(setRefreshButtonEnabledCommand);
        }
    }

    public class SetRefreshButtonEnabledCommand extends ViewCommand<MiddleMenuView> {
        public final boolean enabled;

        SetRefreshButtonEnabledCommand(boolean enabled
        ) {
            // Tag "setRefreshButtonEnabled". Only the enabled flag is kept.
            super("setRefreshButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.setRefreshEnabled(enabled);
        }
    }

    @Override
    public void setShareEnabled(
            final boolean enabled,
            final boolean visible
    ) {
        final SetShareButtonEnabledCommand setShareButtonEnabledCommand = new SetShareButtonEnabledCommand(enabled, visible);
        // Both flags travel in one command, so the newest call replaces both at once. For example,
        // (true, true) then (false, true) replays only (false, true).
        mViewCommands.beforeApply(setShareButtonEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.setShareEnabled(enabled, visible);
            }

            mViewCommands.afterApply(setShareButtonEnabledCommand);
        }
    }

    public class SetShareButtonEnabledCommand extends ViewCommand<MiddleMenuView> {
        public final boolean enabled;
        public final boolean visible;

        SetShareButtonEnabledCommand(
                boolean enabled,
                boolean visible
        ) {
            super("setShareButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.visible = visible;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            // Replay applies both stored flags in a single call, keeping them consistent with each
            // other.
            view.setShareEnabled(enabled, visible);
        }
    }

    @Override
    public void setItems(@NotNull final List<PanelButtonsPages> panels
    ) {
        final ShowMenuPanelsPagesCommand showMenuPanelsPagesCommand = new ShowMenuPanelsPagesCommand(panels);
        // The list is stored by reference without a copy, so any change the caller makes to it
        // after this call is what a later replay delivers.
        mViewCommands.beforeApply(showMenuPanelsPagesCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.setItems(panels);
            }

            mViewCommands.afterApply(showMenuPanelsPagesCommand);
        }
    }

    public class ShowMenuPanelsPagesCommand extends ViewCommand<MiddleMenuView> {
        public final List<PanelButtonsPages> panels;

        ShowMenuPanelsPagesCommand(@NotNull List<PanelButtonsPages> panels
        ) {
            super("showMenuPanelsPages", AddToEndSingleStrategy.class);
            this.panels = panels;
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.setItems(panels);
        }
    }

    @Override
    public void expand(
    ) {
        final ExpandPanelCommand expandPanelCommand = new ExpandPanelCommand();
        // The panel expands once on the attached views, or, if none is attached, once on the next
        // view to attach.
        mViewCommands.beforeApply(expandPanelCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (final MiddleMenuView element : mViews) {
                element.expand();
            }

            mViewCommands.afterApply(expandPanelCommand);
        }
    }

    public class ExpandPanelCommand extends ViewCommand<MiddleMenuView> {
        ExpandPanelCommand(
        ) {
            // Tag "expandPanel" with OneExecutionStateStrategy. Unlike the other panel commands it takes no arguments.
            super("expandPanel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(
                final MiddleMenuView view
        ) {
            view.expand();
        }
    }
}
