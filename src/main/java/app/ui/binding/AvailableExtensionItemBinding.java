/*
 * Gives typed access to the views of one extension card through public final fields. The root is a
 * CardView that holds an add button, a drag handle, an icon, title and subtitle text, a switch, a
 * text container and a Guideline. inflate creates the tree from the layout and delegates to bind.
 * bind looks up all eight children by id and builds the object only when every one is present.
 * Otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class AvailableExtensionItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as CardView, the type the
   * layout's root must have.
   */
  @NonNull private final CardView rootCardView;

  @NonNull public final ImageButton addButton;

  @NonNull public final ImageView dragImageView;

  @NonNull public final Guideline guideline;

  @NonNull public final ImageView iconImageView;

  @NonNull public final TextView subtitleTextView;

  @NonNull public final SwitchCompat switchView;

  @NonNull public final LinearLayout textContainer;

  @NonNull public final TextView titleTextView;

  /**
   * Private, and reached only from bind, so every field is a non-null view already found under the
   * root.
   */
  private AvailableExtensionItemBinding(@NonNull CardView rootCardView,
      @NonNull ImageButton addButton, @NonNull ImageView dragImageView,
      @NonNull Guideline guideline, @NonNull ImageView iconImageView,
      @NonNull TextView subtitleTextView, @NonNull SwitchCompat switchView,
      @NonNull LinearLayout textContainer, @NonNull TextView titleTextView) {
    this.rootCardView = rootCardView;
    this.addButton = addButton;
    this.dragImageView = dragImageView;
    this.guideline = guideline;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.switchView = switchView;
    this.textContainer = textContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static AvailableExtensionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false; addView below attaches
    // with those params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_available_extension_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableExtensionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of the checks decides which id is reported. With both guideline and switchView
    // absent, id holds ViewIds.guideline when the block exits.
    missingId: {
      id = ViewIds.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.dragImageView;
      ImageView dragImageView = ViewBindings.findChildViewById(rootView, id);
      if (dragImageView == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      // Guideline is a View, so findChildViewById can return it. The generic result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The CardView cast runs last, so a root of any other class fails here with
      // ClassCastException after all children were found.
      return new AvailableExtensionItemBinding((CardView) rootView, addButton, dragImageView,
          guideline, iconImageView, subtitleTextView, switchView, textContainer, titleTextView);
    }
    // getResourceName resolves id to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
