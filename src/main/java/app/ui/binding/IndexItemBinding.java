/*
 * Holds typed references to the three text views of an index list item: change, price and the one
 * named ticketTextView. inflate builds the item from its layout resource, optionally attaches it,
 * and passes the root to bind. bind checks the views in a fixed order and throws on the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class IndexItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView ticketTextView;

  private IndexItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changeTextView,
      @NonNull TextView priceTextView, @NonNull TextView ticketTextView) {
    this.rootView = rootView;
    this.changeTextView = changeTextView;
    this.priceTextView = priceTextView;
    this.ticketTextView = ticketTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item's own root for bind; the parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_index_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.changeTextView;
      TextView changeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.ticketTextView;
      TextView ticketTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTextView == null) {
        break missingId;
      }

      // Every lookup returned non-null; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new IndexItemBinding((ConstraintLayout) rootView, changeTextView, priceTextView,
          ticketTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
