/*
 * One node of a text-processing chain: handle reports whether the text was handled and setNext
 * links a following node.
 */
package app.text.chain;

import androidx.annotation.NonNull;

public interface TextHandler {

    @NonNull
    boolean handle(@NonNull CharSequence text, int index);

    boolean setNext(@NonNull TextHandler handler);
}
