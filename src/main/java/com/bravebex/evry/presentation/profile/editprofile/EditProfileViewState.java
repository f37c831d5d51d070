/*
 * Implements EditProfileView by turning each call into a command that keeps the call's arguments,
 * queues it in mViewCommands and, when views are attached, repeats the call on each of them. The
 * queue lets a view that attaches later get the screen state again. Commands built with
 * AddToEndSingleStrategy keep one entry per command class, so only the latest call of each kind is
 * replayed. Commands built with OneExecutionStateStrategy are dropped by afterApply once views
 * have received them; when no view is attached they stay queued until one attaches.
 */
package com.bravebex.evry.presentation.profile.editprofile;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Records edit profile view commands and forwards them to the attached mViews.
public class EditProfileViewState
    extends MvpViewState<EditProfileView> implements EditProfileView {

  @Override
  public void setProfileLimits(int maxName, int maxBio) {
    // Both ints are stored as given, with no range check, and replayed unchanged.
    EditProfileViewState.SetLimitsCommand command = new EditProfileViewState.SetLimitsCommand(maxName, maxBio);
    // Every method in this class follows the same order. The command goes to mViewCommands.beforeApply first, even
    // when no view is attached.
    mViewCommands.beforeApply(command);
    // Views get the call only when this.mViews is non-null and non-empty. mViewCommands.afterApply then runs once,
    // after every view has been called.
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        // Views are called in the iteration order of mViews, each one with the same arguments.
        view.setProfileLimits(maxName, maxBio);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    // Example with no view attached: setSaveEnabled(false) then setSaveEnabled(true) leaves only
    // the second command queued, because AddToEndSingleStrategy removes the earlier one of the
    // same class; a view that attaches later gets only setSaveEnabled(true).
    EditProfileViewState.SetSaveButtonEnabledCommand command = new EditProfileViewState.SetSaveButtonEnabledCommand(enabled);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.setSaveEnabled(enabled);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    // The message string is kept as given in the command and handed to each view unchanged.
    EditProfileViewState.ShowErrorTextCommand command = new EditProfileViewState.ShowErrorTextCommand(message);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.showToast(message);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    EditProfileViewState.ShowErrorResourceCommand command = new EditProfileViewState.ShowErrorResourceCommand(messageResId);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.showToastFromResource(messageResId);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showNameTooLong() {
    // TrimNameCommand carries no data, so a queued instance replays only the showNameTooLong call.
    EditProfileViewState.TrimNameCommand command = new EditProfileViewState.TrimNameCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.showNameTooLong();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showBioTooLong() {
    EditProfileViewState.TrimBioCommand command = new EditProfileViewState.TrimBioCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.showBioTooLong();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showSavingProgress() {
    // ShowLoadingCommand and HideLoadingCommand are separate classes, so one never replaces the
    // other. After showSavingProgress and then hideProgress with no view attached, both stay
    // queued and a later view gets show then hide. A second showSavingProgress would remove the
    // first show and append itself, leaving hide then show.
    EditProfileViewState.ShowLoadingCommand command = new EditProfileViewState.ShowLoadingCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.showSavingProgress();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideProgress() {
    EditProfileViewState.HideLoadingCommand command = new EditProfileViewState.HideLoadingCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.hideProgress();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void openCamera() {
    // DispatchTakePictureIntentCommand uses OneExecutionStateStrategy, the same class as the error commands.
    EditProfileViewState.DispatchTakePictureIntentCommand command = new EditProfileViewState.DispatchTakePictureIntentCommand();
    // With no view attached, this one-shot command stays queued, so the camera call reaches the
    // next view that attaches.
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.openCamera();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void openGallery() {
    // DispatchOpenGalleryIntentCommand uses OneExecutionStateStrategy, the same class as the error commands.
    EditProfileViewState.DispatchOpenGalleryIntentCommand command = new EditProfileViewState.DispatchOpenGalleryIntentCommand();
    // Like openCamera, this one-shot command waits in the queue when no view is attached.
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.openGallery();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showAvatar(@NotNull String photoUri) {
    // ShowPhotoCommand and ShowPhotoPlaceholderCommand are separate classes, so both can be
    // queued; on replay, whichever was queued later decides what the view ends up showing.
    EditProfileViewState.ShowPhotoCommand command = new EditProfileViewState.ShowPhotoCommand(photoUri);
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.showAvatar(photoUri);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showDefaultAvatar() {
    // Carries no data, so a newer placeholder call only moves this command to the end of the
    // queue.
    EditProfileViewState.ShowPhotoPlaceholderCommand command = new EditProfileViewState.ShowPhotoPlaceholderCommand();
    mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      for (EditProfileView view : this.mViews) {
        view.showDefaultAvatar();
      }
      mViewCommands.afterApply(command);
    }
  }

  public class SetSaveButtonEnabledCommand extends ViewCommand<EditProfileView> {

    /**
     * Final, so a replay uses the value from the original call.
     */
    public final boolean enabled;

    SetSaveButtonEnabledCommand(boolean enabled) {
      // Uses AddToEndSingleStrategy, the same class as the limit, loading and photo commands.
      super("setSaveButtonEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(EditProfileView view) {
      view.setSaveEnabled(enabled);
    }
  }

  /**
   * Holds both limits in one command, so a replay sets them together and a new call replaces the
   * old pair.
   */
  public class SetLimitsCommand
      extends ViewCommand<EditProfileView> {

    public final int maxName;
    public final int maxBio;

    SetLimitsCommand(int maxName, int maxBio) {
      super("setLimits", AddToEndSingleStrategy.class);
      this.maxName = maxName;
      this.maxBio = maxBio;
    }

    @Override
    public void apply(EditProfileView view) {
      view.setProfileLimits(maxName, maxBio);
    }
  }

  public class ShowErrorResourceCommand extends ViewCommand<EditProfileView> {

    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      // Uses the same "showError" tag and OneExecutionStateStrategy class as ShowErrorTextCommand.
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(EditProfileView view) {
      view.showToastFromResource(messageResId);
    }
  }

  public class ShowErrorTextCommand
      extends ViewCommand<EditProfileView> {

    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      // Uses the same "showError" tag and OneExecutionStateStrategy class as ShowErrorResourceCommand.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(EditProfileView view) {
      view.showToast(message);
    }
  }

  /**
   * Has no fields, so every instance is alike; apply calls showBioTooLong.
   */
  public class TrimBioCommand
      extends ViewCommand<EditProfileView> {

    TrimBioCommand() {
      super("trimBio", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EditProfileView view) {
      view.showBioTooLong();
    }
  }

  /**
   * Has no fields, so every instance is alike; apply calls showNameTooLong.
   */
  public class TrimNameCommand
      extends ViewCommand<EditProfileView> {

    TrimNameCommand() {
      super("trimName", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EditProfileView view) {
      view.showNameTooLong();
    }
  }

  /**
   * Queued under its own class, separate from ShowLoadingCommand; see showSavingProgress for how
   * the two combine on replay.
   */
  public class HideLoadingCommand extends ViewCommand<EditProfileView> {

    HideLoadingCommand() {
      super("hideLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(EditProfileView view) {
      view.hideProgress();
    }
  }

  public class ShowLoadingCommand
      extends ViewCommand<EditProfileView> {

    ShowLoadingCommand() {
      super("showLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(EditProfileView view) {
      view.showSavingProgress();
    }
  }

  /**
   * Has no fields; apply calls openGallery once per view before the command is dropped.
   */
  public class DispatchOpenGalleryIntentCommand
      extends ViewCommand<EditProfileView> {

    DispatchOpenGalleryIntentCommand() {
      super("dispatchOpenGalleryIntent", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EditProfileView view) {
      view.openGallery();
    }
  }

  /**
   * Has no fields; apply calls openCamera once per view before the command is dropped.
   */
  public class DispatchTakePictureIntentCommand extends ViewCommand<EditProfileView> {

    DispatchTakePictureIntentCommand() {
      super("dispatchTakePictureIntent", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EditProfileView view) {
      view.openCamera();
    }
  }

  /**
   * Has no fields; it is queued separately from ShowPhotoCommand.
   */
  public class ShowPhotoPlaceholderCommand extends ViewCommand<EditProfileView> {

    ShowPhotoPlaceholderCommand() {
      super("showPhotoPlaceholder", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(EditProfileView view) {
      view.showDefaultAvatar();
    }
  }

  public class ShowPhotoCommand
      extends ViewCommand<EditProfileView> {

    /**
     * Kept as a plain string and passed to showAvatar unchanged on each replay.
     */
    public final String photoUri;

    ShowPhotoCommand(@NotNull String photoUri) {
      super("showPhoto", AddToEndSingleStrategy.class);
      this.photoUri = photoUri;
    }

    @Override
    public void apply(EditProfileView view) {
      // Replays the avatar call with the URI stored when the command was built.
      view.showAvatar(photoUri);
    }
  }
}
