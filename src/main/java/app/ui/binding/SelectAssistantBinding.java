/*
 * Binds the assistant selection screen: a toolbar with a back image and title, a divider, a list,
 * and a connection banner wrapped in its own binding. inflate, with or without a parent, builds
 * the tree and passes the root to bind. bind finds the six children in order and binds the banner
 * as soon as its view exists. It throws naming the first missing id.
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

public final class SelectAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConnectionBannerBinding badConnection;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout found by id inside the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private SelectAssistantBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImage,
      @NonNull ConnectionBannerBinding badConnection, @NonNull View divider,
      @NonNull RecyclerView recycler, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.root = root;
    this.backImage = backImage;
    this.badConnection = badConnection;
    this.divider = divider;
    this.recycler = recycler;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the caller adds the root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_select_assistant, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = ViewIds.backImageView;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnection = ViewBindings.findChildViewById(rootView, id);
      if (badConnection == null) {
        break missingId;
      }
      // Bound before the divider lookup, so anything the nested bind throws escapes before the
      // later ids are checked.
      ConnectionBannerBinding badConnectionBinding = ConnectionBannerBinding.bind(badConnection);

      id = ViewIds.dividerView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      // Checked last, so a missing toolbar is reported only when every other child exists.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is the final check; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SelectAssistantBinding((ConstraintLayout) rootView, backImage,
          badConnectionBinding, divider, recycler, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
