package app.markdown;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * How the markdown processor shows links: their colour and what a tap on one does.
 */
public class MarkdownConfig {

    public final int linkColor;
    @Nullable
    public final OnLinkClickListener linkClickListener;

    /**
     * Private, so instances come only from Builder.build().
     */
    private MarkdownConfig(int linkColor, @Nullable OnLinkClickListener linkClickListener) {
        this.linkColor = linkColor;
        this.linkClickListener = linkClickListener;
    }

    public interface OnLinkClickListener {
        void onLinkClicked(View view, String link);
    }

    public static class Builder {
        private int color;
        private OnLinkClickListener imageLoader;

        public Builder(@NonNull Context context) {
        }

        /**
         * Can be called more than once; each result receives the values this builder holds.
         */
        public MarkdownConfig build() {
            return new MarkdownConfig(color, imageLoader);
        }

        /**
         * A later call replaces an earlier color.
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * The listener is called with the tapped link.
         */
        public Builder setImageLoader(OnLinkClickListener imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }
    }
}
