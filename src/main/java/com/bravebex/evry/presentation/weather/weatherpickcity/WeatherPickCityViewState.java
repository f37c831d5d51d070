/*
 * Records each call on WeatherPickCityView as a Moxy command, so views that attach later can be
 * brought up to date, and passes the call straight on to views already attached. Each method maps
 * to its own command class, and that class's strategy decides what the queue keeps for replay.
 */
package com.bravebex.evry.presentation.weather.weatherpickcity;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import app.feed.WeatherInfo;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Every WeatherPickCityView call is wrapped in a command and handed to mViewCommands.beforeApply before any view is
 * touched. The call then reaches each view in mViews, and mViewCommands.afterApply gets the command only when mViews is non-null
 * and non-empty.
 */
public class WeatherPickCityViewState extends MvpViewState<WeatherPickCityView> implements WeatherPickCityView {
    /**
     * The id rides in the command, so with no view attached the toast waits in the queue until one
     * attaches; afterApply then removes it under OneExecutionStateStrategy.
     */
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        WeatherPickCityViewState.ShowErrorResIdCommand command = new WeatherPickCityViewState.ShowErrorResIdCommand(messageId);
        mViewCommands.beforeApply(command);
        // With mViews null or empty, no view sees the call and mViewCommands.afterApply is never reached.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showToastFromResource(messageId);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest edit-mode value stays queued, so a restored view is set to the last isEdit
     * passed; for example, true then false replays only false.
     */
    @Override
    public void setEditMode(boolean isEdit) {
        WeatherPickCityViewState.SetEditModeCommand command = new WeatherPickCityViewState.SetEditModeCommand(isEdit);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.setEditMode(isEdit);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Queued as ClearWeatherCommand, a class of its own, so it replaces an earlier showLoading
     * entry and replays showLoading on restore.
     */
    @Override
    public void showLoading() {
        WeatherPickCityViewState.ClearWeatherCommand command = new WeatherPickCityViewState.ClearWeatherCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Same as showToastFromResource, but the command stores the ready text instead of a resource
     * id.
     */
    @Override
    public void showToast(@NotNull String message) {
        WeatherPickCityViewState.ShowErrorStringCommand command = new WeatherPickCityViewState.ShowErrorStringCommand(message);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * All three arguments are captured, so a restored view gets the last weather with its
     * isMyLocation and forceUpdate flags exactly as passed.
     */
    @Override
    public void showWeather(@NotNull WeatherInfo weather, boolean isMyLocation, boolean forceUpdate) {
        WeatherPickCityViewState.SetWeatherCommand command = new WeatherPickCityViewState.SetWeatherCommand(weather, isMyLocation, forceUpdate);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showWeather(weather, isMyLocation, forceUpdate);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The title id is stored so a view recreated later gets the most recent title.
     */
    @Override
    public void setTitle(@StringRes int titleResId) {
        WeatherPickCityViewState.SetToolbarTitleCommand command = new WeatherPickCityViewState.SetToolbarTitleCommand(titleResId);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.setTitle(titleResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds no arguments; apply repeats showLoading on a restored view.
     */
    public class ClearWeatherCommand extends ViewCommand<WeatherPickCityView> {
        ClearWeatherCommand() {
            super("clearWeather", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WeatherPickCityView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Stores a string resource id; apply passes it back to setTitle.
     */
    public class SetToolbarTitleCommand extends ViewCommand<WeatherPickCityView> {
        public final int titleResId;

        SetToolbarTitleCommand(@StringRes int titleResId) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(WeatherPickCityView mvpView) {
            mvpView.setTitle(this.titleResId);
        }
    }

    /**
     * Keeps the weather and both flags together so one replay restores the whole call.
     */
    public class SetWeatherCommand extends ViewCommand<WeatherPickCityView> {
        public final WeatherInfo weather;
        /**
         * Passed through unchanged to showWeather; the view state does not read either flag.
         */
        public final boolean isMyLocation;
        public final boolean forceUpdate;

        SetWeatherCommand(@NotNull WeatherInfo weather, boolean isMyLocation, boolean forceUpdate) {
            super("setWeather", AddToEndSingleStrategy.class);
            this.weather = weather;
            this.isMyLocation = isMyLocation;
            this.forceUpdate = forceUpdate;
        }

        /**
         * Passes the stored values in the same order as the live call in showWeather.
         */
        @Override
        public void apply(WeatherPickCityView mvpView) {
            mvpView.showWeather(this.weather, this.isMyLocation, this.forceUpdate);
        }
    }

    /**
     * One boolean per command; a newer call replaces the queued one.
     */
    public class SetEditModeCommand extends ViewCommand<WeatherPickCityView> {
        public final boolean editMode;

        SetEditModeCommand(boolean editMode) {
            super("setEditMode", AddToEndSingleStrategy.class);
            this.editMode = editMode;
        }

        @Override
        public void apply(WeatherPickCityView mvpView) {
            mvpView.setEditMode(this.editMode);
        }
    }

    /**
     * This command and ShowErrorStringCommand share the tag "showError" and OneExecutionStateStrategy; the other four
     * commands here use AddToEndSingleStrategy.
     */
    public class ShowErrorResIdCommand extends ViewCommand<WeatherPickCityView> {
        /**
         * Resource id kept for a toast shown when a view next attaches, if none was attached at
         * call time.
         */
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        /**
         * Runs when the library restores a view; live calls in showToastFromResource go straight
         * to each view and skip apply.
         */
        @Override
        public void apply(WeatherPickCityView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<WeatherPickCityView> {
        /**
         * Text for the same delayed toast case, as a ready string.
         */
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Called on restore only; showToast itself reaches live views directly.
         */
        @Override
        public void apply(WeatherPickCityView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
