/*
 * Holds typed references to the delete and open text views of the app extension popup, whose root
 * is a CardView. inflate builds the view tree and hands it to bind, which finds both children by
 * id and throws, naming the id, if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class AppExtensionPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView openButton;

  private AppExtensionPopupBinding(@NonNull CardView rootView, @NonNull TextView deleteButton,
      @NonNull TextView openButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppExtensionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root itself comes back; with attachToParent true
    // it is added by addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_app_extension_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppExtensionPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.openButton;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a root that is not a CardView
      // raises ClassCastException.
      return new AppExtensionPopupBinding((CardView) rootView, deleteButton, openButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
