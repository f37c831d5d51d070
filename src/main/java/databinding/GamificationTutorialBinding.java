/*
 * Binds the fragment_gamification_tutorial layout, a LinearLayout root holding a toolbar, a title
 * and two step descriptions. The inflate methods inflate the layout and delegate to bind. bind
 * checks the four required views in order and returns a binding only if all of them exist;
 * otherwise it throws, naming the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for the gamification tutorial.
 */
public final class GamificationTutorialBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView step1Description;

  @NonNull
  public final TextView step2Description;

  /**
   * Private; bind is the only path that creates a binding, and it does so after every field has
   * been checked.
   */
  private GamificationTutorialBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView step1Description, @NonNull TextView step2Description) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.step1Description = step1Description;
    this.step2Description = step2Description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Adding the view to the parent happens in the next step
    // only when attachToParent is set, and that step requires the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_gamification_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationTutorialBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. For example, if toolbar and title are found but
    // step1Description is not, the break leaves R.id.step1Description in id, and that is the view
    // the exception names.
    int id;
    missingId: {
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

      id = R.id.step1Description;
      TextView step1Description = ViewBindings.findChildViewById(rootView, id);
      if (step1Description == null) {
        break missingId;
      }

      id = R.id.step2Description;
      TextView step2Description = ViewBindings.findChildViewById(rootView, id);
      if (step2Description == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the root to be that type; otherwise it throws
      // ClassCastException.
      return new GamificationTutorialBinding((LinearLayout) rootView, toolbar, title, step1Description, step2Description);
    }
    // Runs only after a break, converting the missing id to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
