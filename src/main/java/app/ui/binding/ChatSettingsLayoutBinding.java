/*
 * Inflates the layout_ai_chat_settings resource and keeps typed references to its ConstraintLayout
 * root and four children: a switch, an icon, a title and an image button. Both inflate overloads
 * end in bind, which looks the children up by id and alone calls the private constructor, so a
 * binding exists only when all four were found. The fields are final and are set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;

/**
 * Binding for the AI chat settings row (search engine, web access switch, speech).
 */
public final class ChatSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat activeSwitch;

  @NonNull
  public final ImageView searchEngineIcon;

  @NonNull
  public final TextView searchEngineTitle;

  @NonNull
  public final ImageButton speechButton;

  private ChatSettingsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat activeSwitch, @NonNull ImageView searchEngineIcon, @NonNull TextView searchEngineTitle, @NonNull ImageButton speechButton) {
    this.rootView = rootView;
    this.activeSwitch = activeSwitch;
    this.searchEngineIcon = searchEngineIcon;
    this.searchEngineTitle = searchEngineTitle;
    this.speechButton = speechButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_ai_chat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. The first null child breaks out, the later ones are not looked
    // up, and the exception names that id.
    missingId: {
      id = R.id.activeSwitch;
      SwitchCompat activeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activeSwitch == null) {
        break missingId;
      }

      id = R.id.searchEngineIcon;
      ImageView searchEngineIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchEngineIcon == null) {
        break missingId;
      }

      id = R.id.searchEngineTitle;
      TextView searchEngineTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchEngineTitle == null) {
        break missingId;
      }

      id = R.id.speechButton;
      ImageButton speechButton = ViewBindings.findChildViewById(rootView, id);
      if (speechButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all four
      // children were found.
      return new ChatSettingsLayoutBinding((ConstraintLayout) rootView, activeSwitch, searchEngineIcon, searchEngineTitle, speechButton);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
