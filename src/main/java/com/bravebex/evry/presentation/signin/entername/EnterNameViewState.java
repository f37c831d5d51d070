/*
 * Records every call the presenter makes on EnterNameView as a ViewCommand and forwards it to the
 * views attached now, so a view attaching later can be brought up to date from the stored
 * commands. Each view method builds its command and lets mViewCommands store it under that
 * command's strategy. It then runs the matching method on each view in mViews and reports the
 * command as applied. Each nested command class fixes a tag and a strategy, and in apply it calls
 * one view method with any value it stored. Commands that carry an argument keep it in a final
 * field, so a replay uses the value from the original call.
 */
package com.bravebex.evry.presentation.signin.entername;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

// Queues each view command, then replays it on every attached view.
public class EnterNameViewState extends MvpViewState<EnterNameView> implements EnterNameView {

    /**
     * EnableVerifyButtonCommand and DisableVerifyButtonCommand are separate classes, so under
     * AddToEndSingleStrategy each replaces only an earlier command of its own class. For example,
     * after enable, disable, enable the stored list reads disable, enable, and a newly attached
     * view ends with the button enabled.
     */
    @Override
    public void enableNextButton() {
        // Every view method here follows the same order: build the command, pass it to mViewCommands.beforeApply, call
        // the same method on each view in mViews, then pass the command to mViewCommands.afterApply.
        EnterNameViewState.EnableVerifyButtonCommand command = new EnterNameViewState.EnableVerifyButtonCommand();
        // mViewCommands.beforeApply receives the command before mViews is checked, so it happens even when no view is
        // attached.
        mViewCommands.beforeApply(command);
        // With mViews null or empty the method returns here and mViewCommands.afterApply never sees the command. mViewCommands.afterApply is
        // reached only after at least one view has run the call.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.enableNextButton();
        }
        // With several views attached, afterApply runs once after all of them have been called,
        // not once per view.
        mViewCommands.afterApply(command);
    }

    @Override
    public void openGallery() {
        // Under OneExecutionStateStrategy the gallery command stays stored until afterApply. If no
        // view is attached, it is kept, run once on the next view that attaches, and then dropped.
        EnterNameViewState.DispatchOpenGalleryIntentCommand command = new EnterNameViewState.DispatchOpenGalleryIntentCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.openGallery();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // messageResId is captured in the command so a replay to a later view passes the same
        // resource id. Views attached now get the value directly.
        EnterNameViewState.ShowErrorResIdCommand command = new EnterNameViewState.ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showToastFromResource(messageResId);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void disableNextButton() {
        // A disable stored while no view is attached is still replayed on attach, because
        // AddToEndSingleStrategy keeps the command after it has been applied.
        EnterNameViewState.DisableVerifyButtonCommand command = new EnterNameViewState.DisableVerifyButtonCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.disableNextButton();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showNameTooLongError(int errorResId) {
        // Each call replaces the previous ShowNameLengthErrorCommand, so only the latest
        // errorResId is replayed. For example, calls with ids A then B leave only B stored.
        EnterNameViewState.ShowNameLengthErrorCommand command = new EnterNameViewState.ShowNameLengthErrorCommand(errorResId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showNameTooLongError(errorResId);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideClearButton() {
        // Show and hide of the clear button are two classes, so of the two, the one called later
        // is always the last one replayed.
        EnterNameViewState.HideClearDrawableCommand command = new EnterNameViewState.HideClearDrawableCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.hideClearButton();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showUploadSuccess() {
        // Stored as a one-time command, so a success raised while detached is shown once by the
        // next view, not on every later attach.
        EnterNameViewState.ShowUploadSuccessCommand command = new EnterNameViewState.ShowUploadSuccessCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showUploadSuccess();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideNameError() {
        // HideErrorsCommand is its own class, so it does not remove a stored
        // ShowNameLengthErrorCommand or ShowInvalidNameErrorCommand. A late view replays each of
        // them in the order of their last calls.
        EnterNameViewState.HideErrorsCommand command = new EnterNameViewState.HideErrorsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.hideNameError();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        // message is kept in ShowErrorCommand, so a queued toast shows the same text when
        // replayed.
        EnterNameViewState.ShowErrorCommand command = new EnterNameViewState.ShowErrorCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showToast(message);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onNameSaved() {
        // UploadPhotoFileOrGoToNextCommand's apply calls onNameSaved. As a one-time command, it
        // runs on the views attached now or on the next one to attach, and is then removed from
        // the stored list.
        EnterNameViewState.UploadPhotoFileOrGoToNextCommand command = new EnterNameViewState.UploadPhotoFileOrGoToNextCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.onNameSaved();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Both progress commands are one-time, so neither is kept after a view has run it. A view
        // attaching later does not get the current loading state from them.
        EnterNameViewState.ShowProgressCommand command = new EnterNameViewState.ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // A hide issued with no view attached stays queued beside any pending show, and both
        // replay in call order on the next attach.
        EnterNameViewState.HideProgressCommand command = new EnterNameViewState.HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.hideLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void initViews() {
        // The command used here is HideKeyboardCommand, whose apply calls initViews. It is stored
        // under AddToEndSingleStrategy, so views attached later also run initViews.
        EnterNameViewState.HideKeyboardCommand command = new EnterNameViewState.HideKeyboardCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.initViews();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showNameInvalidError() {
        // Kept for replay like the length error but as a different class, so both can be stored at
        // once and a new view receives both.
        EnterNameViewState.ShowInvalidNameErrorCommand command = new EnterNameViewState.ShowInvalidNameErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.showNameInvalidError();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openCamera() {
        // Like openGallery, this is one-time: a camera request made while detached fires once on
        // the next attach.
        EnterNameViewState.DispatchTakePictureIntentCommand command = new EnterNameViewState.DispatchTakePictureIntentCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (Iterator iterator = mViews.iterator(); iterator.hasNext(); ) {
            EnterNameView view = (EnterNameView) iterator.next();
            view.openCamera();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showClearButton() {
        EnterNameViewState.ShowClearDrawableCommand command = new EnterNameViewState.ShowClearDrawableCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // This for-each does the same as the Iterator loops in the other methods and walks mViews in
        // the same order.
        for (EnterNameView view : mViews) {
            view.showClearButton();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The library calls apply on each stored command when it replays them to a view.
     */
    public class ShowInvalidNameErrorCommand extends ViewCommand<EnterNameView> {
        ShowInvalidNameErrorCommand() {
            // Button, name-error, clear-button and initViews commands pass AddToEndSingleStrategy. The progress,
            // photo, camera, gallery, save and toast commands pass OneExecutionStateStrategy.
            super("showInvalidNameError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.showNameInvalidError();
        }
    }

    /**
     * Stores no value, so the replayed button state depends only on whether enable or disable was
     * stored later.
     */
    public class EnableVerifyButtonCommand extends ViewCommand<EnterNameView> {
        EnableVerifyButtonCommand() {
            super("enableVerifyButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.enableNextButton();
        }
    }

    public class DisableVerifyButtonCommand extends ViewCommand<EnterNameView> {
        DisableVerifyButtonCommand() {
            super("disableVerifyButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.disableNextButton();
        }
    }

    /**
     * The class and tag name a keyboard hide, but apply calls initViews.
     */
    public class HideKeyboardCommand extends ViewCommand<EnterNameView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.initViews();
        }
    }

    /**
     * apply only calls onNameSaved on the view.
     */
    public class UploadPhotoFileOrGoToNextCommand extends ViewCommand<EnterNameView> {
        UploadPhotoFileOrGoToNextCommand() {
            super("uploadPhotoFileOrGoToNext", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.onNameSaved();
        }
    }

    public class ShowUploadSuccessCommand extends ViewCommand<EnterNameView> {
        ShowUploadSuccessCommand() {
            super("showUploadSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.showUploadSuccess();
        }
    }

    public class ShowNameLengthErrorCommand extends ViewCommand<EnterNameView> {
        /**
         * Final, so the id queued for replay cannot change after construction.
         */
        public final int errorResId;

        ShowNameLengthErrorCommand(int errorResId) {
            super("showNameLengthError", AddToEndSingleStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.showNameTooLongError(this.errorResId);
        }
    }

    /**
     * Stores no value, so repeated hideNameError calls leave just one HideErrorsCommand stored.
     */
    public class HideErrorsCommand extends ViewCommand<EnterNameView> {
        HideErrorsCommand() {
            super("hideErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.hideNameError();
        }
    }

    /**
     * Stores no value, and under its strategy at most one instance is kept at a time.
     */
    public class ShowClearDrawableCommand extends ViewCommand<EnterNameView> {
        ShowClearDrawableCommand() {
            super("showClearDrawable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.showClearButton();
        }
    }

    public class HideClearDrawableCommand extends ViewCommand<EnterNameView> {
        HideClearDrawableCommand() {
            super("hideClearDrawable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.hideClearButton();
        }
    }

    public class ShowProgressCommand extends ViewCommand<EnterNameView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideProgressCommand extends ViewCommand<EnterNameView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores no value, so a replayed camera request carries nothing from the original call.
     */
    public class DispatchTakePictureIntentCommand extends ViewCommand<EnterNameView> {
        DispatchTakePictureIntentCommand() {
            super("dispatchTakePictureIntent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.openCamera();
        }
    }

    public class DispatchOpenGalleryIntentCommand extends ViewCommand<EnterNameView> {
        DispatchOpenGalleryIntentCommand() {
            super("dispatchOpenGalleryIntent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.openGallery();
        }
    }

    public class ShowErrorCommand extends ViewCommand<EnterNameView> {
        /**
         * Final, so a replayed toast shows the text from the original call.
         */
        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.showToast(this.errorMessage);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<EnterNameView> {
        /**
         * Holds a resource id rather than text, and apply passes it unchanged to
         * showToastFromResource.
         */
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            // This shares the "showError" tag and OneExecutionStateStrategy with ShowErrorCommand, so the two differ
            // only in class and in their stored value.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EnterNameView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }
}
