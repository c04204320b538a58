// Starts the stand-ins for the outside servers on one loopback port: the REST backend (BackendStub),
// the OpenID Connect sign-in (SignInStub, under /auth/), the analytics endpoint (/matomo.php, which
// records the Matomo tracking hits it gets) and generated pictures (/images/...). In the tests' JVM:
// StubServers.start() then setSystemProperties(); as a process of its own: the main below.
package stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Collections
import javax.imageio.ImageIO

object StubServers {
    /** Base URLs; each is the value of the system property that the app reads. */
    data class Urls(
        /** `labaz.api.url`, ending in "/". */
        val api: String,
        /** `labaz.auth.discovery`, ending in "/". */
        val authDiscovery: String,
        /** `labaz.analytics.url`. */
        val analytics: String,
    )

    private var server: MiniHttpServer? = null

    /** The URLs of the running stand-ins, null when stopped. */
    var urls: Urls? = null
        private set

    /** Every analytics hit received since start, as its decoded parameters (idsite, action_name, e_c, e_a...). */
    val analyticsHits: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    /**
     * Starts all stand-ins with the state of stubs/seed.json (a fresh one at each start).
     *
     * @param port the port on 127.0.0.1, 0 for any free one.
     * @param tokenSeconds the lifetime of the access tokens the sign-in issues.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, tokenSeconds: Long = 120): Urls {
        stop()
        val seed = StubServers::class.java.getResource("/stubs/seed.json")?.readText() ?: error("stubs/seed.json is not on the class path")
        lateinit var base: String
        lateinit var signIn: SignInStub
        lateinit var backend: BackendStub
        val http = MiniHttpServer(port) { r ->
            when (r.path.firstOrNull()) {
                "auth" -> signIn.handle(r.sub(1))
                "matomo.php" -> analytics(r)
                "images" -> picture(r.path.getOrElse(1) { "" })
                else -> backend.handle(r)
            }
        }
        base = "http://127.0.0.1:${http.port}/"
        signIn = SignInStub(base + "auth/", seed.let { (parseJson(it).obj("user")).str("id")!! }, tokenSeconds)
        backend = BackendStub(seed, base, signIn)
        analyticsHits.clear()
        http.start()
        server = http
        return Urls(api = base, authDiscovery = base + "auth/", analytics = base + "matomo.php").also { urls = it }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop()
        server = null
        urls = null
    }

    /** Points the app at the running stand-ins: sets labaz.api.url, labaz.auth.discovery and labaz.analytics.url. */
    @JvmStatic
    fun setSystemProperties(urls: Urls = this.urls ?: error("the stand-ins are not started")) {
        properties(urls).forEach { (key, value) -> System.setProperty(key, value) }
    }

    private fun properties(urls: Urls) = mapOf(
        "labaz.api.url" to urls.api,
        "labaz.auth.discovery" to urls.authDiscovery,
        "labaz.analytics.url" to urls.analytics,
    )

    /** Matomo tracking: one hit in the query or form body, or a bulk {"requests": ["?idsite=..."]} body. */
    private fun analytics(r: Request): Reply {
        val hits = mutableListOf<Map<String, String>>()
        if (r.query.isNotEmpty()) hits += r.query
        if (r.method == "POST" && r.body.isNotEmpty()) {
            val json = runCatching { parseJson(r.text) }.getOrNull()
            if (json is Map<*, *>) json.list("requests").forEach { hits += formDecode(it.toString().substringAfter('?')) }
            else hits += formDecode(r.text)
        }
        if (hits.isEmpty() || hits.any { it["idsite"].isNullOrEmpty() }) throw HttpError(400, "idsite is missing")
        analyticsHits += hits
        return Reply(204)
    }

    /** A plain PNG whose colour comes from its name, for the pictures of seed.json. */
    private fun picture(name: String): Reply {
        val image = BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode() and 0x7f7f7f or 0x404040); fillRect(0, 0, 96, 64); dispose() }
        return Reply(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }

    /** Runs the stand-ins until the process is stopped. Arguments: [port] [token lifetime in seconds]. */
    @JvmStatic
    fun main(args: Array<String>) {
        val urls = start(args.getOrNull(0)?.toInt() ?: 0, args.getOrNull(1)?.toLong() ?: 120)
        println("Stand-ins running. Start the app or its tests with:")
        properties(urls).forEach { (key, value) -> println("  -D$key=$value") }
        Thread.currentThread().join()
    }
}
