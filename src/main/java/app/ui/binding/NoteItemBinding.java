/*
 * Binds a list-item layout to typed final fields: a note's title, text, URL and creation time, a
 * delete button, a preview card and a preview image. Callers either inflate the layout through
 * inflate or hand an existing tree to bind. inflate always delegates to bind, which resolves all
 * seven children before it builds the object. No overload without a parent is provided, so callers
 * must always state the parent and whether to attach.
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
import com.bravebex.evry.components.CustomImageView;

public final class NoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdTextView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final CardView previewCardView;

  @NonNull
  public final CustomImageView previewImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView urlTextView;

  private NoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createdTextView,
      @NonNull ImageView deleteButton, @NonNull TextView noteTextView,
      @NonNull CardView previewCardView, @NonNull CustomImageView previewImageView,
      @NonNull TextView titleTextView, @NonNull TextView urlTextView) {
    this.rootView = rootView;
    this.createdTextView = createdTextView;
    this.deleteButton = deleteButton;
    this.noteTextView = noteTextView;
    this.previewCardView = previewCardView;
    this.previewImageView = previewImageView;
    this.titleTextView = titleTextView;
    this.urlTextView = urlTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching through addView keeps the returned
    // binding's root equal to the inflated view, because an inflater asked to attach returns the
    // parent. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(LayoutIds.layout_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in declaration order. Say createdTextView and deleteButton exist but
    // noteTextView does not: the remaining four are never searched, and the message names
    // noteTextView's resource.
    missingId: {
      id = ViewIds.createdTextView;
      TextView createdTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdTextView == null) {
        break missingId;
      }

      id = ViewIds.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = ViewIds.previewCardView;
      CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = ViewIds.previewImageView;
      // The assignment checks the declared type. A view of another class that carries this id
      // fails with a ClassCastException here, rather than being reported as missing.
      CustomImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts trees whose top view is one.
      return new NoteItemBinding((ConstraintLayout) rootView, createdTextView, deleteButton,
          noteTextView, previewCardView, previewImageView, titleTextView, urlTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
