/*
 * Keeps typed references to the views of the edit dive card layout. The layout's root is a
 * CardView. inflate builds the layout and passes its root to bind. bind looks up six required
 * children by id in a fixed order. It returns the holder only when all six are found; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class EditDiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dragImageView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleTextView;

  private EditDiveBinding(@NonNull CardView rootView, @NonNull ImageView dragImageView,
      @NonNull Guideline guideline, @NonNull ImageButton removeButton,
      @NonNull TextView subtitleTextView, @NonNull SwitchCompat switchView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dragImageView = dragImageView;
    this.guideline = guideline;
    this.removeButton = removeButton;
    this.subtitleTextView = subtitleTextView;
    this.switchView = switchView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters from it. attachToRoot
    // is false, so the call returns the inflated card itself rather than the parent, and bind
    // needs the card.
    View root = inflater.inflate(R.layout.layout_edit_dive, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in 'id'.
    int id;
    // Lookups run in declaration order, so the reported id is always the first one missing. For
    // example, if both guideline and titleTextView are absent, the checks stop at guideline and
    // the message names it.
    missingId: {
      id = R.id.dragImageView;
      ImageView dragImageView = ViewBindings.findChildViewById(rootView, id);
      if (dragImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView. Any other root type fails here with
      // ClassCastException, even though every child was found.
      return new EditDiveBinding((CardView) rootView, dragImageView, guideline, removeButton,
          subtitleTextView, switchView, titleTextView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
