package coroutines

/** Named only: CoroutineStackTraces puts its simple name into the frame it builds. */
class SuspendCallerMarker

/** Named only: CoroutineStackTraces puts its simple name into the frame it builds. */
class CallerMarker
