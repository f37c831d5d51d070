package suggestions

import com.bravebex.evry.model.data.SuggestionsListWrapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import network.BaseRetrofitClient

/**
 * Base of the suggestion clients: each engine's answer is read by its own deserializer.
 */
open class SuggestionsRetrofitClient(
    suggestionsDeserializer: JsonDeserializer<SuggestionsListWrapper>,
) : BaseRetrofitClient() {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(SuggestionsListWrapper::class.java, suggestionsDeserializer)
        .create()

    override fun getGson(): Gson = gson
}
