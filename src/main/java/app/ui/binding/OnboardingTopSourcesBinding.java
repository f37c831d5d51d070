/*
 * Inflates or wraps the onboarding screen that lists top sources, and holds typed references to
 * the list, its scroll container, the title, the next and skip controls, and a nested message
 * binding for poor connectivity. inflate loads fragment_onboarding_top_sources unattached,
 * optionally attaches it, and passes the root to bind. bind finds the message include first and
 * binds it, then checks each remaining child in order. It throws with the resource name of the
 * first id it cannot find, and casts the root only when it builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class OnboardingTopSourcesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A nested binding over the included view found under the badConnectionView id, not the view
   * itself.
   */
  @NonNull
  public final MessageBinding badConnectionView;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final LinearLayout onboardingContentLayout;

  @NonNull
  public final TextView skipButton;

  /**
   * The scroll container found under the sourcesContainer id; the recycler and title are separate
   * fields.
   */
  @NonNull
  public final NestedScrollView sourcesContainer;

  @NonNull
  public final RecyclerView sourcesRecyclerView;

  @NonNull
  public final TextView sourcesTitleTextView;

  private OnboardingTopSourcesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MessageBinding badConnectionView, @NonNull TextView nextButtonTextView,
      @NonNull LinearLayout onboardingContentLayout, @NonNull TextView skipButton,
      @NonNull NestedScrollView sourcesContainer, @NonNull RecyclerView sourcesRecyclerView,
      @NonNull TextView sourcesTitleTextView) {
    this.rootLayout = rootLayout;
    this.badConnectionView = badConnectionView;
    this.nextButtonTextView = nextButtonTextView;
    this.onboardingContentLayout = onboardingContentLayout;
    this.skipButton = skipButton;
    this.sourcesContainer = sourcesContainer;
    this.sourcesRecyclerView = sourcesRecyclerView;
    this.sourcesTitleTextView = sourcesTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnboardingTopSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTopSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind expects,
    // while parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_top_sources, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTopSourcesBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so the throw at the end reports whichever lookup failed.
    int id;
    missingId: {
      id = ViewIds.badConnectionView;
      // Found as a plain View first, so a missing include is reported here with its own id before
      // any nested binding is attempted.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // Hands the include to MessageBinding.bind; the include's own children are checked there.
      MessageBinding binding_badConnectionView = MessageBinding.bind(badConnectionView);

      id = ViewIds.nextButtonTextView;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      // The id constant is spelled onboardingContentlayout, with a lower-case l, while the field
      // is onboardingContentLayout.
      id = ViewIds.onboardingContentlayout;
      LinearLayout onboardingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContentLayout == null) {
        break missingId;
      }

      id = ViewIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.sourcesContainer;
      // A view with this id that is not a NestedScrollView fails with ClassCastException here, not
      // with the missing-view exception.
      NestedScrollView sourcesContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourcesContainer == null) {
        break missingId;
      }

      id = ViewIds.sourcesRecyclerView;
      RecyclerView sourcesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sourcesRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.sourcesTitleTextView;
      TextView sourcesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourcesTitleTextView == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup has passed, and passed with the nested message
      // binding in place of the raw include view.
      return new OnboardingTopSourcesBinding((ConstraintLayout) rootView, binding_badConnectionView,
          nextButtonTextView, onboardingContentLayout, skipButton, sourcesContainer,
          sourcesRecyclerView, sourcesTitleTextView);
    }
    // Example: if the recycler alone is missing, id equals ViewIds.sourcesRecyclerView and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
