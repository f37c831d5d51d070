/*
 * Binds a settings row with a text, a switch and a bottom separator. inflate builds the tree,
 * attaches it only on request, and passes the root to bind. bind takes the root itself as
 * container, then finds the three children by id in order. It throws with the name of the first
 * missing id.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class SettingsSwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same object as the root, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separateBottom;

  /**
   * Holds the appcompat SwitchCompat; the constructor receives it as switchCompat.
   */
  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView text;

  private SettingsSwitchItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull View separateBottom,
      @NonNull SwitchCompat switchCompat, @NonNull TextView text) {
    this.root = root;
    this.container = container;
    this.separateBottom = separateBottom;
    this.switchView = switchCompat;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_settings_switch_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since inflation above never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before a
      // missing child can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.separateBottomView;
      View separateBottom = ViewBindings.findChildViewById(rootView, id);
      if (separateBottom == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SettingsSwitchItemBinding((ConstraintLayout) rootView, container, separateBottom,
          switchCompat, text);
    }
    // For example, with only the text missing, id still holds the text id from the last lookup, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
