/*
 * Declares an empty class with a no-argument constructor, built by its factory.
 */
package ads

class AdsConfigRemoteDataSource
