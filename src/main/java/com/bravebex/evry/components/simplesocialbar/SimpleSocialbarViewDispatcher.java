package com.bravebex.evry.components.simplesocialbar;

import android.graphics.Bitmap;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every SocialbarView call is wrapped in a command and then invoked on each view iterated from b.
 */
public class SimpleSocialbarViewDispatcher extends Y.a_2<SocialbarView> implements SocialbarView {
    public class SetCommentCountCommand extends Y.b_2<SocialbarView> {
        public final int commentCount;

        SetCommentCountCommand(int commentCount) {
            // setCommentCount, setFacesImage and clearDrawableAndCount pass Z.a_2, while both
            // error commands pass Z.c_2.
            super("setCommentCount", Z.a_2.class);
            this.commentCount = commentCount;
        }

        @Override
        public void a(SocialbarView mvpView) {
            mvpView.setCommentCount(this.commentCount);
        }
    }
    public class ShowErrorResCommand extends Y.b_2<SocialbarView> {
        public final int errorResId;

        ShowErrorResCommand(@StringRes int errorResId) {
            // Both error commands carry the name "showError", so the resource and string variants
            // share it.
            super("showError", Z.c_2.class);
            this.errorResId = errorResId;
        }

        @Override
        public void a(SocialbarView mvpView) {
            mvpView.showToastFromResource(this.errorResId);
        }
    }
    public class SetFacesImageCommand extends Y.b_2<SocialbarView> {
        public final Bitmap facesImage;

        /**
         * A null bitmap is accepted and forwarded unchanged to the view.
         */
        SetFacesImageCommand(@Nullable Bitmap facesImage) {
            super("setFacesImage", Z.a_2.class);
            this.facesImage = facesImage;
        }

        @Override
        public void a(SocialbarView mvpView) {
            mvpView.setFacesImage(this.facesImage);
        }
    }
    public class ShowErrorMessageCommand extends Y.b_2<SocialbarView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SocialbarView mvpView) {
            mvpView.showToast(this.message);
        }
    }
    public class ClearDrawableAndCountCommand extends Y.b_2<SocialbarView> {
        ClearDrawableAndCountCommand() {
            // The command is named "clearDrawableAndCount" but replays as clearViewedCount.
            super("clearDrawableAndCount", Z.a_2.class);
        }

        @Override
        public void a(SocialbarView mvpView) {
            mvpView.clearViewedCount();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        // The command goes to a.b before b is checked, so this happens even when b is null or
        // empty.
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator<SocialbarView> iterator = this.b.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.showToastFromResource(messageId);
            }

            // a.a receives the command only after the views were called. It is skipped when there
            // are none.
            this.a.a(command);
        }

    }
    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        // The ordering here is the same as in showToastFromResource: a.b always, and a.a only when
        // views exist.
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator<SocialbarView> iterator = this.b.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.showToast(message);
            }

            this.a.a(command);
        }

    }
    @Override
    public void setCommentCount(int commentsCount) {
        SetCommentCountCommand command = new SetCommentCountCommand(commentsCount);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator<SocialbarView> iterator = this.b.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.setCommentCount(commentsCount);
            }

            this.a.a(command);
        }

    }
    @Override
    public void setFacesImage(@Nullable Bitmap facesBitmap) {
        SetFacesImageCommand command = new SetFacesImageCommand(facesBitmap);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator<SocialbarView> iterator = this.b.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.setFacesImage(facesBitmap);
            }

            this.a.a(command);
        }

    }
    @Override
    public void clearViewedCount() {
        ClearDrawableAndCountCommand command = new ClearDrawableAndCountCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator<SocialbarView> iterator = this.b.iterator();

            while (iterator.hasNext()) {
                SocialbarView view = iterator.next();
                view.clearViewedCount();
            }

            this.a.a(command);
        }

    }
}
