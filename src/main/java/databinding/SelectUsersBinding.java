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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.chat.users.InviteUsersLayout;

/**
 * Binding for the user selection.
 */
public final class SelectUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final InviteUsersLayout inviteUsers;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ProgressBar progress;

  private SelectUsersBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull InviteUsersLayout inviteUsers, @NonNull Button shareButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.inviteUsers = inviteUsers;
    this.shareButton = shareButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUsersBinding bind(@NonNull View rootView) {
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

      id = R.id.inviteUsers;
      InviteUsersLayout inviteUsers = ViewBindings.findChildViewById(rootView, id);
      if (inviteUsers == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new SelectUsersBinding((ConstraintLayout) rootView, toolbar, title, inviteUsers, shareButton, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
