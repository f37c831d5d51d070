/*
 * Defines lifecycle events; Completed and Failed are also ItemEvent subtypes, Started and Stopped
 * are not.
 */
package event

sealed class Event {
    abstract class ItemEvent : Event()
    object Started : Event()
    object Stopped : Event()
    object Completed : ItemEvent()
    object Failed : ItemEvent()
}
