package app.text.chain

/**
 * One rule of a text handler chain (app.text.chain): [matches] tells whether the rule applies to
 * a text, [apply] applies it at the given index.
 */
interface TextMatcher {
    fun matches(text: CharSequence): Boolean

    fun apply(text: CharSequence, index: Int)
}
