/*
 * Binds a screen layout rooted in a ConstraintLayout that holds a toolbar with a back image and
 * title, a RecyclerView, and an included block wrapped in a nested MessageTryAgainBinding.
 * inflate, with or without a parent, creates the tree and passes it to bind. bind resolves each
 * child in turn and returns a filled instance or throws naming the first absent ID. The nested
 * binding is kept as a field like the views, so callers use it through badConnectionView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class PlatformWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backImageView;

  /**
   * Holds a binding, not a view: bind wraps the found child in MessageTryAgainBinding.
   */
  @NonNull
  public final MessageTryAgainBinding badConnectionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private PlatformWidgetsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backImageView, @NonNull MessageTryAgainBinding badConnectionView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout toolbarLayout) {
    this.root = root;
    this.backImageView = backImageView;
    this.badConnectionView = badConnectionView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlatformWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(LayoutIds.fragment_platform_and_widgets, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      // Taken as a plain View and handed straight to MessageTryAgainBinding.bind; only that nested
      // binding is stored.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // Runs before the remaining three lookups, so the nested binding is built even when
      // recyclerView, titleTextView or toolbarLayout turns out missing and this method then
      // throws.
      MessageTryAgainBinding binding_badConnectionView = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new PlatformWidgetsBinding((ConstraintLayout) rootView, backImageView,
          binding_badConnectionView, recyclerView, titleTextView, toolbarLayout);
    }
    // Reached only by break, so id names the failed lookup, for example ViewIds.toolbarLayout when
    // that is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
