package converter

import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The converter a chat Retrofit client reads and writes its bodies with.
 */
object OkHttpFactory {
    fun gsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)
}
