/*
 * Binds a NestedScrollView section holding an extensions container, a DashboardLayout stats view
 * and a weather widget. inflate creates the section from its layout resource and calls bind. bind
 * finds the three children below the root, reuses the root as nestedScrollView and constructs the
 * binding. If a child is absent, the labeled block is left and a NullPointerException carrying the
 * missing resource name is thrown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.epicmeaning.DashboardLayout;
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayout;
import com.bravebex.evry.presentation.weather.WeatherWidgetLayout;

public final class ForYouAdditionalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExtensionsLayout extensionWidgetContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final DashboardLayout statsLayout;

  @NonNull
  public final WeatherWidgetLayout weatherWidget;

  private ForYouAdditionalBinding(@NonNull NestedScrollView rootView,
      @NonNull ExtensionsLayout extensionWidgetContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull DashboardLayout statsLayout,
      @NonNull WeatherWidgetLayout weatherWidget) {
    this.rootView = rootView;
    this.extensionWidgetContainer = extensionWidgetContainer;
    this.nestedScrollView = nestedScrollView;
    this.statsLayout = statsLayout;
    this.weatherWidget = weatherWidget;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater uses parent only to produce layout params.
    // Attaching happens below when requested, and that path needs a non-null parent.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_for_you_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForYouAdditionalBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.extensionWidgetContainer;
      ExtensionsLayout extensionWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionWidgetContainer == null) {
        break missingId;
      }

      // The root cast sits between lookups and does not change id, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = com.bravebex.evry.ViewIds.statsLayout;
      DashboardLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.weatherWidget;
      WeatherWidgetLayout weatherWidget = ViewBindings.findChildViewById(rootView, id);
      if (weatherWidget == null) {
        break missingId;
      }

      return new ForYouAdditionalBinding((NestedScrollView) rootView, extensionWidgetContainer,
          nestedScrollView, statsLayout, weatherWidget);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
