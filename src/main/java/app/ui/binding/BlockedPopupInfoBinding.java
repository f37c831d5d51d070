/*
 * Wraps the layout_blocked_popup_info view tree in typed references: inflate builds the tree and
 * hands its root to bind, which looks up four required children and throws if any is absent. Every
 * reference is final, so an instance reflects the tree exactly as it was when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class BlockedPopupInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the root to CardView, so a layout with a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView allowPopupButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView titleTextView;

  private BlockedPopupInfoBinding(@NonNull CardView rootView, @NonNull TextView allowPopupButton,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout progressContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.allowPopupButton = allowPopupButton;
    this.closeButton = closeButton;
    this.progressContainer = progressContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedPopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which is
    // what bind needs. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(LayoutIds.layout_blocked_popup_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is used here without a check, so
      // callers that ask to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedPopupInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the first missing
    // child. If both closeButton and titleTextView are absent, the error names closeButton.
    missingId: {
      id = ViewIds.allowPopupButton;
      TextView allowPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (allowPopupButton == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BlockedPopupInfoBinding((CardView) rootView, allowPopupButton, closeButton, progressContainer, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
