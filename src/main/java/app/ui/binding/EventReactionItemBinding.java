/*
 * Gives typed access to the seven required views of one reaction event item layout, among them a
 * CustomImageView and two CardView and ImageView pairs. inflate creates the layout without
 * attaching it, optionally adds it to the parent, then delegates to bind. bind looks up each child
 * by id in a fixed order and builds the binding only when all are present. The fields are final
 * and set once in the private constructor, so a returned binding never changes which views it
 * points at.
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

import com.bravebex.evry.components.CustomImageView;

public final class EventReactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final CardView reactionCardView;

  @NonNull
  public final ImageView reactionImageView;

  @NonNull
  public final CustomImageView reactionResourceImageView;

  @NonNull
  public final TextView reactionTitleView;

  @NonNull
  public final CardView reactionUserProfileCardView;

  @NonNull
  public final ImageView reactionUserProfileImageView;

  private EventReactionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateView,
      @NonNull CardView reactionCardView, @NonNull ImageView reactionImageView,
      @NonNull CustomImageView reactionResourceImageView, @NonNull TextView reactionTitleView,
      @NonNull CardView reactionUserProfileCardView,
      @NonNull ImageView reactionUserProfileImageView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.reactionCardView = reactionCardView;
    this.reactionImageView = reactionImageView;
    this.reactionResourceImageView = reactionResourceImageView;
    this.reactionTitleView = reactionTitleView;
    this.reactionUserProfileCardView = reactionUserProfileCardView;
    this.reactionUserProfileImageView = reactionUserProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterward means the inflater never attaches the view
    // itself. Layout params are still generated from parent when it is non-null.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_event_reaction_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventReactionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still naming that view.
    missingId: {
      id = com.bravebex.evry.ViewIds.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.reactionCardView;
      CardView reactionCardView = ViewBindings.findChildViewById(rootView, id);
      if (reactionCardView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.reactionImageView;
      ImageView reactionImageView = ViewBindings.findChildViewById(rootView, id);
      if (reactionImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.reactionResourceImageView;
      // The lookup is generic, so the result is cast to CustomImageView on assignment. A view with
      // this id but of another type raises ClassCastException here rather than yielding null.
      CustomImageView reactionResourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (reactionResourceImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.reactionTitleView;
      TextView reactionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (reactionTitleView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.reactionUserProfileCardView;
      CardView reactionUserProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (reactionUserProfileCardView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.reactionUserProfileImageView;
      ImageView reactionUserProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (reactionUserProfileImageView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root view that is not a ConstraintLayout fails here
      // even after all seven children were found.
      return new EventReactionItemBinding((ConstraintLayout) rootView, dateView, reactionCardView,
          reactionImageView, reactionResourceImageView, reactionTitleView,
          reactionUserProfileCardView, reactionUserProfileImageView);
    }
    // Example: with only reactionTitleView absent, four lookups succeed and id ends on
    // reactionTitleView's id, so the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
