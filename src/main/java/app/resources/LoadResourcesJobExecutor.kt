/*
 * Declares one argument-free, result-free operation that callers trigger without knowing the
 * implementation.
 */
package app.resources

interface LoadResourcesJobExecutor {
    fun scheduleLoadResources()
}
