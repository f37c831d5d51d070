package com.bravebex.evry.presentation.weather.weatherpickcity;

import app.feed.WeatherInfo;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Every WeatherPickCityView call is wrapped in a command and handed to a.b before any view is
 * touched. The call then reaches each view in b, and a.a gets the command only when b is non-null
 * and non-empty.
 */
public class WeatherPickCityViewState extends Y.a_2<WeatherPickCityView> implements WeatherPickCityView {
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        WeatherPickCityViewState.ShowErrorResIdCommand command = new WeatherPickCityViewState.ShowErrorResIdCommand(messageId);
        this.a.b(command);
        // With b null or empty, no view sees the call and a.a is never reached.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showToastFromResource(messageId);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setEditMode(boolean isEdit) {
        WeatherPickCityViewState.SetEditModeCommand command = new WeatherPickCityViewState.SetEditModeCommand(isEdit);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.setEditMode(isEdit);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showLoading() {
        // showLoading is recorded as ClearWeatherCommand, tagged "clearWeather", whose replay
        // calls showLoading.
        WeatherPickCityViewState.ClearWeatherCommand command = new WeatherPickCityViewState.ClearWeatherCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showLoading();
            }

            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        WeatherPickCityViewState.ShowErrorStringCommand command = new WeatherPickCityViewState.ShowErrorStringCommand(message);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showToast(message);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showWeather(@NotNull WeatherInfo weather, boolean isMyLocation, boolean forceUpdate) {
        WeatherPickCityViewState.SetWeatherCommand command = new WeatherPickCityViewState.SetWeatherCommand(weather, isMyLocation, forceUpdate);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.showWeather(weather, isMyLocation, forceUpdate);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setTitle(@StringRes int titleResId) {
        // setTitle is recorded as SetToolbarTitleCommand, tagged "setToolbarTitle", whose replay
        // calls setTitle with the same id.
        WeatherPickCityViewState.SetToolbarTitleCommand command = new WeatherPickCityViewState.SetToolbarTitleCommand(titleResId);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WeatherPickCityView currentView = (WeatherPickCityView)iterator.next();
                currentView.setTitle(titleResId);
            }

            this.a.a(command);
        }
    }

    public class ClearWeatherCommand extends Y.b_2<WeatherPickCityView> {
        ClearWeatherCommand() {
            super("clearWeather", Z.a_2.class);
        }

        @Override
        public void a(WeatherPickCityView mvpView) {
            mvpView.showLoading();
        }
    }

    public class SetToolbarTitleCommand extends Y.b_2<WeatherPickCityView> {
        public final int titleResId;

        SetToolbarTitleCommand(@StringRes int titleResId) {
            super("setToolbarTitle", Z.a_2.class);
            this.titleResId = titleResId;
        }

        @Override
        public void a(WeatherPickCityView mvpView) {
            mvpView.setTitle(this.titleResId);
        }
    }

    /**
     * All three values are kept so a replay passes the same weather, isMyLocation and forceUpdate
     * flags. For example, weather W, true, false comes back as W, true, false.
     */
    public class SetWeatherCommand extends Y.b_2<WeatherPickCityView> {
        public final WeatherInfo weather;
        public final boolean isMyLocation;
        public final boolean forceUpdate;

        SetWeatherCommand(@NotNull WeatherInfo weather, boolean isMyLocation, boolean forceUpdate) {
            super("setWeather", Z.a_2.class);
            this.weather = weather;
            this.isMyLocation = isMyLocation;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void a(WeatherPickCityView mvpView) {
            mvpView.showWeather(this.weather, this.isMyLocation, this.forceUpdate);
        }
    }

    /**
     * Stores the flag under the name editMode; replay hands it to setEditMode unchanged.
     */
    public class SetEditModeCommand extends Y.b_2<WeatherPickCityView> {
        public final boolean editMode;

        SetEditModeCommand(boolean editMode) {
            super("setEditMode", Z.a_2.class);
            this.editMode = editMode;
        }

        @Override
        public void a(WeatherPickCityView mvpView) {
            mvpView.setEditMode(this.editMode);
        }
    }

    /**
     * This command and ShowErrorStringCommand share the tag "showError" and Z.c_2; the other four
     * commands here use Z.a_2.
     */
    public class ShowErrorResIdCommand extends Y.b_2<WeatherPickCityView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(WeatherPickCityView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorStringCommand extends Y.b_2<WeatherPickCityView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WeatherPickCityView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
