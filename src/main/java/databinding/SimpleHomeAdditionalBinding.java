/*
 * Binds the additional part of the simple home screen: a ScrollView root holding two FrameLayout
 * containers, a join section with an icon and a button, and two more buttons. inflate builds the
 * root from the layout and passes it to bind, which can also be used on a view inflated elsewhere.
 * bind searches the seven children in order and builds the binding only when all are found. The
 * root itself is exposed twice, as rootView and as scrollView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the additional part of the simple home.
 */
public final class SimpleHomeAdditionalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout extensionWidgetContainer;

  @NonNull
  public final FrameLayout vpnContainer;

  @NonNull
  public final LinearLayout joinImversedContainer;

  @NonNull
  public final ImageView joinImversedIcon;

  @NonNull
  public final Button joinImversedButton;

  @NonNull
  public final Button openScreenButton;

  @NonNull
  public final Button showNewsButton;

  private SimpleHomeAdditionalBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView, @NonNull FrameLayout extensionWidgetContainer, @NonNull FrameLayout vpnContainer, @NonNull LinearLayout joinImversedContainer, @NonNull ImageView joinImversedIcon, @NonNull Button joinImversedButton, @NonNull Button openScreenButton, @NonNull Button showNewsButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.extensionWidgetContainer = extensionWidgetContainer;
    this.vpnContainer = vpnContainer;
    this.joinImversedContainer = joinImversedContainer;
    this.joinImversedIcon = joinImversedIcon;
    this.joinImversedButton = joinImversedButton;
    this.openScreenButton = openScreenButton;
    this.showNewsButton = showNewsButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleHomeAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleHomeAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root suitable layout parameters; it is attached only
    // by addView below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_simple_home_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleHomeAdditionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A ScrollView takes a single direct child, and findChildViewById searches the subtrees of
      // the root's direct children, so every lookup here goes through that one child.
      id = ViewIds.extensionWidgetContainer;
      FrameLayout extensionWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionWidgetContainer == null) {
        break missingId;
      }

      id = ViewIds.vpnContainer;
      FrameLayout vpnContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpnContainer == null) {
        break missingId;
      }

      id = ViewIds.joinImversedContainer;
      // With the container absent, the message names joinImversedContainer, and neither its icon
      // nor its button is searched.
      LinearLayout joinImversedContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinImversedContainer == null) {
        break missingId;
      }

      id = R.id.joinImversedIcon;
      ImageView joinImversedIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinImversedIcon == null) {
        break missingId;
      }

      id = ViewIds.joinImversedButton;
      Button joinImversedButton = ViewBindings.findChildViewById(rootView, id);
      if (joinImversedButton == null) {
        break missingId;
      }

      id = R.id.openScreenButton;
      Button openScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (openScreenButton == null) {
        break missingId;
      }

      id = ViewIds.showNewsButton;
      Button showNewsButton = ViewBindings.findChildViewById(rootView, id);
      if (showNewsButton == null) {
        break missingId;
      }

      // scrollView is the root itself, not a found child, so it needs no lookup; the two fields
      // always hold the same view.
      ScrollView scrollView = (ScrollView) rootView;

      // The ScrollView cast in the argument list repeats the one above, so a root of another type
      // has already failed at the earlier cast.
      return new SimpleHomeAdditionalBinding((ScrollView) rootView, scrollView, extensionWidgetContainer, vpnContainer, joinImversedContainer, joinImversedIcon, joinImversedButton, openScreenButton, showNewsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
