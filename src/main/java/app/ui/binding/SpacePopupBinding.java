/*
 * Inflates or binds a popup whose CardView root holds four ContextMenuTextItem entries, and
 * exposes them as final fields. The single inflate method takes an explicit parent and attach
 * flag, inflates without letting the inflater attach, then calls bind. bind looks up each item by
 * id and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.menu.ContextMenuTextItem;

public final class SpacePopupBinding implements ViewBinding {
  /**
   * This field has the same name as the parameter of bind; bind is static, so inside it rootView
   * always means the parameter, not this field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ContextMenuTextItem deleteCommentButton;

  @NonNull
  public final ContextMenuTextItem editCommentButton;

  @NonNull
  public final ContextMenuTextItem moveButton;

  @NonNull
  public final ContextMenuTextItem shareButton;

  private SpacePopupBinding(@NonNull CardView rootView,
      @NonNull ContextMenuTextItem deleteCommentButton,
      @NonNull ContextMenuTextItem editCommentButton, @NonNull ContextMenuTextItem moveButton,
      @NonNull ContextMenuTextItem shareButton) {
    this.rootView = rootView;
    this.deleteCommentButton = deleteCommentButton;
    this.editCommentButton = editCommentButton;
    this.moveButton = moveButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers choose parent and attachToParent themselves;
   * attachToParent true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static SpacePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_space_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacePopupBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // A break leaves id set to the item whose lookup just returned null, which the code after the
    // block reports by name.
    missingId: {
      id = ViewIds.deleteCommentButton;
      ContextMenuTextItem deleteCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentButton == null) {
        break missingId;
      }

      id = ViewIds.editCommentButton;
      ContextMenuTextItem editCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (editCommentButton == null) {
        break missingId;
      }

      id = ViewIds.moveButton;
      ContextMenuTextItem moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      ContextMenuTextItem shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is type-checked only here, by a cast that throws a ClassCastException unless it
      // is a CardView.
      return new SpacePopupBinding((CardView) rootView, deleteCommentButton, editCommentButton,
          moveButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
