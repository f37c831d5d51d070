/*
 * Binds an item layout holding a date text, a title text and a dot image. inflate produces the
 * root, and bind resolves each child by id and throws if one is absent. Only the three-argument
 * inflate exists, so callers always state the parent and whether to attach.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class EventDeckStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView deckStatTitleView;

  @NonNull
  public final ImageView dotView;

  private EventDeckStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateView, @NonNull TextView deckStatTitleView, @NonNull ImageView dotView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.deckStatTitleView = deckStatTitleView;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDeckStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item's own root, which bind needs;
    // parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.layout_event_deckstatuschange_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDeckStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block and the exception below reports that
    // id's resource name. For example, if dateView and deckStatTitleView are found but dotView is
    // not, the message names ViewIds.dotView.
    missingId: {
      id = ViewIds.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ViewIds.deckStatTitleView;
      TextView deckStatTitleView = ViewBindings.findChildViewById(rootView, id);
      if (deckStatTitleView == null) {
        break missingId;
      }

      id = ViewIds.dotView;
      ImageView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      return new EventDeckStatusItemBinding((ConstraintLayout) rootView, dateView, deckStatTitleView,
          dotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
