/*
 * Holds typed references to the parts of an empty-list placeholder layout: a button, a message
 * text and an image inside a LinearLayout root. Only bind creates it. bind checks the three
 * children in a fixed order and then casts the root, so a caller gets either a wrapper with every
 * field set or an exception. The container field and getRoot both refer to the root view itself,
 * not a separate child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button browseButton;

  @NonNull
  public final TextView emptyItemMessage;

  @NonNull
  public final ImageView emptyItemView;

  @NonNull
  public final LinearLayout container;

  private EmptyItemBinding(@NonNull LinearLayout root, @NonNull Button browseButton,
      @NonNull TextView emptyItemMessage, @NonNull ImageView emptyItemView,
      @NonNull LinearLayout container) {
    this.root = root;
    this.browseButton = browseButton;
    this.emptyItemMessage = emptyItemMessage;
    this.emptyItemView = emptyItemView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.browseButton;
      // findChildViewById is generic, so the result is cast to Button on assignment. A view with
      // this id but another type throws ClassCastException here rather than returning null.
      Button browseButton = ViewBindings.findChildViewById(rootView, id);
      if (browseButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.emptyItemMessage;
      TextView emptyItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyItemMessage == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.emptyItemView;
      ImageView emptyItemView = ViewBindings.findChildViewById(rootView, id);
      if (emptyItemView == null) {
        break missingId;
      }

      // No lookup is done for the container: it is the root cast to LinearLayout, so container and
      // root end up as the same object.
      LinearLayout container = (LinearLayout) rootView;

      return new EmptyItemBinding((LinearLayout) rootView, browseButton, emptyItemMessage,
          emptyItemView, container);
    }
    // For example, if the button and message exist but the image does not, id still holds
    // emptyItemView's id when the block is left, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
