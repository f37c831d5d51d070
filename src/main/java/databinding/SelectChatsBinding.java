package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.BadConnectionBinding;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the chat selection.
 */
public final class SelectChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BadConnectionBinding badConnectionView;

  @NonNull
  public final ProgressContainerBinding progressBarLayout;

  private SelectChatsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleTextView, @NonNull TextView submitTextView, @NonNull RecyclerView recyclerView, @NonNull BadConnectionBinding badConnectionView, @NonNull ProgressContainerBinding progressBarLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
    this.submitTextView = submitTextView;
    this.recyclerView = recyclerView;
    this.badConnectionView = badConnectionView;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectChatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.submitTextView;
      TextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      return new SelectChatsBinding((ConstraintLayout) rootView, toolbar, titleTextView, submitTextView, recyclerView, badConnectionView, progressBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
