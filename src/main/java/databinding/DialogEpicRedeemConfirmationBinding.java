/*
 * Gives typed access to the epic redeem confirmation dialog's views: a background container, a
 * title and the cancel and confirm texts. inflate builds the dialog layout and passes its root to
 * bind. bind checks those four children in order and returns a binding only if every one exists;
 * otherwise it throws with the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the epic redeem confirmation dialog.
 */
public final class DialogEpicRedeemConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView confirmTextView;

  private DialogEpicRedeemConfirmationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backgroundLayout, @NonNull TextView titleTextView, @NonNull TextView cancelTextView, @NonNull TextView confirmTextView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.titleTextView = titleTextView;
    this.cancelTextView = cancelTextView;
    this.confirmTextView = confirmTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpicRedeemConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpicRedeemConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.dialog_epic_redeem_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpicRedeemConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break from this block leaves the id of the
    // first view not found. Later lookups are skipped.
    missingId: {
      id = R.id.backgroundLayout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // Unlike the other three lookups, this id comes from ViewIds; it is matched against child
      // ids the same way.
      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.cancelTextView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      // Only reached once all four lookups succeed. The root must be a FrameLayout for the cast to
      // hold.
      return new DialogEpicRedeemConfirmationBinding((FrameLayout) rootView, backgroundLayout, titleTextView, cancelTextView, confirmTextView);
    }
    // This is reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
