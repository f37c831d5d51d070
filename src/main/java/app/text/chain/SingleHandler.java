/*
 * Links into a chain: if its matcher matches it applies the matcher and stops with true, otherwise
 * it forwards to next. The end of the chain yields false, so only the first matching link acts.
 */
package app.text.chain;

import androidx.annotation.NonNull;

public class SingleHandler implements TextHandler {

    private TextMatcher matcher;
    private TextHandler next = null;

    public SingleHandler(@NonNull TextMatcher matcher) {
        this.matcher = matcher;
    }

    @NonNull
    @Override
    public boolean handle(@NonNull CharSequence text, int index) {
        if (matcher.matches(text)) {
            matcher.apply(text, index);
            return true;
        } else {
            return (next != null) && next.handle(text, index);
        }
    }

    @Override
    public boolean setNext(@NonNull TextHandler handler) {
        // Replaces any earlier link.
        next = handler;
        return true;
    }
}
