package config

import network.BaseRetrofitClient

/**
 * Where the chat backend's REST API is; the bravebex.server setting points it at another server.
 */
class ChatConfigsProvider {
    val baseUrl: String = BaseRetrofitClient.resolveBaseUrl("https://chat.service.example/")
}
