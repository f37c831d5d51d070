/*
 * Binds a small reaction layout whose LinearLayout root contains one required image view. inflate
 * creates the layout, optionally attaches it, and passes the root to bind. bind throws a
 * NullPointerException naming the id when the image view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reactionImageView;

  private ReactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView reactionImageView) {
    this.rootView = rootView;
    this.reactionImageView = reactionImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent; attachment
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.reactionImageView;
      ImageView reactionImageView = ViewBindings.findChildViewById(rootView, id);
      if (reactionImageView == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ReactionBinding((LinearLayout) rootView, reactionImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
