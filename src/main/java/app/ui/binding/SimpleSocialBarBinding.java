/*
 * Binds a compact bar layout, rooted at a ConstraintLayout, that holds a comment button, an item
 * menu button, a viewed-count text, an overlay layout and a CircleProgressBar. inflate creates the
 * bar from its layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * collects the five children in a fixed order and throws, naming the first id it cannot find. The
 * resulting fields are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class SimpleSocialBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as AppCompatTextView rather than a button class, so the view with this id must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView commentButton;

  @NonNull
  public final ImageButton itemMenuButton;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final CircleProgressBar progressBarView;

  @NonNull
  public final AppCompatTextView viewedCountTextView;

  private SimpleSocialBarBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView commentButton, @NonNull ImageButton itemMenuButton,
      @NonNull ConstraintLayout overlayLayout, @NonNull CircleProgressBar progressBarView,
      @NonNull AppCompatTextView viewedCountTextView) {
    this.root = root;
    this.commentButton = commentButton;
    this.itemMenuButton = itemMenuButton;
    this.overlayLayout = overlayLayout;
    this.progressBarView = progressBarView;
    this.viewedCountTextView = viewedCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form exists, so callers always state a parent and whether to attach.
   */
  @NonNull
  public static SimpleSocialBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The attach is
    // then done explicitly, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_simple_socialbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSocialBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.commentButton;
      AppCompatTextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = ViewIds.itemMenuButton;
      ImageButton itemMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuButton == null) {
        break missingId;
      }

      id = ViewIds.overlayLayout;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBarView;
      // The generic lookup is cast to CircleProgressBar here. A view with this id of another class
      // throws ClassCastException rather than giving null.
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = ViewIds.viewedCountTextView;
      AppCompatTextView viewedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewedCountTextView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type is reported
      // as ClassCastException, not as a missing id.
      return new SimpleSocialBarBinding((ConstraintLayout) rootView, commentButton, itemMenuButton,
          overlayLayout, progressBarView, viewedCountTextView);
    }
    // id holds the id whose lookup returned null. For example, if only viewedCountTextView is
    // absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
