/*
 * Holds typed references to the five menu entries of a popup layout whose root is a CardView.
 * inflate builds the view tree from the layout and passes it to bind. bind looks up every entry by
 * id and stops at the first one that is absent, so any instance that gets built has all five
 * fields set. Callers reach the card through getRoot and wire actions on the entry fields.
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

import com.bravebex.evry.R;
import com.bravebex.evry.components.menu.ContextMenuTextItem;

public final class CommentPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ContextMenuTextItem copyCommentButton;

  @NonNull
  public final ContextMenuTextItem deleteCommentButton;

  @NonNull
  public final ContextMenuTextItem editCommentButton;

  @NonNull
  public final ContextMenuTextItem reportCommentButton;

  @NonNull
  public final ContextMenuTextItem shareCommentButton;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked each
   * argument for null.
   */
  private CommentPopupBinding(@NonNull CardView rootView,
      @NonNull ContextMenuTextItem copyCommentButton,
      @NonNull ContextMenuTextItem deleteCommentButton,
      @NonNull ContextMenuTextItem editCommentButton,
      @NonNull ContextMenuTextItem reportCommentButton,
      @NonNull ContextMenuTextItem shareCommentButton) {
    this.rootView = rootView;
    this.copyCommentButton = copyCommentButton;
    this.deleteCommentButton = deleteCommentButton;
    this.editCommentButton = editCommentButton;
    this.reportCommentButton = reportCommentButton;
    this.shareCommentButton = shareCommentButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout params.
   * The root is then added by hand when asked, which means attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a break leaves the block, id names the first
    // missing view in this order: copy, delete, edit, report, share.
    missingId: {
      id = R.id.copyCommentButton;
      ContextMenuTextItem copyCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (copyCommentButton == null) {
        break missingId;
      }

      id = R.id.deleteCommentButton;
      ContextMenuTextItem deleteCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentButton == null) {
        break missingId;
      }

      id = R.id.editCommentButton;
      ContextMenuTextItem editCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (editCommentButton == null) {
        break missingId;
      }

      id = R.id.reportCommentButton;
      ContextMenuTextItem reportCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentButton == null) {
        break missingId;
      }

      id = R.id.shareCommentButton;
      ContextMenuTextItem shareCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentButton == null) {
        break missingId;
      }

      // The root is cast to CardView only after all five lookups succeed. A layout with a
      // different root class fails here with ClassCastException rather than the missing-view
      // error.
      return new CommentPopupBinding((CardView) rootView, copyCommentButton, deleteCommentButton,
          editCommentButton, reportCommentButton, shareCommentButton);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
