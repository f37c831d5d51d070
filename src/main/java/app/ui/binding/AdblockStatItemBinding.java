/*
 * Holds the two text views of one stat item row, found once beneath a ConstraintLayout root.
 * inflate expands the layout, attaches it if asked and passes it to bind. bind checks
 * adblockTextView before domainTextView and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class AdblockStatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView adblockTextView;

  @NonNull
  public final TextView domainTextView;

  private AdblockStatItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView adblockTextView, @NonNull TextView domainTextView) {
    this.root = root;
    this.adblockTextView = adblockTextView;
    this.domainTextView = domainTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdblockStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; with attachToParent true it must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_adblock_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdblockStatItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block; the only normal exit is the return at its end.
    missingId: {
      id = R.id.adblockTextView;
      TextView adblockTextView = ViewBindings.findChildViewById(rootView, id);
      if (adblockTextView == null) {
        break missingId;
      }

      id = R.id.domainTextView;
      TextView domainTextView = ViewBindings.findChildViewById(rootView, id);
      if (domainTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AdblockStatItemBinding((ConstraintLayout) rootView, adblockTextView, domainTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
