// Stand-in plumbing for stubs/*.kt: a minimal HTTP/1.1 server on the loopback interface, the request
// and reply types, and JSON through Moshi's generic Map/List adapter. A hand-made server rather than
// the JDK's com.sun.net.httpserver.HttpServer, because that one answers 400 to request lines holding
// '{' or '"'-style raw characters, which the app sends (RemoteService.getGrantTickets' literal query).
package stubs

import com.squareup.moshi.Moshi
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.Executors

/** A JSON object as Moshi reads it. */
internal typealias J = MutableMap<String, Any?>

private val anyAdapter = Moshi.Builder().build().adapter(Any::class.java)

/** Parses JSON; whole numbers become Int so that they are written back without a fraction. */
internal fun parseJson(text: String): Any? = normalize(anyAdapter.fromJson(text))

internal fun toJson(value: Any?): String = anyAdapter.toJson(value)

private fun normalize(v: Any?): Any? = when (v) {
    is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < Int.MAX_VALUE) v.toInt() else v
    is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to normalize(it.value) }
    is List<*> -> v.mapTo(mutableListOf()) { normalize(it) }
    else -> v
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.obj(key: String): J? = (this as? Map<String, Any?>)?.get(key) as? J

@Suppress("UNCHECKED_CAST")
internal fun Any?.list(key: String): MutableList<Any?> = ((this as? Map<String, Any?>)?.get(key) as? MutableList<Any?>) ?: mutableListOf()

internal fun Any?.str(key: String): String? = (this as? Map<*, *>)?.get(key) as? String

/** Decodes `a=1&b=2` (query strings and form bodies). */
internal fun formDecode(raw: String): Map<String, String> = raw.split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
}

/** A refusal with its HTTP status; the server writes it as {"error": message}. */
internal class HttpError(val status: Int, message: String) : Exception(message)

internal class Request(
    val method: String,
    /** Path segments, percent-decoded, without empty ones. */
    val path: List<String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    /** The same request seen from below its first [n] path segments. */
    fun sub(n: Int) = Request(method, path.drop(n), query, headers, body)
    val text: String get() = body.toString(Charsets.UTF_8)
    val bearer: String? get() = headers["authorization"]?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()

    /** The body as a JSON object, or null when there is none. */
    fun json(): J? = text.takeIf { it.isNotBlank() }?.let {
        @Suppress("UNCHECKED_CAST")
        runCatching { parseJson(it) as J }.getOrElse { throw HttpError(400, "a JSON object is expected") }
    }

    /** True when the method matches and the path matches [pattern], where "*" matches any one segment. */
    fun at(method: String, vararg pattern: String) = this.method == method && path.size == pattern.size &&
        pattern.indices.all { pattern[it] == "*" || pattern[it] == path[it] }
}

internal class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
) {
    companion object {
        fun json(status: Int, value: Any?) = Reply(status, toJson(value).toByteArray())
        fun redirect(location: String) = Reply(302, headers = mapOf("Location" to location))
    }
}

/**
 * Serves [handler] on 127.0.0.1:[port] (0 = any free port), one request at a time over all
 * connections, with keep-alive. Request bodies need a Content-Length (OkHttp and AppAuth send one).
 */
internal class MiniHttpServer(port: Int, private val handler: (Request) -> Reply) {
    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val threads = Executors.newCachedThreadPool { Thread(it, "stub-http").apply { isDaemon = true } }
    private val clients = Collections.synchronizedSet(mutableSetOf<Socket>())
    val port: Int get() = socket.localPort

    fun start() = threads.execute {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: IOException) { break }
            clients += client
            threads.execute { serve(client) }
        }
    }

    /** Closes the port and every open connection, so that no client keeps talking to this state. */
    fun stop() {
        socket.close()
        synchronized(clients) { clients.forEach(Socket::close) }
        threads.shutdownNow()
    }

    private fun serve(client: Socket) = try {
        client.use {
            val input = BufferedInputStream(client.getInputStream())
            val output = client.getOutputStream()
            while (true) {
                val line = readLine(input) ?: break
                if (line.isEmpty()) continue
                val parts = line.split(' ')
                val headers = mutableMapOf<String, String>()
                while (true) {
                    val header = readLine(input) ?: return@use
                    if (header.isEmpty()) break
                    headers[header.substringBefore(':').trim().lowercase()] = header.substringAfter(':').trim()
                }
                val body = input.readNBytes(headers["content-length"]?.toIntOrNull() ?: 0)
                val reply = try {
                    val target = parts.getOrElse(1) { "/" }
                    val path = target.substringBefore('?').split('/').filter { it.isNotEmpty() }
                        .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
                    val request = Request(parts[0], path, formDecode(target.substringAfter('?', "")), headers, body)
                    synchronized(this) { handler(request) }
                } catch (e: HttpError) {
                    Reply.json(e.status, mapOf("error" to e.message))
                } catch (e: Exception) {
                    Reply.json(500, mapOf("error" to e.toString()))
                }
                val head = StringBuilder("HTTP/1.1 ${reply.status} ${if (reply.status < 400) "OK" else "Error"}\r\n")
                reply.headers.forEach { (k, v) -> head.append("$k: $v\r\n") }
                if (reply.body.isNotEmpty()) head.append("Content-Type: ${reply.type}\r\n")
                head.append("Content-Length: ${reply.body.size}\r\n\r\n")
                output.write(head.toString().toByteArray(Charsets.UTF_8))
                output.write(reply.body)
                output.flush()
                if (headers["connection"].equals("close", true)) break
            }
        }
    } catch (e: IOException) {
        // The client went away.
    } finally {
        clients -= client
    }

    private fun readLine(input: InputStream): String? {
        val bytes = java.io.ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (bytes.size() == 0) null else bytes.toString(Charsets.UTF_8)
            if (b == '\n'.code) return bytes.toString(Charsets.UTF_8).trimEnd('\r')
            bytes.write(b)
        }
    }
}
