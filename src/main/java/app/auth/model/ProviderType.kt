/*
 * Fixed set of provider kinds, each with a lookup name and a flag telling external providers from
 * the internal one.
 */
package app.auth.model

sealed class ProviderType(
    val name: String,
    val isExternal: Boolean,
) {
    object FirebaseType : ProviderType("firebase", true)
    object FacebookType : ProviderType("facebook", true)
    object GoogleType : ProviderType("google", true)
    object InternalType : ProviderType("bravebex", false)
}
