package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.settings.SettingsSwitchItem;

/**
 * Binding for the chat settings screen.
 */
public final class ChatSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout userSection;

  @NonNull
  public final SettingsSwitchItem muteSwitch;

  @NonNull
  public final TextView muteHint;

  @NonNull
  public final TextView subscribersTitle;

  @NonNull
  public final RecyclerView subscribersList;

  @NonNull
  public final TextView leaveChatRow;

  @NonNull
  public final TextView deleteChatRow;

  private ChatSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ImageView avatar, @NonNull TextView description, @NonNull LinearLayout userSection, @NonNull SettingsSwitchItem muteSwitch, @NonNull TextView muteHint, @NonNull TextView subscribersTitle, @NonNull RecyclerView subscribersList, @NonNull TextView leaveChatRow, @NonNull TextView deleteChatRow) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.avatar = avatar;
    this.description = description;
    this.userSection = userSection;
    this.muteSwitch = muteSwitch;
    this.muteHint = muteHint;
    this.subscribersTitle = subscribersTitle;
    this.subscribersList = subscribersList;
    this.leaveChatRow = leaveChatRow;
    this.deleteChatRow = deleteChatRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingsBinding bind(@NonNull View rootView) {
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

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.userSection;
      LinearLayout userSection = ViewBindings.findChildViewById(rootView, id);
      if (userSection == null) {
        break missingId;
      }

      id = R.id.muteSwitch;
      SettingsSwitchItem muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.muteHint;
      TextView muteHint = ViewBindings.findChildViewById(rootView, id);
      if (muteHint == null) {
        break missingId;
      }

      id = R.id.subscribersTitle;
      TextView subscribersTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribersTitle == null) {
        break missingId;
      }

      id = R.id.subscribersList;
      RecyclerView subscribersList = ViewBindings.findChildViewById(rootView, id);
      if (subscribersList == null) {
        break missingId;
      }

      id = R.id.leaveChatRow;
      TextView leaveChatRow = ViewBindings.findChildViewById(rootView, id);
      if (leaveChatRow == null) {
        break missingId;
      }

      id = R.id.deleteChatRow;
      TextView deleteChatRow = ViewBindings.findChildViewById(rootView, id);
      if (deleteChatRow == null) {
        break missingId;
      }

      return new ChatSettingsBinding((LinearLayout) rootView, toolbar, toolbarTitle, avatar, description, userSection, muteSwitch, muteHint, subscribersTitle, subscribersList, leaveChatRow, deleteChatRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
