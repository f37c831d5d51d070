package com.bravebex.evry.presentation.signin.entername;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

// Queues each view command, then replays it on every attached view.
public class EnterNameViewState extends Y.a_2<EnterNameView> implements EnterNameView {

    @Override
    public void enableNextButton() {
        // Every view method here follows the same order: build the command, pass it to a.b, call
        // the same method on each view in b, then pass the command to a.a.
        EnterNameViewState.EnableVerifyButtonCommand command = new EnterNameViewState.EnableVerifyButtonCommand();
        // a.b receives the command before b is checked, so it happens even when no view is
        // attached.
        a.b(command);
        // With b null or empty the method returns here and a.a never sees the command. a.a is
        // reached only after at least one view has run the call.
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.enableNextButton();
        }
        // Runs only after every view has returned. An exception thrown by a view skips it.
        a.a(command);
    }

    @Override
    public void openGallery() {
        EnterNameViewState.DispatchOpenGalleryIntentCommand command = new EnterNameViewState.DispatchOpenGalleryIntentCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.openGallery();
        }
        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // The command built here is tagged "showError", the same tag ShowErrorCommand uses for
        // showToast.
        EnterNameViewState.ShowErrorResIdCommand command = new EnterNameViewState.ShowErrorResIdCommand(messageResId);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showToastFromResource(messageResId);
        }
        a.a(command);
    }

    @Override
    public void disableNextButton() {
        // The command class is named DisableVerifyButton, but both the live call and its replay
        // run disableNextButton.
        EnterNameViewState.DisableVerifyButtonCommand command = new EnterNameViewState.DisableVerifyButtonCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.disableNextButton();
        }
        a.a(command);
    }

    @Override
    public void showNameLengthError(int errorResId) {
        // The id is stored in the command, so a replay repeats the original value: a call with 42
        // replays 42.
        EnterNameViewState.ShowNameLengthErrorCommand command = new EnterNameViewState.ShowNameLengthErrorCommand(errorResId);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showNameLengthError(errorResId);
        }
        a.a(command);
    }

    @Override
    public void hideClearButton() {
        EnterNameViewState.HideClearDrawableCommand command = new EnterNameViewState.HideClearDrawableCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.hideClearButton();
        }
        a.a(command);
    }

    @Override
    public void hidePhotoProgress() {
        // ShowUploadSuccessCommand is built here, and its replay calls hidePhotoProgress, not a
        // separate success method.
        EnterNameViewState.ShowUploadSuccessCommand command = new EnterNameViewState.ShowUploadSuccessCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.hidePhotoProgress();
        }
        a.a(command);
    }

    @Override
    public void hideNameError() {
        EnterNameViewState.HideErrorsCommand command = new EnterNameViewState.HideErrorsCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.hideNameError();
        }
        a.a(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        // The message is stored unchanged in ShowErrorCommand, so a replay shows the text from
        // this call.
        EnterNameViewState.ShowErrorCommand command = new EnterNameViewState.ShowErrorCommand(message);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showToast(message);
        }
        a.a(command);
    }

    @Override
    public void onNameSaved() {
        // The command is tagged uploadPhotoFileOrGoToNext, yet its replay only calls onNameSaved.
        EnterNameViewState.UploadPhotoFileOrGoToNextCommand command = new EnterNameViewState.UploadPhotoFileOrGoToNextCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.onNameSaved();
        }
        a.a(command);
    }

    @Override
    public void showLoading() {
        EnterNameViewState.ShowProgressCommand command = new EnterNameViewState.ShowProgressCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showLoading();
        }
        a.a(command);
    }

    @Override
    public void hideLoading() {
        EnterNameViewState.HideProgressCommand command = new EnterNameViewState.HideProgressCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.hideLoading();
        }
        a.a(command);
    }

    @Override
    public void initViews() {
        // HideKeyboardCommand, tagged "hideKeyboard", is built here, but the live call and its
        // replay both run initViews.
        EnterNameViewState.HideKeyboardCommand command = new EnterNameViewState.HideKeyboardCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.initViews();
        }
        a.a(command);
    }

    @Override
    public void showNameInvalidError() {
        EnterNameViewState.ShowInvalidNameErrorCommand command = new EnterNameViewState.ShowInvalidNameErrorCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showNameInvalidError();
        }
        a.a(command);
    }

    @Override
    public void openCamera() {
        EnterNameViewState.DispatchTakePictureIntentCommand command = new EnterNameViewState.DispatchTakePictureIntentCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (Iterator iterator = b.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.openCamera();
        }
        a.a(command);
    }

    @Override
    public void showClearButton() {
        EnterNameViewState.ShowClearDrawableCommand command = new EnterNameViewState.ShowClearDrawableCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        // This for-each does the same as the Iterator loops in the other methods and walks b in
        // the same order.
        for (EnterNameView view : b) {
            view.showClearButton();
        }
        a.a(command);
    }

    /**
     * The commands are inner classes, so each one holds a reference to this view state. The first
     * constructor argument is the command's tag, and a(...) is the method that replay calls.
     */
    public class ShowInvalidNameErrorCommand extends Y.b_2<EnterNameView> {
        ShowInvalidNameErrorCommand() {
            // Button, name-error, clear-button and initViews commands pass Z.a_2. The progress,
            // photo, camera, gallery, save and toast commands pass Z.c_2.
            super("showInvalidNameError", Z.a_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.showNameInvalidError();
        }
    }

    /**
     * The tag says "Verify", but the replay calls enableNextButton.
     */
    public class EnableVerifyButtonCommand extends Y.b_2<EnterNameView> {
        EnableVerifyButtonCommand() {
            super("enableVerifyButton", Z.a_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.enableNextButton();
        }
    }

    public class DisableVerifyButtonCommand extends Y.b_2<EnterNameView> {
        DisableVerifyButtonCommand() {
            super("disableVerifyButton", Z.a_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.disableNextButton();
        }
    }

    public class HideKeyboardCommand extends Y.b_2<EnterNameView> {
        HideKeyboardCommand() {
            super("hideKeyboard", Z.a_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.initViews();
        }
    }

    public class UploadPhotoFileOrGoToNextCommand extends Y.b_2<EnterNameView> {
        UploadPhotoFileOrGoToNextCommand() {
            super("uploadPhotoFileOrGoToNext", Z.c_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.onNameSaved();
        }
    }

    public class ShowUploadSuccessCommand extends Y.b_2<EnterNameView> {
        ShowUploadSuccessCommand() {
            super("showUploadSuccess", Z.c_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.hidePhotoProgress();
        }
    }

    public class ShowNameLengthErrorCommand extends Y.b_2<EnterNameView> {
        /**
         * Final, so every replay uses the id from the original call.
         */
        public final int errorResId;

        ShowNameLengthErrorCommand(int errorResId) {
            super("showNameLengthError", Z.a_2.class);
            this.errorResId = errorResId;
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.showNameLengthError(this.errorResId);
        }
    }

    public class HideErrorsCommand extends Y.b_2<EnterNameView> {
        HideErrorsCommand() {
            super("hideErrors", Z.a_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.hideNameError();
        }
    }

    public class ShowClearDrawableCommand extends Y.b_2<EnterNameView> {
        ShowClearDrawableCommand() {
            super("showClearDrawable", Z.a_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.showClearButton();
        }
    }

    public class HideClearDrawableCommand extends Y.b_2<EnterNameView> {
        HideClearDrawableCommand() {
            super("hideClearDrawable", Z.a_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.hideClearButton();
        }
    }

    public class ShowProgressCommand extends Y.b_2<EnterNameView> {
        ShowProgressCommand() {
            super("showProgress", Z.c_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideProgressCommand extends Y.b_2<EnterNameView> {
        HideProgressCommand() {
            super("hideProgress", Z.c_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class DispatchTakePictureIntentCommand extends Y.b_2<EnterNameView> {
        DispatchTakePictureIntentCommand() {
            super("dispatchTakePictureIntent", Z.c_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.openCamera();
        }
    }

    public class DispatchOpenGalleryIntentCommand extends Y.b_2<EnterNameView> {
        DispatchOpenGalleryIntentCommand() {
            super("dispatchOpenGalleryIntent", Z.c_2.class);
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.openGallery();
        }
    }

    public class ShowErrorCommand extends Y.b_2<EnterNameView> {
        /**
         * Final, so every replay shows the original message.
         */
        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", Z.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.showToast(this.errorMessage);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<EnterNameView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            // This shares the "showError" tag and Z.c_2 with ShowErrorCommand, so the two differ
            // only in class and in their stored value.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(EnterNameView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }
}
