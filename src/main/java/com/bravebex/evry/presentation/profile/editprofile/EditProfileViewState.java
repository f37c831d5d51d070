package com.bravebex.evry.presentation.profile.editprofile;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Records edit profile view commands and forwards them to the attached views.
public class EditProfileViewState
    extends Y.a_2<EditProfileView> implements EditProfileView {

  @Override
  public void setProfileLimits(int maxName, int maxBio) {
    EditProfileViewState.SetLimitsCommand command = new EditProfileViewState.SetLimitsCommand(maxName, maxBio);
    // Every method in this class follows the same order. The command goes to this.a.b first, even
    // when no view is attached.
    this.a.b(command);
    // Views get the call only when this.b is non-null and non-empty. this.a.a then runs once,
    // after every view has been called.
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.setProfileLimits(maxName, maxBio);
      }
      this.a.a(command);
    }
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    EditProfileViewState.SetSaveButtonEnabledCommand command = new EditProfileViewState.SetSaveButtonEnabledCommand(enabled);
    // Same order as setProfileLimits.
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.setSaveEnabled(enabled);
      }
      this.a.a(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    EditProfileViewState.ShowErrorTextCommand command = new EditProfileViewState.ShowErrorTextCommand(message);
    // Same order as setProfileLimits.
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.showToast(message);
      }
      this.a.a(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int messageResId) {
    EditProfileViewState.ShowErrorResourceCommand command = new EditProfileViewState.ShowErrorResourceCommand(messageResId);
    // Same order as setProfileLimits.
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.showToastFromResource(messageResId);
      }
      this.a.a(command);
    }
  }

  @Override
  public void showNameTooLong() {
    // The command is a TrimNameCommand, and replaying it calls showNameTooLong.
    EditProfileViewState.TrimNameCommand command = new EditProfileViewState.TrimNameCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.showNameTooLong();
      }
      this.a.a(command);
    }
  }

  @Override
  public void showBioTooLong() {
    // The command is a TrimBioCommand, and replaying it calls showBioTooLong.
    EditProfileViewState.TrimBioCommand command = new EditProfileViewState.TrimBioCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.showBioTooLong();
      }
      this.a.a(command);
    }
  }

  @Override
  public void showSavingProgress() {
    // Uses the "showLoading" tag; hideProgress uses the separate "hideLoading" tag.
    EditProfileViewState.ShowLoadingCommand command = new EditProfileViewState.ShowLoadingCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.showSavingProgress();
      }
      this.a.a(command);
    }
  }

  @Override
  public void hideProgress() {
    EditProfileViewState.HideLoadingCommand command = new EditProfileViewState.HideLoadingCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.hideProgress();
      }
      this.a.a(command);
    }
  }

  @Override
  public void openCamera() {
    // DispatchTakePictureIntentCommand uses Z.c_2, the same class as the error commands.
    EditProfileViewState.DispatchTakePictureIntentCommand command = new EditProfileViewState.DispatchTakePictureIntentCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.openCamera();
      }
      this.a.a(command);
    }
  }

  @Override
  public void openGallery() {
    // DispatchOpenGalleryIntentCommand uses Z.c_2, the same class as the error commands.
    EditProfileViewState.DispatchOpenGalleryIntentCommand command = new EditProfileViewState.DispatchOpenGalleryIntentCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.openGallery();
      }
      this.a.a(command);
    }
  }

  @Override
  public void showAvatar(@NotNull String photoUri) {
    // photoUri is kept in the command so the same value is passed again when the command runs.
    EditProfileViewState.ShowPhotoCommand command = new EditProfileViewState.ShowPhotoCommand(photoUri);
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.showAvatar(photoUri);
      }
      this.a.a(command);
    }
  }

  @Override
  public void showDefaultAvatar() {
    // Uses the "showPhotoPlaceholder" tag, separate from the "showPhoto" tag of showAvatar.
    EditProfileViewState.ShowPhotoPlaceholderCommand command = new EditProfileViewState.ShowPhotoPlaceholderCommand();
    this.a.b(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (EditProfileView view : this.b) {
        view.showDefaultAvatar();
      }
      this.a.a(command);
    }
  }

  public class SetSaveButtonEnabledCommand extends Y.b_2<EditProfileView> {

    public final boolean enabled;

    SetSaveButtonEnabledCommand(boolean enabled) {
      // Uses Z.a_2, the same class as the limit, loading and photo commands.
      super("setSaveButtonEnabled", Z.a_2.class);
      this.enabled = enabled;
    }

    @Override
    public void a(EditProfileView view) {
      view.setSaveEnabled(enabled);
    }
  }

  public class SetLimitsCommand
      extends Y.b_2<EditProfileView> {

    /**
     * Despite the names, minLimit holds maxName and maxLimit holds maxBio. a() passes them back in
     * that same order.
     */
    public final int minLimit;
    public final int maxLimit;

    SetLimitsCommand(int minLimit, int maxLimit) {
      super("setLimits", Z.a_2.class);
      this.minLimit = minLimit;
      this.maxLimit = maxLimit;
    }

    @Override
    public void a(EditProfileView view) {
      view.setProfileLimits(minLimit, maxLimit);
    }
  }

  public class ShowErrorResourceCommand extends Y.b_2<EditProfileView> {

    public final int messageResId;

    ShowErrorResourceCommand(@StringRes int messageResId) {
      // Uses the same "showError" tag and Z.c_2 class as ShowErrorTextCommand.
      super("showError", Z.c_2.class);
      this.messageResId = messageResId;
    }

    @Override
    public void a(EditProfileView view) {
      view.showToastFromResource(messageResId);
    }
  }

  public class ShowErrorTextCommand
      extends Y.b_2<EditProfileView> {

    public final String message;

    ShowErrorTextCommand(@NotNull String message) {
      // Uses the same "showError" tag and Z.c_2 class as ShowErrorResourceCommand.
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override
    public void a(EditProfileView view) {
      view.showToast(message);
    }
  }

  public class TrimBioCommand
      extends Y.b_2<EditProfileView> {

    TrimBioCommand() {
      // Takes no arguments, so every TrimBioCommand is the same call to showBioTooLong.
      super("trimBio", Z.c_2.class);
    }

    @Override
    public void a(EditProfileView view) {
      view.showBioTooLong();
    }
  }

  public class TrimNameCommand
      extends Y.b_2<EditProfileView> {

    TrimNameCommand() {
      // Takes no arguments, so every TrimNameCommand is the same call to showNameTooLong.
      super("trimName", Z.c_2.class);
    }

    @Override
    public void a(EditProfileView view) {
      view.showNameTooLong();
    }
  }

  public class HideLoadingCommand extends Y.b_2<EditProfileView> {

    HideLoadingCommand() {
      // Tag "hideLoading" differs from "showLoading", so the two are separate commands.
      super("hideLoading", Z.a_2.class);
    }

    @Override
    public void a(EditProfileView view) {
      view.hideProgress();
    }
  }

  public class ShowLoadingCommand
      extends Y.b_2<EditProfileView> {

    ShowLoadingCommand() {
      super("showLoading", Z.a_2.class);
    }

    @Override
    public void a(EditProfileView view) {
      view.showSavingProgress();
    }
  }

  public class DispatchOpenGalleryIntentCommand
      extends Y.b_2<EditProfileView> {

    DispatchOpenGalleryIntentCommand() {
      super("dispatchOpenGalleryIntent", Z.c_2.class);
    }

    @Override
    public void a(EditProfileView view) {
      view.openGallery();
    }
  }

  public class DispatchTakePictureIntentCommand extends Y.b_2<EditProfileView> {

    DispatchTakePictureIntentCommand() {
      super("dispatchTakePictureIntent", Z.c_2.class);
    }

    @Override
    public void a(EditProfileView view) {
      view.openCamera();
    }
  }

  public class ShowPhotoPlaceholderCommand extends Y.b_2<EditProfileView> {

    ShowPhotoPlaceholderCommand() {
      super("showPhotoPlaceholder", Z.a_2.class);
    }

    @Override
    public void a(EditProfileView view) {
      view.showDefaultAvatar();
    }
  }

  public class ShowPhotoCommand
      extends Y.b_2<EditProfileView> {

    public final String photoUri;

    ShowPhotoCommand(@NotNull String photoUri) {
      super("showPhoto", Z.a_2.class);
      this.photoUri = photoUri;
    }

    @Override
    public void a(EditProfileView view) {
      view.showAvatar(photoUri);
    }
  }
}
