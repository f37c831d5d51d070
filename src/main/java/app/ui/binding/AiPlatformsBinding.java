/*
 * Binds the AI platforms screen layout. inflate creates the tree without attaching it, adds it to
 * parent only when asked, then bind resolves six children by id. One of them is an included
 * message block, which is wrapped as a nested MessageBinding. The one-argument inflate passes a
 * null parent and false, so the result is detached and its root gets no layout params from a
 * parent. Fields are assigned once in the private constructor, which only bind calls.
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

public final class AiPlatformsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MessageBinding badConnection;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private AiPlatformsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull MessageBinding badConnection, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.badConnection = badConnection;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPlatformsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPlatformsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_ai_platforms, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiPlatformsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to the id just searched, so the error reports the first
    // missing view, and later ids are not checked.
    missingId: {
      id = ViewIds.backImageView;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested binding is created only after the include view is found. A missing include is
      // therefore reported here under badConnectionView's id, not inside MessageBinding.bind.
      MessageBinding badConnection = MessageBinding.bind(badConnectionView);

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout with a different root
      // type throws ClassCastException here.
      return new AiPlatformsBinding((ConstraintLayout) rootView, backImage, badConnection,
          dividerView, recyclerView, titleText, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
