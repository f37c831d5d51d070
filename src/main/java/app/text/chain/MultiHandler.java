/*
 * Runs every matcher in array order and applies each one that matches, so several can act on one
 * text, then always passes on to next. The result comes only from next and is false when none is
 * set, whatever matched.
 */
package app.text.chain;

import androidx.annotation.NonNull;

public class MultiHandler implements TextHandler {

    private TextMatcher[] matchers;
    private TextHandler next = null;

    public MultiHandler(@NonNull TextMatcher... matchers) {
        // The varargs array is stored as given; with zero matchers, handle only forwards to next.
        this.matchers = matchers;
    }

    @NonNull
    @Override
    public boolean handle(@NonNull CharSequence text, int index) {
        for (TextMatcher matcher : matchers) {
            if (matcher.matches(text)) {
                matcher.apply(text, index);
            }
        }

        return (next != null) && next.handle(text, index);
    }

    @Override
    public boolean setNext(@NonNull TextHandler handler) {
        next = handler;
        return true;
    }
}
