/*
 * Each method returns a marker frame named after SuspendCallerMarker or CallerMarker, carrying the
 * file and line where it creates its Exception.
 */
package coroutines

class CoroutineStackTraces {
    fun getSuspendCallerFrame(): StackTraceElement {
        val exception = Exception()
        return CoroutineFrames.createFrame(exception, SuspendCallerMarker::class.java.simpleName)
    }

    fun getCallerFrame(): StackTraceElement {
        val exception = Exception()
        return CoroutineFrames.createFrame(exception, CallerMarker::class.java.simpleName)
    }
}
