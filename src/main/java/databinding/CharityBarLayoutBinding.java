package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.epicmeaning.EpicMeaningLayout;

/**
 * Binding for the charity bar.
 */
public final class CharityBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpicMeaningLayout plantTrees;

  @NonNull
  public final EpicMeaningLayout noHungry;

  @NonNull
  public final EpicMeaningLayout animalLives;

  @NonNull
  public final EpicMeaningLayout donate;

  @NonNull
  public final EpicMeaningLayout guide;

  private CharityBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull EpicMeaningLayout plantTrees, @NonNull EpicMeaningLayout noHungry, @NonNull EpicMeaningLayout animalLives, @NonNull EpicMeaningLayout donate, @NonNull EpicMeaningLayout guide) {
    this.rootView = rootView;
    this.plantTrees = plantTrees;
    this.noHungry = noHungry;
    this.animalLives = animalLives;
    this.donate = donate;
    this.guide = guide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharityBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharityBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_charity_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharityBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plantTrees;
      EpicMeaningLayout plantTrees = ViewBindings.findChildViewById(rootView, id);
      if (plantTrees == null) {
        break missingId;
      }

      id = R.id.noHungry;
      EpicMeaningLayout noHungry = ViewBindings.findChildViewById(rootView, id);
      if (noHungry == null) {
        break missingId;
      }

      id = R.id.animalLives;
      EpicMeaningLayout animalLives = ViewBindings.findChildViewById(rootView, id);
      if (animalLives == null) {
        break missingId;
      }

      id = R.id.donate;
      EpicMeaningLayout donate = ViewBindings.findChildViewById(rootView, id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.guide;
      EpicMeaningLayout guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      return new CharityBarLayoutBinding((LinearLayout) rootView, plantTrees, noHungry, animalLives, donate, guide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
