package app.util

import java.net.URL
import java.net.URLEncoder

/**
 * Form-encodes the whole URL as one value, so ':' and '/' are escaped.
 */
fun URL.encode2() =
    URLEncoder.encode(toString(), "utf-8")
