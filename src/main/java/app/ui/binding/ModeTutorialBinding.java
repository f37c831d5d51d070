/*
 * Binds the browser mode tutorial screen: title, description, check-mark text, footnote, image and
 * a positive button. The one-argument inflate forwards with no parent and no attaching, and the
 * full inflate builds the tree and passes the root to bind. bind checks the six children in a
 * fixed order. The constructor stores them in final fields, so they stay tied to this tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ModeTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView checkMarks;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  private ModeTutorialBinding(@NonNull ConstraintLayout root, @NonNull TextView checkMarks,
      @NonNull TextView description, @NonNull TextView footnote, @NonNull ImageView modeImage,
      @NonNull Button positiveButton, @NonNull TextView title) {
    this.root = root;
    this.checkMarks = checkMarks;
    this.description = description;
    this.footnote = footnote;
    this.modeImage = modeImage;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_browser_mode_tutorial, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order is check marks, description, footnote, image, button, title. For example, with the
    // footnote and title both absent, the break after the footnote lookup leaves id holding the
    // footnote id, and that name is the one reported.
    missingId: {
      id = ViewIds.checkMarksTextView;
      TextView checkMarks = ViewBindings.findChildViewById(rootView, id);
      if (checkMarks == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.footnoteView;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = ViewIds.modeImageView;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }

      id = ViewIds.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six children were found; the root cast to ConstraintLayout is the last check.
      return new ModeTutorialBinding((ConstraintLayout) rootView, checkMarks, description,
          footnote, modeImage, positiveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
