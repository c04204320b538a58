package app.auth.config

import android.net.Uri
import net.openid.appauth.connectivity.ConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Opens AppAuth's connections like its default builder, over https, and also over plain http to a
 * server on this machine (loopback), where the sign-in setting can point for a local run.
 */
object AuthConnectionBuilder : ConnectionBuilder {
    private val loopbackHosts = setOf("127.0.0.1", "localhost", "[::1]", "::1")

    override fun openConnection(uri: Uri): HttpURLConnection {
        require(uri.scheme == "https" || (uri.scheme == "http" && uri.host in loopbackHosts)) {
            "Only https, or http to this machine, is used for sign-in: $uri"
        }
        return (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
            readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
            instanceFollowRedirects = false
        }
    }
}
