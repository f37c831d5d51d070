/*
 * Gives typed access to the dive showcase tutorial's ten views: a swipe area, a close icon, four
 * texts, three images and a button. inflate builds the layout and passes its root to bind. bind
 * resolves those children one by one in declaration order and returns a binding only when all ten
 * are present; otherwise it throws naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the dive showcase tutorial.
 */
public final class DiveShowcaseTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout swipeArea;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView earnText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final Button button;

  /**
   * Private, so only bind creates instances, and only after every argument has been found as
   * non-null.
   */
  private DiveShowcaseTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout swipeArea, @NonNull ImageView closeIcon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView description, @NonNull TextView earnText, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull Button button) {
    this.rootView = rootView;
    this.swipeArea = swipeArea;
    this.closeIcon = closeIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.earnText = earnText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiveShowcaseTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiveShowcaseTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching afterwards lets bind
    // still see the layout's own root.
    View root = inflater.inflate(R.layout.fragment_dive_showcase_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiveShowcaseTutorialBinding bind(@NonNull View rootView) {
    int id;
    // If any of the ten lookups returns null, break leaves the block with id set to that view's
    // id. For example, with firstImage and secondImage present but thirdImage absent, the error
    // names thirdImage's id and the button is never searched for.
    missingId: {
      id = R.id.swipeArea;
      FrameLayout swipeArea = ViewBindings.findChildViewById(rootView, id);
      if (swipeArea == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The title id comes from ViewIds; every other id in this method comes from R.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.earnText;
      TextView earnText = ViewBindings.findChildViewById(rootView, id);
      if (earnText == null) {
        break missingId;
      }

      // The three images are checked in display-field order, first, second, then third, so the
      // earliest missing one is reported.
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type fails here with a
      // ClassCastException instead of the missing-view error.
      return new DiveShowcaseTutorialBinding((ConstraintLayout) rootView, swipeArea, closeIcon, title, subtitle, description, earnText, firstImage, secondImage, thirdImage, button);
    }
    // Converts the last recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
