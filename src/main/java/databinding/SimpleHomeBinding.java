/*
 * Holds typed references to the views of the fragment_simple_home layout, whose root is a
 * MotionLayout. inflate builds the view tree unattached, adds it to the parent if asked, and
 * passes it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find. Two children are wrapped in nested bindings, VpnInfoBinding and
 * SimpleHomeTutorialBinding, whose own bind runs during this lookup, so a view missing inside
 * either also fails here. The root view also fills the motionLayout field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPanel;

/**
 * Binding for the simple home.
 */
public final class SimpleHomeBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout feedView;

  @NonNull
  public final FlexibleNavigationPanel navigationPanel;

  @NonNull
  public final VpnInfoBinding vpnInfo;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final FrameLayout tutorialLayout;

  @NonNull
  public final SimpleHomeTutorialBinding tutorial;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private SimpleHomeBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout feedView, @NonNull FlexibleNavigationPanel navigationPanel, @NonNull VpnInfoBinding vpnInfo, @NonNull ImageView arrowImageView, @NonNull FrameLayout tutorialLayout, @NonNull SimpleHomeTutorialBinding tutorial) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.swipeRefresh = swipeRefresh;
    this.feedView = feedView;
    this.navigationPanel = navigationPanel;
    this.vpnInfo = vpnInfo;
    this.arrowImageView = arrowImageView;
    this.tutorialLayout = tutorialLayout;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout attributes that would need a
    // container to resolve.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so bind gets the inflated root itself and
    // not the parent that inflating with attachment would return.
    View root = inflater.inflate(R.layout.fragment_simple_home, parent, false);
    // If attachToParent is true while parent is null, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves the
    // id of the first missing view for the error message.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.feedView;
      FrameLayout feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      id = R.id.navigationPanel;
      FlexibleNavigationPanel navigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanel == null) {
        break missingId;
      }

      id = R.id.vpnInfo;
      View vpnInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vpnInfoView == null) {
        break missingId;
      }
      // Binding the child here checks that the VPN panel's own buttons are present; if one is
      // absent, VpnInfoBinding throws, not this method.
      VpnInfoBinding vpnInfo = VpnInfoBinding.bind(vpnInfoView);

      id = ViewIds.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.tutorialLayout;
      FrameLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = ViewIds.tutorial;
      View tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }
      SimpleHomeTutorialBinding tutorial = SimpleHomeTutorialBinding.bind(tutorialView);

      // The root gets no lookup of its own: it is cast and reused, so rootView and motionLayout
      // refer to the same object, and a root of another type throws ClassCastException.
      MotionLayout motionLayout = (MotionLayout) rootView;

      return new SimpleHomeBinding((MotionLayout) rootView, motionLayout, swipeRefresh, feedView, navigationPanel, vpnInfo, arrowImageView, tutorialLayout, tutorial);
    }
    // Example: if feedView is absent, the block breaks with id equal to R.id.feedView, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
