package com.bravebex.evry.presentation.chat.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.BadConnectionBinding;
import app.ui.binding.SignInMessageBinding;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import databinding.MessageContainerBinding;
import databinding.ProgressContainerBinding;

/**
 * Binding for the chats screen.
 */
public final class ChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView chatsRecyclerView;

  @NonNull
  public final Button createChatButton;

  @NonNull
  public final BadConnectionBinding badConnectionView;

  @NonNull
  public final ProgressContainerBinding progressBarLayout;

  @NonNull
  public final SignInMessageBinding authorizationView;

  @NonNull
  public final MessageContainerBinding inviteFriendsView;

  @NonNull
  public final MessageContainerBinding tryInfluencerModeView;

  private ChatsBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView chatsRecyclerView, @NonNull Button createChatButton, @NonNull BadConnectionBinding badConnectionView, @NonNull ProgressContainerBinding progressBarLayout, @NonNull SignInMessageBinding authorizationView, @NonNull MessageContainerBinding inviteFriendsView, @NonNull MessageContainerBinding tryInfluencerModeView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.chatsRecyclerView = chatsRecyclerView;
    this.createChatButton = createChatButton;
    this.badConnectionView = badConnectionView;
    this.progressBarLayout = progressBarLayout;
    this.authorizationView = authorizationView;
    this.inviteFriendsView = inviteFriendsView;
    this.tryInfluencerModeView = tryInfluencerModeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.chatsRecyclerView;
      RecyclerView chatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.createChatButton;
      Button createChatButton = ViewBindings.findChildViewById(rootView, id);
      if (createChatButton == null) {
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

      id = R.id.authorizationView;
      View authorizationViewView = ViewBindings.findChildViewById(rootView, id);
      if (authorizationViewView == null) {
        break missingId;
      }
      SignInMessageBinding authorizationView = SignInMessageBinding.bind(authorizationViewView);

      id = R.id.inviteFriendsView;
      View inviteFriendsViewView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsViewView == null) {
        break missingId;
      }
      MessageContainerBinding inviteFriendsView = MessageContainerBinding.bind(inviteFriendsViewView);

      id = R.id.tryInfluencerModeView;
      View tryInfluencerModeViewView = ViewBindings.findChildViewById(rootView, id);
      if (tryInfluencerModeViewView == null) {
        break missingId;
      }
      MessageContainerBinding tryInfluencerModeView = MessageContainerBinding.bind(tryInfluencerModeViewView);

      return new ChatsBinding((ConstraintLayout) rootView, swipeRefreshLayout, chatsRecyclerView, createChatButton, badConnectionView, progressBarLayout, authorizationView, inviteFriendsView, tryInfluencerModeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
