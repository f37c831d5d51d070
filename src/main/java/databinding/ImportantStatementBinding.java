/*
 * Binds the fragment_important_statement layout, a CoordinatorLayout root with a background frame,
 * close and back buttons, three text views and a continue button. The inflate methods produce the
 * view tree and pass it to bind. bind requires all seven children, checked in a fixed order, and
 * throws on the first one that is missing. A returned binding therefore has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the important statement sheet.
 */
public final class ImportantStatementBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot exposes it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView linksText;

  @NonNull
  public final Button continueButton;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private ImportantStatementBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout background, @NonNull ImageButton closeButton, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull TextView description, @NonNull TextView linksText, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.title = title;
    this.description = description;
    this.linksText = linksText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout params from it. Adding the view
    // is a separate step that runs only for attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_important_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantStatementBinding bind(@NonNull View rootView) {
    // id always reflects the last lookup attempted, which is what the error path reads after a
    // break.
    int id;
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // backButton is a separate required id from closeButton. A layout that has only one of the
      // two still fails, with the message naming backButton if that is the one absent.
      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linksText;
      TextView linksText = ViewBindings.findChildViewById(rootView, id);
      if (linksText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the root passed to bind has a
      // different type.
      return new ImportantStatementBinding((CoordinatorLayout) rootView, background, closeButton, backButton, title, description, linksText, continueButton);
    }
    // Only reached via break. It resolves the missing id to a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
