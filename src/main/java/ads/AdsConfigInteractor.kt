/*
 * Holds the AdsConfigRepository passed in and declares nothing else.
 */
package ads

class AdsConfigInteractor(private val repository: AdsConfigRepository)
