/*
 * Wraps the AdsConfigRemoteDataSource passed in, which its factory takes from the injector.
 */
package ads

class AdsConfigRepository(private val remoteDataSource: AdsConfigRemoteDataSource)
