package com.bravebex.evry.presentation.widgets.extensions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import databinding.ProSubscriptionLayoutBinding;

/**
 * Binding for the extensions settings.
 */
public final class ExtensionsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extensionsGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProSubscriptionLayoutBinding proSubscriptionLayout;

  private ExtensionsSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout extensionsGroup, @NonNull RecyclerView recyclerView, @NonNull ProSubscriptionLayoutBinding proSubscriptionLayout) {
    this.rootView = rootView;
    this.extensionsGroup = extensionsGroup;
    this.recyclerView = recyclerView;
    this.proSubscriptionLayout = proSubscriptionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtensionsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtensionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_extensions_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtensionsSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.extensionsGroup;
      LinearLayout extensionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (extensionsGroup == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.proSubscriptionLayout;
      View proSubscriptionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (proSubscriptionLayoutView == null) {
        break missingId;
      }
      ProSubscriptionLayoutBinding proSubscriptionLayout = ProSubscriptionLayoutBinding.bind(proSubscriptionLayoutView);

      return new ExtensionsSettingsBinding((LinearLayout) rootView, extensionsGroup, recyclerView, proSubscriptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
