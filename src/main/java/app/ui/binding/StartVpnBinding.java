/*
 * Inflates or wraps the start-VPN layout, whose root is a CoordinatorLayout. It exposes the close
 * image, container, texts, a divider, an extensions widget container, and a nested card binding
 * built from the adblockLayout child. Both inflate overloads delegate to bind. bind checks seven
 * children in declaration order, converting adblockLayout into its nested binding as soon as it is
 * found, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayout;

public final class StartVpnBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding object, not the view found under adblockLayout; the card's root view
   * is reached through that binding.
   */
  @NonNull
  public final DownloadCardBinding adblockLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as a plain View, so any class of view with the divider id is accepted by the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ExtensionsLayout extensionWidgetContainer;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and invokes it only after every lookup, including the nested
   * card bind, has completed.
   */
  private StartVpnBinding(@NonNull CoordinatorLayout rootView,
                          @NonNull DownloadCardBinding adblockLayout,
                          @NonNull ImageView closeImageView,
                          @NonNull ConstraintLayout containerLayout,
                          @NonNull TextView descriptionTextView, @NonNull View dividerView,
                          @NonNull ExtensionsLayout extensionWidgetContainer,
                          @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adblockLayout = adblockLayout;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.descriptionTextView = descriptionTextView;
    this.dividerView = dividerView;
    this.extensionWidgetContainer = extensionWidgetContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A true attachToParent adds the view by hand and so
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_start_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups follow declaration order, so adblockLayout is checked first. If it and titleTextView
    // are both absent, only adblockLayout is reported.
    missingId: {
      id = ViewIds.adblockLayout;
      // Fetched as a plain View because it is not stored directly; it is only passed on to the
      // nested bind call below.
      View adblockLayout = ViewBindings.findChildViewById(rootView, id);
      if (adblockLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If this call throws,
      // closeImageView and the later children are never checked and this method's missing-view
      // message is not produced.
      DownloadCardBinding binding_adblockLayout = DownloadCardBinding.bind(adblockLayout);

      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.extensionWidgetContainer;
      // ExtensionsLayout is fixed by this declaration. A view with this id of another class throws
      // ClassCastException on assignment instead of taking the missing-view path.
      ExtensionsLayout extensionWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionWidgetContainer == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all seven children are found; a different root
      // class throws here.
      return new StartVpnBinding((CoordinatorLayout) rootView, binding_adblockLayout, closeImageView,
          containerLayout, descriptionTextView, dividerView, extensionWidgetContainer,
          titleTextView);
    }
    // id still holds the id set just before the failing lookup, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
