package com.bravebex.evry.presentation.weather;

import app.feed.WeatherInfo;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Each WeatherView call becomes a command. It always goes to a.b first and then runs on every view
 * in b. a.a receives it only when b holds at least one view.
 */
public class WeatherWidgetViewState extends Y.a_2<WeatherView> implements WeatherView {
    @Override
    public void showError() {
        // showError is recorded as SetEmptyPlaceholderCommand, and that command's replay calls
        // showError again.
        WeatherWidgetViewState.SetEmptyPlaceholderCommand command = new WeatherWidgetViewState.SetEmptyPlaceholderCommand();
        this.a.b(command);
        // When b is null or empty, no view is called and a.a is skipped, so the command has
        // reached a.b alone.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showError();
            }

            this.a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageId) {
        WeatherWidgetViewState.ShowErrorResIdCommand command = new WeatherWidgetViewState.ShowErrorResIdCommand(messageId);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showToastFromResource(messageId);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        WeatherWidgetViewState.ShowErrorStringCommand command = new WeatherWidgetViewState.ShowErrorStringCommand(message);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showToast(message);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showNoWeather() {
        // showNoWeather is recorded as SetErrorPlaceholderCommand, and that command's replay calls
        // showNoWeather.
        WeatherWidgetViewState.SetErrorPlaceholderCommand command = new WeatherWidgetViewState.SetErrorPlaceholderCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.showNoWeather();
            }

            this.a.a(command);
        }
    }

    @Override
    public void setWeather(@NotNull WeatherInfo weather) {
        // The command keeps this same WeatherInfo reference and hands it back to each view on
        // replay.
        WeatherWidgetViewState.SetWeatherCommand command = new WeatherWidgetViewState.SetWeatherCommand(weather);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherView currentView = (WeatherView)iterator.next();
                currentView.setWeather(weather);
            }

            this.a.a(command);
        }
    }

    public class SetWeatherCommand extends Y.b_2<WeatherView> {
        public final WeatherInfo weather;

        SetWeatherCommand(@NotNull WeatherInfo weather) {
            super("setWeather", Z.a_2.class);
            this.weather = weather;
        }

        @Override
        public void a(WeatherView mvpView) {
            mvpView.setWeather(this.weather);
        }
    }

    /**
     * Both toast commands pass the tag "showError" with Z.c_2, while every other command here
     * passes Z.a_2.
     */
    public class ShowErrorResIdCommand extends Y.b_2<WeatherView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(WeatherView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorStringCommand extends Y.b_2<WeatherView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WeatherView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class SetErrorPlaceholderCommand extends Y.b_2<WeatherView> {
        SetErrorPlaceholderCommand() {
            super("setErrorPlaceholder", Z.a_2.class);
        }

        @Override
        public void a(WeatherView mvpView) {
            mvpView.showNoWeather();
        }
    }

    public class SetEmptyPlaceholderCommand extends Y.b_2<WeatherView> {
        SetEmptyPlaceholderCommand() {
            super("setEmptyPlaceholder", Z.a_2.class);
        }

        @Override
        public void a(WeatherView mvpView) {
            // A replay makes the same showError call that showError itself makes on live views.
            mvpView.showError();
        }
    }
}
