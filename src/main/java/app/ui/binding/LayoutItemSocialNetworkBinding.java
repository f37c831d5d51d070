/*
 * Binds the layout_item_social_network layout to its ConstraintLayout root, an ImageView and a
 * TextView. inflate creates the view and delegates to bind. bind looks up the two children by ID
 * and reuses the root itself as the layout field, so layout and getRoot return the same object. A
 * missing child ends bind with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemSocialNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Same object as rootView, exposed publicly under this name while rootView stays private.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView socialNetworkNameTextView;

  private LayoutItemSocialNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull ConstraintLayout layout,
      @NonNull TextView socialNetworkNameTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.layout = layout;
    this.socialNetworkNameTextView = socialNetworkNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSocialNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_item_social_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSocialNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // No lookup here. The root is cast directly, so id is not updated, and a root of the wrong
      // type throws ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.bravebex.evry.ViewIds.socialNetworkNameTextView;
      TextView socialNetworkNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworkNameTextView == null) {
        break missingId;
      }

      return new LayoutItemSocialNetworkBinding((ConstraintLayout) rootView, iconImageView, layout,
          socialNetworkNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
