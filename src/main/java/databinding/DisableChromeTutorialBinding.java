/*
 * Gives typed access to the disable-Chrome tutorial's views: a toolbar, a title, two step texts
 * and a button. inflate builds the tutorial layout and passes its root to bind. bind finds each
 * child by id in that order and returns a binding only when all five exist; otherwise it throws
 * naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the disable-Chrome tutorial.
 */
public final class DisableChromeTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final Button button;

  private DisableChromeTutorialBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView step1, @NonNull TextView step2, @NonNull Button button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.step1 = step1;
    this.step2 = step2;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisableChromeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisableChromeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the layout root itself goes to bind; adding it
    // to the parent happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.fragment_disable_chrome_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisableChromeTutorialBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break exits here with id naming that view. For example, if step1 and step2
    // are found but button is not, the error names the button's id.
    missingId: {
      // The toolbar and title ids come from ViewIds; the step and button ids come from R.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is of another type fails here
      // with a ClassCastException.
      return new DisableChromeTutorialBinding((LinearLayout) rootView, toolbar, title, step1, step2, button);
    }
    // Converts the recorded id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
