/*
 * Pairs a provider type with its token and an optional user name; the companion resolves a type
 * from its name string.
 */
package app.auth.model

typealias ProviderSession = Provider

data class Provider(
    val type: ProviderType,
    val token: String,
    val userName: String? = null,
) {
    companion object {
        private val types: List<ProviderType> = listOf(
            ProviderType.FirebaseType,
            ProviderType.FacebookType,
            ProviderType.GoogleType,
            ProviderType.InternalType,
        )

        /**
         * Null when no listed type has exactly this name, case included.
         */
        fun findType(name: String): ProviderType? = types.find { it.name == name }
    }
}
