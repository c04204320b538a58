/*
 * Groups the app's settings into nested immutable data classes, each exposed once as a property of
 * the singleton, so callers read paths such as AppConfig.network.cache.size_mb. The three
 * System.getProperty calls run once, when the object is first initialized, so a property must be
 * set before AppConfig is first touched; later changes to it are not seen.
 */
package app.config2

/**
 * All values are fixed literals held in a singleton, so changing one needs a rebuild; only the API,
 * OpenID discovery and analytics URLs can be set at run time, by the system properties labaz.api.url,
 * labaz.auth.discovery and labaz.analytics.url.
 */
object AppConfig {

    /**
     * getProperty falls back to the literal only when labaz.api.url is unset; any value that is
     * set is used unchecked, whatever its form.
     */
    val network = Network(
        base_url = System.getProperty("labaz.api.url", "https://api.portal.example/"),
        timeout_seconds = 10,
        cache = Network.Cache(
            size_mb = 10,
            enabled = true,
        ),
        logging = Network.Logging(
            enabled = false,
            level = "NONE",
        ),
    )

    /**
     * Only the endpoint can be overridden; site_id stays 69 whatever URL labaz.analytics.url
     * supplies.
     */
    val matomoTracking = Tracking(
        base_url = System.getProperty("labaz.analytics.url", "https://stats.region.example/matomo.php"),
        site_id = 69,
    )

    val debugLogging = Logging(
        enabled = false,
        show_hashs = false,
        show_all_rx = false,
    )

    val performance = Performance(
        show_memory_leaks = false,
        chuck = false,
    )

    /**
     * Overriding the discovery URL leaves client_id and redirect_url at their literals, so any
     * other provider receives this same client id and redirect.
     */
    val authentication =
        Authentication(
            open_id_discovery_url = System.getProperty("labaz.auth.discovery", "https://idp.portal.example/realms/young/"),
            client_id = "your-client-id",
            redirect_url = "com.example.app://authentication",
        )

    val terms = Terms(
        gcu = "https://portal.example/contents/cgu",
        data_privacy = "https://portal.example/contents/data-privacy",
        cookies = "https://portal.example/contents/cookies",
    )

    /**
     * Each flag sits in its own single-field class, not a bare Boolean; as set here, deleteAccount
     * and grants are on and the other three are off.
     */
    val features = Feature(
        notification = Feature.Notification(enabled = false),
        deleteAccount = Feature.DeleteAccount(enabled = true),
        changePassword = Feature.ChangePassword(enabled = false),
        clovers = Feature.Clovers(enabled = false),
        grants = Feature.Grants(enabled = true),
    )

    data class Authentication(
        val open_id_discovery_url: String,
        val client_id: String,
        val redirect_url: String,
    )

    data class Terms(
        val gcu: String,
        val data_privacy: String,
        val cookies: String,
    )

    data class Performance(
        val show_memory_leaks: Boolean,
        val chuck: Boolean,
    )

    data class Logging(
        val enabled: Boolean,
        val show_hashs: Boolean,
        val show_all_rx: Boolean,
    )

    data class Feature(
        val notification: Notification,
        val deleteAccount: DeleteAccount,
        val changePassword: ChangePassword,
        val clovers: Clovers,
        val grants: Grants,
    ) {
        data class Notification(
            val enabled: Boolean,
        )

        data class DeleteAccount(
            val enabled: Boolean,
        )

        data class ChangePassword(
            val enabled: Boolean,
        )

        data class Clovers(
            val enabled: Boolean,
        )

        data class Grants(
            val enabled: Boolean,
        )
    }

    /**
     * Inside Network, the unqualified Logging resolves to the nested Network.Logging, not the
     * top-level Logging class.
     */
    data class Network(
        val base_url: String,
        val timeout_seconds: Int,
        val cache: Cache,
        val logging: Logging,
    ) {
        data class Cache(
            val size_mb: Int,
            val enabled: Boolean,
        )

        data class Logging(
            val enabled: Boolean,
            val level: String,
        )
    }

    data class Tracking(
        val base_url: String,
        val site_id: Int,
    )
}
