package app.markdown;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yydcdut.markdown.config.BlockQuote;
import com.yydcdut.markdown.config.c_2;
import com.yydcdut.markdown.config.d_2;
import com.yydcdut.markdown.config.e_2;
import com.yydcdut.markdown.config.f_2;
import com.yydcdut.markdown.config.g_2;

public class MarkdownConfig extends q3.a_2 {

    /**
     * Private, so instances come only from Builder.build().
     */
    private MarkdownConfig(com.yydcdut.markdown.config.b_2 baseConfig, BlockQuote blockQuoteConfig,
        c_2 listConfig, com.yydcdut.markdown.config.a_2 codeConfig, x3.a_2 imageConfig,
        f_2 headerConfig, g_2 linkConfig, e_2 textConfig, d_2 contextConfig) {
        super(baseConfig, blockQuoteConfig, listConfig, codeConfig, imageConfig, headerConfig, linkConfig,
            textConfig, contextConfig);
    }

    public static class Builder {
        private com.yydcdut.markdown.config.b_2 baseConfig;
        private BlockQuote blockQuote;
        private c_2 listConfig;
        private com.yydcdut.markdown.config.a_2 codeConfig;
        private x3.a_2 imageConfig;
        private f_2 headerConfig;
        private g_2 linkConfig;
        private e_2 textConfig;
        private d_2 contextConfig;

        /**
         * Every part starts as a fresh default object; only the context part takes the given
         * Context.
         */
        public Builder(@NonNull Context context) {
            baseConfig = new com.yydcdut.markdown.config.b_2();
            blockQuote = new BlockQuote();
            listConfig = new c_2();
            codeConfig = new com.yydcdut.markdown.config.a_2();
            imageConfig = new x3.b_2();
            headerConfig = new f_2();
            linkConfig = new g_2();
            textConfig = new e_2();
            contextConfig = new d_2(context);
        }

        /**
         * Can be called more than once; each result receives the same part objects this builder
         * holds.
         */
        public MarkdownConfig build() {
            return new MarkdownConfig(baseConfig, blockQuote, listConfig, codeConfig, imageConfig,
                headerConfig, linkConfig, textConfig, contextConfig);
        }

        /**
         * A later call replaces an earlier color.
         */
        public Builder setColor(int color) {
            textConfig.a = color;
            return this;
        }

        /**
         * The loader is stored on the text config; imageConfig keeps the default set in the
         * constructor.
         */
        public Builder setImageLoader(r3.a_2 imageLoader) {
            textConfig.c = imageLoader;
            return this;
        }
    }
}
