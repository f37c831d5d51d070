/*
 * Acts as a branch node: it applies its own matcher when the text matches, then passes the same
 * text and index to every child whatever the match was. The result is true if any child returns
 * true, and the matcher's outcome never affects it. Nodes are attached with addChild, because
 * setNext ignores its argument.
 */
package app.text.chain;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ChildrenHandler implements TextHandler {

    private TextMatcher matcher;
    private List<TextHandler> children = null;

    public ChildrenHandler(@NonNull TextMatcher matcher) {
        this.matcher = matcher;
    }

    @NonNull
    @Override
    public boolean handle(@NonNull CharSequence text, int index) {

        if (matcher.matches(text)) {
            matcher.apply(text, index);
        }

        boolean result = false;

        if (children != null) {
            for (TextHandler child : children) {
                // Using |= instead of || keeps later children running after one of them returns
                // true.
                result |= child.handle(text, index);
            }
        }

        return result;
    }

    @Deprecated
    @Override
    public boolean setNext(@NonNull TextHandler handler) {
        // Stores nothing and returns false.
        return false;
    }

    public boolean addChild(@NonNull TextHandler handler) {
        if (children == null) children = new ArrayList<>();
        children.add(handler);
        return true;
    }
}
