package app.util

import java.net.MalformedURLException
import java.net.URL

object UrlParser {
    /**
     * Null for a missing protocol or a malformed URL, so a bad link is dropped instead of failing.
     */
    fun parse(value: String): URL? =
        try {
            URL(value)
        } catch (e: MalformedURLException) {
            null
        }
}
