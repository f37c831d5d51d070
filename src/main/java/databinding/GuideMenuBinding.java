/*
 * Binds the layout_guide_menu layout, a LinearLayout root with two text options. Both inflate
 * methods go through bind. bind requires both options to be present before it builds the binding,
 * so callers can use either field without a null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;

/**
 * Binding for the guide menu.
 */
public final class GuideMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmOption;

  @NonNull
  public final TextView cancelOption;

  /**
   * Private, so every instance has passed bind's checks.
   */
  private GuideMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmOption, @NonNull TextView cancelOption) {
    this.rootView = rootView;
    this.confirmOption = confirmOption;
    this.cancelOption = cancelOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. It is added to only when
    // attachToParent is true, so that case requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_guide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. If confirmOption is missing, the search stops there and
    // cancelOption is never checked, so the error names confirmOption.
    int id;
    missingId: {
      id = R.id.confirmOption;
      TextView confirmOption = ViewBindings.findChildViewById(rootView, id);
      if (confirmOption == null) {
        break missingId;
      }

      id = R.id.cancelOption;
      TextView cancelOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelOption == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GuideMenuBinding((LinearLayout) rootView, confirmOption, cancelOption);
    }
    // Reached only when a lookup returned null. It reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
