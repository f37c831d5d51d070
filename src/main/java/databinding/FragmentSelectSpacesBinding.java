package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.BadConnectionBinding;
import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the space selection of the chat share.
 */
public final class FragmentSelectSpacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final BadConnectionBinding badConnectionView;

  private FragmentSelectSpacesBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull Button shareButton, @NonNull ProgressBar progressView, @NonNull BadConnectionBinding badConnectionView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
    this.progressView = progressView;
    this.badConnectionView = badConnectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSpacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSpacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_select_spaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSpacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionViewView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionViewView == null) {
        break missingId;
      }
      BadConnectionBinding badConnectionView = BadConnectionBinding.bind(badConnectionViewView);

      return new FragmentSelectSpacesBinding((ConstraintLayout) rootView, toolbar, title, recyclerView, shareButton, progressView, badConnectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
