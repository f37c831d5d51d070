/*
 * Binds a tutorial dialog layout to typed final fields: a title, a description, a share icon, a
 * positive button and an inner container. The inflate overloads build the tree from the layout
 * resource and hand it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * each child before the private constructor runs. The root and the inner tutorial container are
 * both ConstraintLayouts but are separate views: getRoot returns one, and the other is found by
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ShareAndEarnTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout tutorial;

  private ShareAndEarnTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button positiveButton,
      @NonNull ImageView shareImageView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout tutorial) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.positiveButton = positiveButton;
    this.shareImageView = shareImageView;
    this.titleTextView = titleTextView;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAndEarnTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAndEarnTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView instead of the inflater, so bind receives the inflated root
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_share_and_earn_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAndEarnTutorialBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.tutorial;
      // This lookup searches the root's descendants and does not match the root itself. The id
      // must therefore sit on an inner view, even though its type matches the root's.
      ConstraintLayout tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      return new ShareAndEarnTutorialBinding((ConstraintLayout) rootView, descriptionTextView,
          positiveButton, shareImageView, titleTextView, tutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
