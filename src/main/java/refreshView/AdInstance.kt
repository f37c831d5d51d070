package refreshView

interface AdInstance {
    val config: AdProviderSource
}
