/*
 * Binds a list item layout that shows a watched resource, with a date, a title, a resource image
 * and a user profile image, each inside its own card where the layout has one. The single inflate
 * method always takes an explicit parent and attach flag, which suits adapter-created item views,
 * and then passes the result to bind. bind resolves six required children in declaration order and
 * builds an immutable holder. The first missing ID leads to an exception that names it.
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

/**
 * EventResourceWatchItemBinding class. Provides access to views by IDs.
 *
 */
public final class EventResourceWatchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  /**
   * Card container around reswatchResourceImageView; the two are looked up separately, and both
   * must be present.
   */
  @NonNull
  public final CardView reswatchResourceCardView;

  /**
   * Typed as the app's CustomImageView, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final CustomImageView reswatchResourceImageView;

  @NonNull
  public final TextView reswatchTitleView;

  /**
   * Card container for userProfileImageView, resolved independently of it.
   */
  @NonNull
  public final CardView userProfileCardView;

  @NonNull
  public final ImageView userProfileImageView;

  private EventResourceWatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateView, @NonNull CardView reswatchResourceCardView,
      @NonNull CustomImageView reswatchResourceImageView, @NonNull TextView reswatchTitleView,
      @NonNull CardView userProfileCardView, @NonNull ImageView userProfileImageView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.reswatchResourceCardView = reswatchResourceCardView;
    this.reswatchResourceImageView = reswatchResourceImageView;
    this.reswatchTitleView = reswatchTitleView;
    this.userProfileCardView = userProfileCardView;
    this.userProfileImageView = userProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventResourceWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; list item views are usually
    // created with attachToParent false because the list attaches them itself.
    View root = inflater.inflate(LayoutIds.layout_event_resource_watch_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventResourceWatchItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path after the
    // block.
    missingId: {
      // id is written before each search so that, on a break, it names the view that could not be
      // found.
      id = ViewIds.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ViewIds.reswatchResourceCardView;
      CardView reswatchResourceCardView = ViewBindings.findChildViewById(rootView, id);
      if (reswatchResourceCardView == null) {
        break missingId;
      }

      id = ViewIds.reswatchResourceImageView;
      CustomImageView reswatchResourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (reswatchResourceImageView == null) {
        break missingId;
      }

      id = ViewIds.reswatchTitleView;
      TextView reswatchTitleView = ViewBindings.findChildViewById(rootView, id);
      if (reswatchTitleView == null) {
        break missingId;
      }

      id = ViewIds.userProfileCardView;
      CardView userProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileCardView == null) {
        break missingId;
      }

      id = ViewIds.userProfileImageView;
      ImageView userProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new EventResourceWatchItemBinding((ConstraintLayout) rootView, dateView,
          reswatchResourceCardView, reswatchResourceImageView, reswatchTitleView,
          userProfileCardView, userProfileImageView);
    }
    // For example, if all views except userProfileCardView exist, the loop breaks with id set to
    // that ID and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
