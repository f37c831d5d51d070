/*
 * Sits between a socialbar presenter and its views. Each of the five SocialbarView methods wraps
 * its argument in a command, passes that command to mViewCommands before and after forwarding the
 * call, and calls the same method with the same argument on every attached view. Each command's
 * apply repeats that one call on a single view, so a command holds everything needed to reproduce
 * it. The two error commands share one tag, and the other three each have their own.
 */
package com.bravebex.evry.components.simplesocialbar;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.graphics.Bitmap;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every SocialbarView call is wrapped in a command and then invoked on each view iterated from mViews.
 */
public class SimpleSocialbarViewDispatcher extends MvpViewState<SocialbarView> implements SocialbarView {
    /**
     * Keeps the count in a final field so apply can repeat setCommentCount with the same value,
     * for example 12, on whatever view it is given.
     */
    public class SetCommentCountCommand extends ViewCommand<SocialbarView> {
        public final int commentCount;

        SetCommentCountCommand(int commentCount) {
            // setCommentCount, setFacesImage and clearDrawableAndCount pass AddToEndSingleStrategy, while both
            // error commands pass OneExecutionStateStrategy.
            super("setCommentCount", AddToEndSingleStrategy.class);
            this.commentCount = commentCount;
        }

        @Override
        public void apply(SocialbarView mvpView) {
            mvpView.setCommentCount(this.commentCount);
        }
    }
    /**
     * Shares the tag showError with ShowErrorMessageCommand, although this command calls
     * showToastFromResource and that one calls showToast; the view receives the resource id
     * unchanged.
     */
    public class ShowErrorResCommand extends ViewCommand<SocialbarView> {
        public final int errorResId;

        ShowErrorResCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(SocialbarView mvpView) {
            mvpView.showToastFromResource(this.errorResId);
        }
    }
    public class SetFacesImageCommand extends ViewCommand<SocialbarView> {
        public final Bitmap facesImage;

        /**
         * facesImage may be null, and apply passes that null on to setFacesImage as it is.
         */
        SetFacesImageCommand(@Nullable Bitmap facesImage) {
            super("setFacesImage", AddToEndSingleStrategy.class);
            this.facesImage = facesImage;
        }

        @Override
        public void apply(SocialbarView mvpView) {
            mvpView.setFacesImage(this.facesImage);
        }
    }
    public class ShowErrorMessageCommand extends ViewCommand<SocialbarView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SocialbarView mvpView) {
            mvpView.showToast(this.message);
        }
    }
    /**
     * Carries no data; its tag reads clearDrawableAndCount while apply calls clearViewedCount, so
     * the tag and the view method name differ.
     */
    public class ClearDrawableAndCountCommand extends ViewCommand<SocialbarView> {
        ClearDrawableAndCountCommand() {
            super("clearDrawableAndCount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SocialbarView mvpView) {
            mvpView.clearViewedCount();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        // The command goes to mViewCommands.beforeApply before mViews is checked, so this happens even when mViews is null or
        // empty.
        mViewCommands.beforeApply(command);
        // The null check comes first, so isEmpty is never called on a null mViews; with no views
        // nothing is forwarded and the method ends right after beforeApply.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<SocialbarView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                // Every attached view gets the same resource id, in the order mViews iterates
                // them.
                view.showToastFromResource(messageId);
            }

            // mViewCommands.afterApply receives the command only after the mViews were called. It is skipped when there
            // are none.
            mViewCommands.afterApply(command);
        }

    }
    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        // The ordering here is the same as in showToastFromResource: mViewCommands.beforeApply always, and mViewCommands.afterApply only when
        // mViews exist.
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<SocialbarView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }

    }
    /**
     * Follows the same flow as the error methods: a count of 5 is stored in the command, sent to
     * mViewCommands, then set on each attached view.
     */
    @Override
    public void setCommentCount(int commentsCount) {
        SetCommentCountCommand command = new SetCommentCountCommand(commentsCount);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<SocialbarView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.setCommentCount(commentsCount);
            }

            mViewCommands.afterApply(command);
        }

    }
    /**
     * A null bitmap takes the same path as any other: it is stored in the command and forwarded to
     * each view unchanged.
     */
    @Override
    public void setFacesImage(@Nullable Bitmap facesBitmap) {
        SetFacesImageCommand command = new SetFacesImageCommand(facesBitmap);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<SocialbarView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.setFacesImage(facesBitmap);
            }

            mViewCommands.afterApply(command);
        }

    }
    /**
     * Keeps the same before, forward and after order, using a command that holds no argument.
     */
    @Override
    public void clearViewedCount() {
        ClearDrawableAndCountCommand command = new ClearDrawableAndCountCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<SocialbarView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.clearViewedCount();
            }

            mViewCommands.afterApply(command);
        }

    }
}
