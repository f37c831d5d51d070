/*
 * Records each presenter call on WeatherView as a Moxy command, so views that attach later can be
 * brought up to date, and forwards the call at once to views already attached. Each of the five
 * methods wraps its arguments in its own command class. That class's strategy decides whether
 * mViewCommands keeps the command for replay or drops it after one run.
 */
package com.bravebex.evry.presentation.weather;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import app.feed.WeatherInfo;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Each WeatherView call becomes a command. It always goes to mViewCommands.beforeApply first and then runs on every view
 * in mViews. mViewCommands.afterApply receives it only when mViews holds at least one view.
 */
public class WeatherWidgetViewState extends MvpViewState<WeatherView> implements WeatherView {
    /**
     * Recorded as SetEmptyPlaceholderCommand with AddToEndSingleStrategy, so the queue keeps only
     * the newest command of that kind and repeated calls leave one entry to replay.
     */
    @Override
    public void showError() {
        WeatherWidgetViewState.SetEmptyPlaceholderCommand command = new WeatherWidgetViewState.SetEmptyPlaceholderCommand();
        mViewCommands.beforeApply(command);
        // When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped, so the command has
        // reached mViewCommands.beforeApply alone.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showError();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The id travels in the command, so if no view is attached the toast waits in the queue; under
     * OneExecutionStateStrategy, afterApply removes it once it has been shown.
     */
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        WeatherWidgetViewState.ShowErrorResIdCommand command = new WeatherWidgetViewState.ShowErrorResIdCommand(messageId);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showToastFromResource(messageId);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Works like showToastFromResource, but the command keeps the text itself rather than a
     * resource id.
     */
    @Override
    public void showToast(@NotNull String message) {
        WeatherWidgetViewState.ShowErrorStringCommand command = new WeatherWidgetViewState.ShowErrorStringCommand(message);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as SetErrorPlaceholderCommand, whose apply calls showNoWeather again when a view is
     * restored.
     */
    @Override
    public void showNoWeather() {
        WeatherWidgetViewState.SetErrorPlaceholderCommand command = new WeatherWidgetViewState.SetErrorPlaceholderCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showNoWeather();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The command holds the same WeatherInfo object that was passed in, so later changes to that
     * object show up in a replay.
     */
    @Override
    public void setWeather(@NotNull WeatherInfo weather) {
        WeatherWidgetViewState.SetWeatherCommand command = new WeatherWidgetViewState.SetWeatherCommand(weather);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.setWeather(weather);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Newer setWeather calls replace an older queued one under AddToEndSingleStrategy, so a
     * restored view gets only the last weather.
     */
    public class SetWeatherCommand extends ViewCommand<WeatherView> {
        public final WeatherInfo weather;

        SetWeatherCommand(@NotNull WeatherInfo weather) {
            super("setWeather", AddToEndSingleStrategy.class);
            this.weather = weather;
        }

        @Override
        public void apply(WeatherView mvpView) {
            // Applies the stored weather, the same call that setWeather makes on live views.
            mvpView.setWeather(this.weather);
        }
    }

    /**
     * Both toast commands pass the tag "showError" with OneExecutionStateStrategy, while every other command here
     * passes AddToEndSingleStrategy.
     */
    public class ShowErrorResIdCommand extends ViewCommand<WeatherView> {
        /**
         * Resource id kept so a delayed apply can show the same toast.
         */
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(WeatherView mvpView) {
            // Called by the library when restoring a view; live calls go straight to each view
            // instead.
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<WeatherView> {
        /**
         * Text for a toast that apply shows on a view attaching after the call.
         */
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WeatherView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Carries no data; apply only repeats showNoWeather.
     */
    public class SetErrorPlaceholderCommand extends ViewCommand<WeatherView> {
        SetErrorPlaceholderCommand() {
            super("setErrorPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WeatherView mvpView) {
            mvpView.showNoWeather();
        }
    }

    /**
     * Holds no arguments, so every queued instance replays the same way.
     */
    public class SetEmptyPlaceholderCommand extends ViewCommand<WeatherView> {
        SetEmptyPlaceholderCommand() {
            super("setEmptyPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WeatherView mvpView) {
            // A replay makes the same showError call that showError itself makes on live mViews.
            mvpView.showError();
        }
    }
}
