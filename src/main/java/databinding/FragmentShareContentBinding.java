package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.BadConnectionBinding;
import app.ui.binding.SignInMessageBinding;
import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the content sharing screen.
 */
public final class FragmentShareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ShareContentLayoutBinding shareContentLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final FrameLayout sharingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShareTextLayoutBinding shareTextLayout;

  @NonNull
  public final BadConnectionBinding badConnectionView;

  @NonNull
  public final ProgressContainerBinding progressBarLayout;

  @NonNull
  public final SignInMessageBinding authorizationLayout;

  private FragmentShareContentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ShareContentLayoutBinding shareContentLayout, @NonNull TextView shareText, @NonNull FrameLayout sharingContainer, @NonNull RecyclerView recyclerView, @NonNull ShareTextLayoutBinding shareTextLayout, @NonNull BadConnectionBinding badConnectionView, @NonNull ProgressContainerBinding progressBarLayout, @NonNull SignInMessageBinding authorizationLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.shareContentLayout = shareContentLayout;
    this.shareText = shareText;
    this.sharingContainer = sharingContainer;
    this.recyclerView = recyclerView;
    this.shareTextLayout = shareTextLayout;
    this.badConnectionView = badConnectionView;
    this.progressBarLayout = progressBarLayout;
    this.authorizationLayout = authorizationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.shareContentLayout;
      View shareContentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shareContentLayoutView == null) {
        break missingId;
      }
      ShareContentLayoutBinding shareContentLayout = ShareContentLayoutBinding.bind(shareContentLayoutView);

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.sharingContainer;
      FrameLayout sharingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharingContainer == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareTextLayout;
      View shareTextLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextLayoutView == null) {
        break missingId;
      }
      ShareTextLayoutBinding shareTextLayout = ShareTextLayoutBinding.bind(shareTextLayoutView);

      id = ViewIds.badConnectionView;
      View badConnectionViewView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionViewView == null) {
        break missingId;
      }
      BadConnectionBinding badConnectionView = BadConnectionBinding.bind(badConnectionViewView);

      id = ViewIds.progressBarLayout;
      View progressBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayoutView == null) {
        break missingId;
      }
      ProgressContainerBinding progressBarLayout = ProgressContainerBinding.bind(progressBarLayoutView);

      id = R.id.authorizationLayout;
      View authorizationLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (authorizationLayoutView == null) {
        break missingId;
      }
      SignInMessageBinding authorizationLayout = SignInMessageBinding.bind(authorizationLayoutView);

      return new FragmentShareContentBinding((ConstraintLayout) rootView, toolbar, toolbarTitle, shareContentLayout, shareText, sharingContainer, recyclerView, shareTextLayout, badConnectionView, progressBarLayout, authorizationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
