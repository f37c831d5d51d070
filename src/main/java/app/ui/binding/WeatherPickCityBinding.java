/*
 * Gives typed access to the weather city picker screen: a toolbar, a search field, a city label
 * with change, locate and done buttons, and a card showing the weather icon, temperature,
 * description, and the feels-like, humidity and wind values with their titles. inflate builds the
 * layout and passes its root to bind, which can also wrap a root the caller supplies. bind looks
 * up sixteen children by ID in a fixed order and takes container from the root itself. It either
 * returns a binding with all seventeen public fields set or throws on the first ID with no
 * matching view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class WeatherPickCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeCityButton;

  /**
   * Declared as a SearchView, so the view under this ID must be one; otherwise the assignment in
   * bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SearchView cityEditText;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView feelsLikeTextView;

  @NonNull
  public final TextView feelsLikeTitleTextView;

  @NonNull
  public final TextView humidityTextView;

  @NonNull
  public final TextView humidityTitleTextView;

  @NonNull
  public final TextView locateButton;

  /**
   * Not looked up by ID: bind sets it to the root view, so it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view under this ID must be a CardView for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView weatherContainer;

  @NonNull
  public final TextView weatherDescriptionTextView;

  @NonNull
  public final ImageView weatherIconImageView;

  @NonNull
  public final TextView weatherTempTextView;

  @NonNull
  public final TextView windTextView;

  @NonNull
  public final TextView windTitleTextView;

  /**
   * Many adjacent parameters share the TextView type, so passing two of them in swapped order
   * would still compile and silently wire fields to the wrong views. The argument order in bind
   * must match this list exactly.
   */
  private WeatherPickCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeCityButton, @NonNull SearchView cityEditText,
      @NonNull TextView cityTextView, @NonNull TextView doneButton,
      @NonNull TextView feelsLikeTextView, @NonNull TextView feelsLikeTitleTextView,
      @NonNull TextView humidityTextView, @NonNull TextView humidityTitleTextView,
      @NonNull TextView locateButton, @NonNull ConstraintLayout container,
      @NonNull Toolbar toolbar, @NonNull CardView weatherContainer,
      @NonNull TextView weatherDescriptionTextView, @NonNull ImageView weatherIconImageView,
      @NonNull TextView weatherTempTextView, @NonNull TextView windTextView,
      @NonNull TextView windTitleTextView) {
    this.rootView = rootView;
    this.changeCityButton = changeCityButton;
    this.cityEditText = cityEditText;
    this.cityTextView = cityTextView;
    this.doneButton = doneButton;
    this.feelsLikeTextView = feelsLikeTextView;
    this.feelsLikeTitleTextView = feelsLikeTitleTextView;
    this.humidityTextView = humidityTextView;
    this.humidityTitleTextView = humidityTitleTextView;
    this.locateButton = locateButton;
    this.container = container;
    this.toolbar = toolbar;
    this.weatherContainer = weatherContainer;
    this.weatherDescriptionTextView = weatherDescriptionTextView;
    this.weatherIconImageView = weatherIconImageView;
    this.weatherTempTextView = weatherTempTextView;
    this.windTextView = windTextView;
    this.windTitleTextView = windTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no parent layout params and is not attached, so the
   * caller places it.
   */
  @NonNull
  public static WeatherPickCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherPickCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, and any attaching is done
    // explicitly below.
    View root = inflater.inflate(LayoutIds.fragment_weather_pick_city, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherPickCityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is updated before each lookup, so after a break it holds the ID that failed. With several
    // views missing, the first one in this order is the one reported.
    missingId: {
      id = ViewIds.changeCityButton;
      TextView changeCityButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCityButton == null) {
        break missingId;
      }

      id = ViewIds.cityEditText;
      SearchView cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = ViewIds.cityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = ViewIds.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.feelsLikeTextView;
      TextView feelsLikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeTextView == null) {
        break missingId;
      }

      id = ViewIds.feelsLikeTitleTextView;
      TextView feelsLikeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.humidityTextView;
      TextView humidityTextView = ViewBindings.findChildViewById(rootView, id);
      if (humidityTextView == null) {
        break missingId;
      }

      id = ViewIds.humidityTitleTextView;
      TextView humidityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (humidityTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.locateButton;
      TextView locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      // container comes from the root, not a lookup, so it has no null check and never reaches the
      // error path. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.weatherContainer;
      CardView weatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = ViewIds.weatherDescriptionTextView;
      TextView weatherDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.weatherIconImageView;
      ImageView weatherIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconImageView == null) {
        break missingId;
      }

      id = ViewIds.weatherTempTextView;
      TextView weatherTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (weatherTempTextView == null) {
        break missingId;
      }

      id = ViewIds.windTextView;
      TextView windTextView = ViewBindings.findChildViewById(rootView, id);
      if (windTextView == null) {
        break missingId;
      }

      id = ViewIds.windTitleTextView;
      TextView windTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (windTitleTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with container placed between
      // locateButton and toolbar. rootView appears twice, once as the private root and once, via
      // container, as the public field.
      return new WeatherPickCityBinding((ConstraintLayout) rootView, changeCityButton, cityEditText,
          cityTextView, doneButton, feelsLikeTextView, feelsLikeTitleTextView, humidityTextView,
          humidityTitleTextView, locateButton, container, toolbar, weatherContainer,
          weatherDescriptionTextView, weatherIconImageView, weatherTempTextView, windTextView,
          windTitleTextView);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the exception
    // message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
