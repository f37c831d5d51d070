/*
 * Builds a marker stack frame named _COROUTINE.<name> with method _, taking file and line from the
 * throwable's top frame.
 */
package coroutines

object CoroutineFrames {
    private const val COROUTINE_SUFFIX = "_COROUTINE"

    private fun buildFrame(e: Throwable, name: String): StackTraceElement {
        // An empty stack trace throws here.
        val parent = e.stackTrace[0]
        return StackTraceElement(
            COROUTINE_SUFFIX + "." + name, "_",
            parent.fileName, parent.lineNumber
        )
    }

    fun createFrame(e: Throwable, name: String): StackTraceElement {
        return buildFrame(e, name)
    }
}
