/*
 * When its matcher matches, it applies the matcher and hands the text to every child, returning
 * true if any child does. On no match it skips its children and defers to next, or returns false
 * when there is none. In a chain of these, the first matching fork runs its children and the forks
 * after it are not reached.
 */
package app.text.chain;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ForkHandler implements TextHandler {

    private TextMatcher matcher;
    private TextHandler next = null;
    private List<TextHandler> children = null;

    public ForkHandler(@NonNull TextMatcher matcher) {
        this.matcher = matcher;
    }

    @NonNull
    @Override
    public boolean handle(@NonNull CharSequence text, int index) {
        if (matcher.matches(text)) {
            matcher.apply(text, index);

            boolean result = false;

            if (children != null) {
                for (TextHandler child : children) {
                    result |= child.handle(text, index);
                }
            }

            // With no children added, a match still returns false.
            return result;

        } else {
            return (next != null)
                    && next.handle(text, index);
        }
    }

    @Override
    public boolean setNext(@NonNull TextHandler handler) {
        next = handler;
        return true;
    }

    public boolean addChild(@NonNull TextHandler handler) {
        // The list is created lazily on the first add; the same handler added twice runs twice.
        if (children == null) children = new ArrayList<>();
        children.add(handler);
        return true;
    }

}
