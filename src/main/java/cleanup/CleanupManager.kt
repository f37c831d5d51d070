package cleanup

/**
 * Process-wide cleanup point that OnboardingFinalFragment clears when its view is destroyed.
 * Nothing in the app registers work with it, so clear() has nothing to release.
 */
class CleanupManager private constructor() {

    fun clear() {
    }

    companion object {
        private val instance = CleanupManager()

        @JvmStatic
        fun getInstance(): CleanupManager = instance
    }
}
