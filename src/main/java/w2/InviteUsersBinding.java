package w2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MessageTryAgainBinding;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.chat.users.view.UsersSelectedItemsLayout;

/**
 * Binding for the user list of the chat invite.
 */
public final class InviteUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final UsersSelectedItemsLayout selectedItemsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MessageTryAgainBinding emptyState;

  @NonNull
  public final InviteUsersBadConnectionBinding badConnection;

  @NonNull
  public final LoadingBinding loading;

  private InviteUsersBinding(@NonNull ConstraintLayout rootView, @NonNull SearchView searchView, @NonNull UsersSelectedItemsLayout selectedItemsLayout, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull MessageTryAgainBinding emptyState, @NonNull InviteUsersBadConnectionBinding badConnection, @NonNull LoadingBinding loading) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.selectedItemsLayout = selectedItemsLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.badConnection = badConnection;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_invite_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectedItemsLayout;
      UsersSelectedItemsLayout selectedItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      MessageTryAgainBinding emptyState = MessageTryAgainBinding.bind(emptyStateView);

      id = R.id.badConnection;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      InviteUsersBadConnectionBinding badConnection = InviteUsersBadConnectionBinding.bind(badConnectionView);

      id = R.id.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingBinding loading = LoadingBinding.bind(loadingView);

      return new InviteUsersBinding((ConstraintLayout) rootView, searchView, selectedItemsLayout, swipeRefresh, recyclerView, emptyState, badConnection, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
