/*
 * Binds one settings row that has a title, a description, a switch and a separator view. Its
 * ConstraintLayout root also serves as contentLayout. inflate builds the row from its layout and
 * passes it to bind. bind finds the four children by id and builds the object only when all are
 * present. A missing one throws NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class SettingsSwitchDescriptionItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * The same object as rootLayout, since bind passes the root for both.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView descTextView;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull public final View separateView;

  @NonNull public final SwitchCompat switchView;

  @NonNull public final TextView textView;

  private SettingsSwitchDescriptionItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descTextView,
      @NonNull View separateView, @NonNull SwitchCompat switchView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.descTextView = descTextView;
    this.separateView = separateView;
    this.switchView = switchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsSwitchDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params for the
    // later addView. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_settings_switch_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchDescriptionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root cast comes first, so a root of another class throws ClassCastException before any
      // child lookup. findChildViewById cannot return the root, so it is used directly.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ViewIds.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // Lookups run descTextView, separateView, switchView, textView. With the last two absent, id
      // ends as ViewIds.switchView.
      id = ViewIds.separateView;
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      // A view with this id that is not a SwitchCompat throws ClassCastException from the generic
      // result.
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SettingsSwitchDescriptionItemBinding((ConstraintLayout) rootView, contentLayout,
          descTextView, separateView, switchView, textView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
