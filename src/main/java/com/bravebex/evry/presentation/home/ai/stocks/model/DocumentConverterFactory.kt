/*
 * Lets Retrofit return jsoup Documents. The factory hands out a converter only when the declared
 * response type is exactly Document. That converter parses the body stream with jsoup, using the
 * Retrofit base URL to resolve relative links.
 */
package com.bravebex.evry.presentation.home.ai.stocks.model

import okhttp3.ResponseBody
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.nio.charset.Charset

class DocumentConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Any other type, including parameterized ones, gets null, so Retrofit asks the next
        // registered converter factory.
        return when (type) {
            Document::class.java -> {
                DocumentResponseConverter(retrofit.baseUrl().toString())
            }
            else -> null
        }
    }

    private class DocumentResponseConverter(
        private val baseUri: String
    ) : Converter<ResponseBody, Document> {
        override fun convert(value: ResponseBody): Document? {
            // Falls back to UTF-8 when there is no Content-Type header or it has no charset
            // parameter. For example, "text/html; charset=ISO-8859-1" decodes as ISO-8859-1.
            val charset = value.contentType()?.charset() ?: Charset.forName("UTF-8")
            val syntax = value.contentType()?.toString()?.substringBefore(';')?.trim()
            // Matches the media type without its parameters, so a missing header
            // uses the HTML parser.
            val parser = if (syntax.toString() == "application/xml" || syntax.toString() == "text/xml") {
                Parser.xmlParser()
            } else {
                Parser.htmlParser()
            }
            return org.jsoup.Jsoup.parse(
                value.byteStream(),
                charset.name(),
                baseUri,
                parser
            )
        }
    }
}
